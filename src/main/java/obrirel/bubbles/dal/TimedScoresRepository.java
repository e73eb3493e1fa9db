package obrirel.bubbles.dal;

import android.database.sqlite.SQLiteDatabase;

public class TimedScoresRepository extends ScoresRepository
{
	TimedScoresRepository(DatabaseContext dbContext)
	{
		super(dbContext);
		
		// Set after super(), so every inherited query and createSchema use the timed table and
		// view.
		tableName = "TimedScores";
		viewName = "TimedScoresView";
	}
	
    @Override
	public void upgrade(SQLiteDatabase db, int oldVer, int newVer)
	{
		// databases older than version 2 have no timed scores table yet
		if(
				 newVer == 2
			|| (oldVer == 1 && newVer > 2))
		{
			createSchema(db);
		}
	}
}
