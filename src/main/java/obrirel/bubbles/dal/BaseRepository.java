/*
 * Gives repository subclasses a shared database helper, kept in the protected context field.
 */
package obrirel.bubbles.dal;

public abstract class BaseRepository
{
	protected DatabaseContext context;
	
	public BaseRepository(DatabaseContext dbContext)
	{
		this.context = dbContext;
	}
}
