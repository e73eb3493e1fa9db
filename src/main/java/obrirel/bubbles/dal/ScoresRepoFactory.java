/*
 * Builds a new database context and picks its normal or timed scores repository by game mode,
 * returning null for any other mode.
 */
package obrirel.bubbles.dal;

import android.app.Activity;

import obrirel.bubbles.models.GameType;

public class ScoresRepoFactory
{
	public static ScoresRepository getRepository(Activity context, int mode)
	{
		DatabaseContext dbContext = new DatabaseContext(context);
		
		if(mode == GameType.NORMAL)
			return dbContext.scores;
		else if(mode == GameType.TIMED)
			return dbContext.timedScores;
		
		return null;
	}
}
