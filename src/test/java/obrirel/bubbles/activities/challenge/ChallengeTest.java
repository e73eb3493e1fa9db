/*
 * Robolectric tests of challenge mode: the overview hands out levels in order, and each level type
 * is played to success and failure. The level types are target score (with or without a timer),
 * columns destroyed and colour quantities. Each board is painted from a letter string, so the
 * groups on it and the result of every move are known in advance. start launches a level with its
 * settings object and records the controller, so end tears every level down after the test. move
 * selects a cell and lets two seconds of looper time pass, so the pop and the checks after it
 * finish. completed asserts the level-completed screen and the result it sends later.
 */
package obrirel.bubbles.activities.challenge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import obrirel.bubbles.R;
import obrirel.bubbles.models.gameTypes.ColumnGame;
import obrirel.bubbles.models.gameTypes.QuantitiesGame;
import obrirel.bubbles.models.gameTypes.ScoreGame;
import obrirel.bubbles.util.ColorFactory;
import obrirel.bubbles.views.BubbleView;
import obrirel.bubbles.views.GameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /** Rows 0-5 of a board without groups (colour (row + 2 col) % 5); boards are 49 letters. */
    static final String BASE = "GYPRBGY RBGYPRB YPRBGYP BGYPRBG PRBGYPR GYPRBGY ";
    /**
     * Holds every controller made by start, so that end can stop countdowns and other running work
     * after each test.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void end() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    <T extends Activity> T start(Class<T> cls, Serializable level) {
        // The level object travels as the Serializable extra "GameSettings", which the level
        // activity reads when it is created.
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent().putExtra("GameSettings", level)).setup();
        started.add(c);
        // idle(0) runs only the tasks that are already due; it does not move the clock forward.
        idle(0);
        return c.get();
    }

    /**
     * Spaces are dropped, so rows can be written as seven-letter words. Letter i colours child i,
     * which is row i / 7, column i % 7. "GRYBP".indexOf maps G, R, Y, B and P to positions 0 to 4
     * of colors, which are green, red, yellow, light blue and purple.
     */
    static GameLayout board(Activity a, String s) {
        GameLayout g = a.findViewById(R.id.game_layout);
        int[] colors = {ColorFactory.GREEN, ColorFactory.RED, ColorFactory.YELLOW, ColorFactory.LIGHTBLUE, ColorFactory.PURPLE};
        s = s.replace(" ", "");
        for (int i = 0; i < 49; i++) ((BubbleView) g.getChildAt(i)).setColor(colors["GRYBP".indexOf(s.charAt(i))]);
        return g;
    }

    static void move(GameLayout g, int row, int col) {
        g.select(row, col);
        // Two seconds of looper time is enough for the pop animation and any check that follows
        // the move to run.
        idle(2000);
    }

    /**
     * Advances the paused looper's clock by ms and runs each delayed task that falls due, in
     * order.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        // Trimmed so that spaces around the shown text don't affect the comparison.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    /** The level-completed screen replaces the board; 2.5 s later the level returns level_completed. */
    static void completed(Activity a) {
        assertNull(a.findViewById(R.id.game_layout));
        // The first child of the content root is the new screen, and its first child must be the
        // completed text.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.txt_level_completed), ((TextView) root.getChildAt(0)).getText().toString());
        assertFalse(a.isFinishing());
        // Before the delay the activity is not finishing; after 2.5 s it must have finished with
        // RESULT_OK.
        idle(2500);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("level_completed", false));
    }

    /**
     * Waits in real time with Thread.sleep as well as draining the looper, polling at most 40
     * times 100 ms (about 4 s). The final assertEquals makes a timeout fail and show the actual
     * text.
     */
    static void awaitTime(Activity a, String t) throws InterruptedException {
        for (int i = 0; i < 40 && !t.equals(text(a, R.id.time)); i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(t, text(a, R.id.time));
    }

    @Test
    public void overviewPlaysLevelsInOrderAndAdvancesOnlyOnCompletion() {
        // Built directly rather than through start, because the overview starts no level itself
        // and needs no teardown.
        ChallengeGameOverviewActivity a = Robolectric.buildActivity(ChallengeGameOverviewActivity.class).setup().get();
        assertEquals("Number of levels: 5", text(a, R.id.number_of_levels));
        Class<?>[] screens = {GameByTargetScoreActivity.class, GameByTargetScoreActivity.class,
                GameByColumnsToDestroyActivity.class, GameByColorQuantitiesActivity.class, GameByTargetScoreActivity.class};
        // Six rounds for five levels: Math.min keeps the expected screen at level 5, showing the
        // counter does not go past 5 after the last level is completed.
        for (int i = 0; i < 6; i++) {
            assertEquals("Current level: " + Math.min(i + 1, 5), text(a, R.id.current_level));
            a.findViewById(R.id.play_next_level).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[Math.min(i, 4)].getName(), next.getComponent().getClassName());
            // The first level is untimed (seconds -1) with target 500. A cancelled result and an
            // OK result without level_completed both leave the counter at 1.
            if (i == 0) {
                ScoreGame level = (ScoreGame) next.getSerializableExtra("GameSettings");
                assertEquals(-1, level.seconds);
                assertEquals(500, level.targetScore);
                shadowOf(a).receiveResult(next, Activity.RESULT_CANCELED, null);
                shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent());
                assertEquals("Current level: 1", text(a, R.id.current_level));
            }
            // Only an OK result carrying level_completed true moves the overview to the next
            // level.
            shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("level_completed", true));
        }
        assertEquals("Current level: 5", text(a, R.id.current_level));
    }

    @Test
    public void untimedLevelShowsTargetAndRestartsWhenNoGroupIsLeft() {
        // seconds -1 makes the level untimed, so the timer and its icon are hidden.
        GameByTargetScoreActivity a = start(GameByTargetScoreActivity.class, new ScoreGame(-1, 500));
        assertEquals("500", text(a, R.id.targetScore));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.time).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iconTimer).getVisibility());
        // The time text is saved here so that a countdown starting after the restart would show up
        // as a change.
        String time = text(a, R.id.time);
        // Row 6 ends in two reds, which are the only group; popping them scores 20 and leaves no
        // group, so the level fails well short of 500.
        GameLayout g = board(a, BASE + "RBGYPRR");
        // The first bubble view is kept so the restart can be seen to have replaced the board's
        // bubbles.
        View before = g.getChildAt(0);
        move(g, 6, 6);
        assertEquals("20", text(a, R.id.scoreView));
        assertNotNull(a.findViewById(R.id.game_layout));
        // The level fails by showing a dialog over the board, which stays in place, and does not
        // finish the activity.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.txt_challenge_failed), shadowOf(d).getTitle().toString());
        // The positive button restarts the level: score 0 and a new board of 49 bubbles.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("0", text(a, R.id.scoreView));
        assertEquals(49, g.getChildCount());
        assertNotSame(before, g.getChildAt(0));
        assertEquals(time, text(a, R.id.time)); // no countdown started
    }

    @Test
    public void reachingTargetScoreCompletesLevel() {
        GameByTargetScoreActivity a = start(GameByTargetScoreActivity.class, new ScoreGame(-1, 20));
        // Row 6 here keeps a green pair at column 0 (with row 5 above it) next to the red pair, so
        // the level completes because 20 reaches the target and not because no group is left.
        move(board(a, BASE + "GBGYPRR"), 6, 6);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        completed(a);
    }

    @Test
    public void timedLevelRestartsItsCountdownFromFullTimeAfterTimeRanOut() throws Exception {
        GameByTargetScoreActivity a = start(GameByTargetScoreActivity.class, new ScoreGame(60, 1000));
        // secondsLeft is set to 1 through reflection, so the countdown reaches 00 within about a
        // second instead of 60.
        java.lang.reflect.Field seconds = GameByTargetScoreActivity.class.getDeclaredField("secondsLeft");
        seconds.setAccessible(true);
        seconds.setInt(a, 1);
        awaitTime(a, "00");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        started.get(0).pause().resume(); // the ended level's countdown stays stopped
        // Sleeps past one second of real time, so a tick from a restarted countdown would have
        // changed the text.
        Thread.sleep(1600);
        idle(0);
        assertEquals("00", text(a, R.id.time));
        // Restarting resets the time to the full 60, not to the single second that was left.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("60", text(a, R.id.time));
        // Reaching 59 shows that the new countdown is running.
        awaitTime(a, "59");
        seconds.setInt(a, 1);
        awaitTime(a, "00");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The second time-out builds a new dialog rather than showing the first one again.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void columnsLevelCountsDestroyedColumnsThroughUndoAndRedo() {
        GameByColumnsToDestroyActivity a = start(GameByColumnsToDestroyActivity.class, new ColumnGame(2));
        // Columns 4 and 6 purple; the blue pair at the top of column 3 keeps a group on the board.
        GameLayout g = board(a, "GYGBPYP RBRBPBP YGYGPGP BRBRPRP GYGYPYP RBRBPBP YGYGPGP");
        assertEquals("0 / 2", text(a, R.id.columns_destroyed));
        // Column 6 is purple in every row, so selecting its top cell pops the whole column and the
        // counter reaches 1 / 2.
        move(g, 0, 6);
        assertEquals("1 / 2", text(a, R.id.columns_destroyed));
        // Undo and redo move the counter with the board, 1 to 0 and back to 1, so it follows the
        // board's state rather than counting moves.
        a.findViewById(R.id.undo).performClick();
        idle(0);
        assertEquals("0 / 2", text(a, R.id.columns_destroyed));
        a.findViewById(R.id.redo).performClick();
        idle(0);
        assertEquals("1 / 2", text(a, R.id.columns_destroyed));
        move(g, 0, 5); // the other purple column, shifted right by the first move
        completed(a);
    }

    @Test
    public void quantitiesLevelCountsEachColourUpToItsTarget() {
        GameByColorQuantitiesActivity a = start(GameByColorQuantitiesActivity.class, new QuantitiesGame(2, 2, 2, 2, 3));
        // Vertical pairs in rows 0-1: blue, purple, yellow, purple, green, red; a green pair stays.
        GameLayout g = board(a, "GBPYPGR RBPYPGR " + BASE.substring(16) + "GBGYPRB");
        assertEquals("0 / 3", text(a, R.id.purple_destroyed));
        // Each move pops a vertical pair of two. Popping the second purple pair makes four
        // purples, but the counter stops at 3 / 3.
        move(g, 0, 2);
        assertEquals("2 / 3", text(a, R.id.purple_destroyed));
        move(g, 0, 4);
        assertEquals("3 / 3", text(a, R.id.purple_destroyed));
        assertEquals("0 / 2", text(a, R.id.green_destroyed));
        int[] ids = {R.id.blue_destroyed, R.id.yellow_destroyed, R.id.green_destroyed};
        // For k = 0, 1 and 2 this selects columns 1, 3 and 5, popping the blue, yellow and green
        // pairs; each counter reaches its 2 / 2.
        for (int k = 0; k < 3; k++) {
            move(g, 0, 1 + 2 * k);
            assertEquals("2 / 2", text(a, ids[k]));
        }
        assertEquals("0 / 2", text(a, R.id.red_destroyed));
        // The red pair in column 6 meets the last target, so the level completes while the green
        // pair is still on the board.
        move(g, 0, 6);
        completed(a);
    }
}
