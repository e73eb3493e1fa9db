/*
 * Keeps a user name in a Settings table with an _id view. An upgrade drops both and recreates
 * them, discarding stored settings. getSettings returns the last row read, or null when the table
 * is empty. saveSettings inserts a new row, while updateSettings rewrites the name on existing
 * rows.
 */
package obrirel.bubbles.dal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import obrirel.bubbles.models.GameSettings;

public class SettingsRepository extends BaseRepository
{
	SettingsRepository(DatabaseContext dbContext)
	{
		super(dbContext);
	}

	public void createSchema(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE Settings (ID INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT NOT NULL);");
		
		// expose the ID column as _id
        db.execSQL("CREATE VIEW SettingsView AS SELECT ID AS _id, *  FROM Settings");
	}
	
	public void upgrade(SQLiteDatabase db, int oldVer, int newVer)
	{
		db.execSQL("DROP TABLE IF EXISTS Settings");
		db.execSQL("DROP VIEW IF EXISTS SettingsView");
		
		createSchema(db);
	}

	public GameSettings getSettings()
	{
		GameSettings settings = null;
		
		SQLiteDatabase db = context.getWritableDatabase();
		Cursor rows = db.rawQuery("SELECT * FROM SettingsView", null);

		while(rows.moveToNext())
		{
			// Column 2 is UserName, after the _id alias and ID; each row overwrites settings, so
			// the last row wins.
			settings = new GameSettings(rows.getString(2));
		}

        rows.close();
		db.close();

		return settings;
	}
	
	public void updateSettings(GameSettings settings)
	{
		SQLiteDatabase db = context.getWritableDatabase();
        
		ContentValues values = new ContentValues();
		values.put("UserName", settings.getName());
        
        // With no where clause every Settings row gets the new name, and an empty table stays
        // empty.
        db.update("Settings", values, null, null);
        
        db.close();
	}
	
	public void saveSettings(GameSettings settings)
	{
		SQLiteDatabase db = context.getWritableDatabase();
		
        ContentValues params = new ContentValues();
        params.put("UserName", settings.getName());

        db.insert("Settings", "UserName", params);

		db.close();
	}
}
