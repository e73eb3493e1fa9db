/*
 * Stores named integer scores in a table plus a view that adds an _id alias. It reads them back in
 * descending value order, and counts, inserts and deletes rows. The table and view names are
 * mutable fields, so a subclass can point the same methods at other tables. Each data method opens
 * the database and closes it before returning.
 */
package obrirel.bubbles.dal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import obrirel.bubbles.models.Score;

import java.util.ArrayList;
import java.util.List;

public class ScoresRepository extends BaseRepository
{
	protected String tableName = "Scores";
	protected String viewName = "ScoresView";
	
	ScoresRepository(DatabaseContext dbContext)
	{
		super(dbContext);
	}
	
	public void createSchema(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + tableName + 
					" (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL, Value INTEGER NOT NULL);");
		
		// expose the ID column as _id
		db.execSQL("CREATE VIEW " + viewName + " AS SELECT ID AS _id, *  FROM " + tableName);
	}
	
	public void upgrade(SQLiteDatabase db, int oldVer, int newVer)
	{
		
	}
	
	public List<Score> getAllScores()
	{
		List<Score> scores = new ArrayList<Score>();
		
		SQLiteDatabase db = context.getWritableDatabase();
		Cursor rows = db.rawQuery("SELECT * FROM " + viewName + " ORDER BY Value DESC", null);
		
		while(rows.moveToNext())
		{
			// The view's columns are _id, then the table's ID, Name and Value, so indexes 1 to 3
			// skip the alias and read ID, Name and Value.
			scores.add(new Score(rows.getInt(1), rows.getString(2), rows.getInt(3)));
		}

		rows.close();
		db.close();

		return scores;
	}
	
	public int getScoreCount()
	{
		SQLiteDatabase db = context.getWritableDatabase();
		// Counts rows by fetching every row of the table and reading the cursor's size.
		Cursor rows = db.rawQuery("SELECT * FROM " + tableName, null);
		
		int count = rows.getCount();
		rows.close();
		db.close();
	
		return count;
	}
	
	public void addScore(Score score)
	{
		SQLiteDatabase db = context.getWritableDatabase();
		
		ContentValues params = new ContentValues();
		params.put("Name", score.getName());
		params.put("Value", score.getValue());

		db.insert(tableName, "Name", params);
		
		db.close();
	}
	
	public void deleteScore(int scoreId)
	{
	    SQLiteDatabase db = context.getWritableDatabase(); 
	    db.delete(tableName, "ID=?", new String[] {String.valueOf(scoreId)});
	    
	    db.close();
	}
}
