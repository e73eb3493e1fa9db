/*
 * Tests the SQLite layer through DatabaseContext, using a Robolectric activity as context. They
 * cover creating the three tables with their views, upgrading a hand-built version-1 file,
 * ordering scores and keeping them apart by game mode, and keeping settings to one row. count
 * reads either row counts or schema entries, opening and closing its own handle.
 */
package obrirel.bubbles.dal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.util.List;
import obrirel.bubbles.models.GameSettings;
import obrirel.bubbles.models.GameType;
import obrirel.bubbles.models.Score;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The activity is only built, not set up; it is used for its context and database path.
     */
    Activity act = Robolectric.buildActivity(Activity.class).get();

    /** Rows of a table, or with a type, the schema entries of that type and name. */
    long count(DatabaseContext c, String table, String... typeAndName) {
        SQLiteDatabase db = c.getReadableDatabase();
        long n = typeAndName.length == 0 ? DatabaseUtils.queryNumEntries(db, table)
                : DatabaseUtils.queryNumEntries(db, "sqlite_master", "type=? AND name=?", typeAndName);
        db.close();
        return n;
    }

    @Test
    public void newDatabaseHasAllTablesAndViews() {
        DatabaseContext c = new DatabaseContext(act);
        for (String t : new String[] {"Settings", "Scores", "TimedScores"}) {
            // The table name is the assert message, so a failure says which table or view is
            // missing.
            assertEquals(t, 1, count(c, null, "table", t));
            assertEquals(t, 1, count(c, null, "view", t + "View"));
        }
    }

    @Test
    public void version1UpgradesTo2() {
        // Writes straight into the file named obrirel_bubbles_db, so the DatabaseContext opened
        // below finds version 1 and must upgrade it.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(act.getDatabasePath("obrirel_bubbles_db"), null);
        v1.execSQL("CREATE TABLE Settings (ID INTEGER PRIMARY KEY AUTOINCREMENT, UserName TEXT NOT NULL)");
        v1.execSQL("CREATE VIEW SettingsView AS SELECT ID AS _id, * FROM Settings");
        v1.execSQL("INSERT INTO Settings (UserName) VALUES (?)", new Object[] {"Ann"});
        v1.execSQL("CREATE TABLE Scores (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT NOT NULL, Value INTEGER NOT NULL)");
        v1.execSQL("CREATE VIEW ScoresView AS SELECT ID AS _id, * FROM Scores");
        v1.execSQL("INSERT INTO Scores (Name, Value) VALUES (?, ?)", new Object[] {"Ann", 40});
        v1.setVersion(1);
        v1.close();

        DatabaseContext c = new DatabaseContext(act);
        // After the upgrade the version is 2 and the version-1 settings row is gone. The score of
        // 40 survives, and TimedScores exists empty with its view.
        assertEquals(2, c.getReadableDatabase().getVersion());
        assertNull(c.settings.getSettings());
        assertEquals(40, c.scores.getAllScores().get(0).getValue());
        assertEquals(0, c.timedScores.getScoreCount());
        assertEquals(1, count(c, null, "view", "TimedScoresView"));
    }

    @Test
    public void scoresBestFirstByIdAndKeptApartByMode() {
        ScoresRepository normal = ScoresRepoFactory.getRepository(act, GameType.NORMAL);
        ScoresRepository timed = ScoresRepoFactory.getRepository(act, GameType.TIMED);
        // Mode 2 has no repository, so the factory returns null.
        assertNull(ScoresRepoFactory.getRepository(act, 2));
        // Inserted in the order 10, 90, 40, they get ids 1, 2 and 3; sorted by value this becomes
        // 90, 40, 10, so the best score has id 2.
        for (int v : new int[] {10, 90, 40}) normal.addScore(new Score("N", v));
        timed.addScore(new Score("T", 70));

        List<Score> all = normal.getAllScores();
        assertEquals(3, normal.getScoreCount());
        assertEquals(90, all.get(0).getValue());
        assertEquals(40, all.get(1).getValue());
        assertEquals(10, all.get(2).getValue());
        assertEquals(2, all.get(0).getId());
        List<Score> t = timed.getAllScores();
        assertEquals(1, t.size());
        assertEquals("T", t.get(0).getName());

        // Deleting id 2 from the normal table leaves 40 on top there and the timed table's count
        // at 1.
        normal.deleteScore(all.get(0).getId());
        all = normal.getAllScores();
        assertEquals(2, all.size());
        assertEquals(40, all.get(0).getValue());
        assertEquals(1, timed.getScoreCount());
    }

    @Test
    public void settingsSavedOnceThenUpdated() {
        DatabaseContext c = new DatabaseContext(act);
        // Saving once and then updating leaves exactly one row holding the updated name.
        assertNull(c.settings.getSettings());
        c.settings.saveSettings(new GameSettings("Ann"));
        c.settings.updateSettings(new GameSettings("Bob"));
        assertEquals("Bob", c.settings.getSettings().getName());
        assertEquals(1, count(c, "Settings"));
    }
}
