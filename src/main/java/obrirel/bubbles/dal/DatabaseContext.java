/*
 * Opens the app's SQLite database at version 2 and owns one settings, scores and timed-scores
 * repository, each built with this helper as its context. When the database is first created or
 * upgraded, the database is passed to each repository in turn, so each one builds or migrates its
 * own tables.
 */
package obrirel.bubbles.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseContext extends SQLiteOpenHelper
{
	public DatabaseContext(Context context)
	{
		super(context, "obrirel_bubbles_db", null, 2);
	}
	
	/**
	 * Field initializers run right after the super constructor, so the repositories exist before
	 * any getWritableDatabase call can trigger onCreate.
	 */
	public SettingsRepository settings = new SettingsRepository(this);
	public ScoresRepository scores = new ScoresRepository(this);
	public TimedScoresRepository timedScores = new TimedScoresRepository(this);
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		settings.createSchema(db);
		
		scores.createSchema(db);
		timedScores.createSchema(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		settings.upgrade(db, oldVersion, newVersion);
		scores.upgrade(db, oldVersion, newVersion);
		timedScores.upgrade(db, oldVersion, newVersion);
	}
	
}
