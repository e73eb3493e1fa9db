/*
 * Drives TimedGameActivity under Robolectric. Each test starts it with a "time" extra (0 for the
 * untimed mode) and lays a known pattern on the 7 by 7 grid through the private bubbles field. It
 * then plays by touches, direct select calls or button clicks, and checks colours, the score text,
 * dialogs and the rows saved through DatabaseContext. Each action is followed by five simulated
 * seconds of idling. The asserted scores fit 5 × n² for each popped group of n bubbles.
 */
package obrirel.bubbles.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import obrirel.bubbles.R;
import obrirel.bubbles.dal.DatabaseContext;
import obrirel.bubbles.models.GameSettings;
import obrirel.bubbles.models.GameType;
import obrirel.bubbles.models.Score;
import obrirel.bubbles.util.ColorFactory;
import obrirel.bubbles.views.BubbleView;
import obrirel.bubbles.views.GameLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    static final int[] C = {ColorFactory.GREEN, ColorFactory.RED, ColorFactory.YELLOW, ColorFactory.LIGHTBLUE, ColorFactory.PURPLE};
    static final int G = ColorFactory.GRAY, E = ColorFactory.EMPTY_COLOR, OK = AlertDialog.BUTTON_POSITIVE;
    final DatabaseContext db = new DatabaseContext(RuntimeEnvironment.getApplication());
    ActivityController<TimedGameActivity> ctl;
    TimedGameActivity a;

    void start(int time) {
        ctl = Robolectric.buildActivity(TimedGameActivity.class, new Intent().putExtra("time", time)).setup();
        a = ctl.get();
    }

    @After
    public void end() {
        // Runs the rest of the lifecycle after every test. The countdown test replaces ctl midway,
        // so this ends its second activity.
        ctl.pause().stop().destroy();
    }

    static void idle() {
        // Five seconds of simulated looper time let posted work and animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    GameLayout board() {
        return a.findViewById(R.id.game_layout);
    }

    BubbleView[][] cells() throws Exception {
        // Reads the private grid by reflection; it is indexed [row][column].
        Field f = GameLayout.class.getDeclaredField("bubbles");
        f.setAccessible(true);
        return (BubbleView[][]) f.get(board());
    }

    /** A board without groups (neighbours differ by 1 or 2 in C), plus gray cells row*10+col. */
    void paint(int... gray) throws Exception {
        BubbleView[][] b = cells();
        // Horizontal neighbours differ by 2 in the index and vertical ones by 1, mod 5, so no two
        // adjacent cells share a colour; cell (1,2), for example, gets C[0].
        for (int i = 0; i < 7; i++) for (int j = 0; j < 7; j++) b[i][j].setColor(C[(i + 2 * j) % 5]);
        for (int g : gray) b[g / 10][g % 10].setColor(G);
    }

    int[][] colors() throws Exception {
        int[][] c = new int[7][7];
        for (int i = 0; i < 7; i++) for (int j = 0; j < 7; j++) c[i][j] = cells()[i][j].getColor();
        return c;
    }

    String score() {
        return ((TextView) a.findViewById(R.id.scoreView)).getText().toString();
    }

    void tap(int i, int j) throws Exception {
        View v = cells()[i][j];
        // One ACTION_DOWN at the cell's centre, in the board's coordinates, stands for the tap.
        board().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (v.getLeft() + v.getRight()) / 2f, (v.getTop() + v.getBottom()) / 2f, 0));
        idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    @Test
    public void tapPopsGroupScoresAndClosesColumn() throws Exception {
        start(0);
        // Gray column 3 and (6,4) touch at (6,3), forming one group of 8.
        paint(3, 13, 23, 33, 43, 53, 63, 64); // column 3 and (6,4)
        int[][] before = colors();
        tap(0, 0); // no same-coloured neighbour
        assertArrayEquals(before, colors());
        // The score text is padded to seven characters.
        assertEquals("0      ", score());
        tap(6, 4);
        int[][] now = colors();
        // A group of 8 scores 5 × 8² = 320.
        assertEquals("320    ", score());
        for (int i = 0; i < 7; i++) {
            // Columns left of the emptied one shift right by one and column 0 is refilled. Column
            // 4 falls into the gap at (6,4), leaving row 0 empty, while columns 5 and 6 keep their
            // place.
            assertNotEquals(E, now[i][0]); // new column
            for (int j = 1; j < 4; j++) assertEquals(before[i][j - 1], now[i][j]);
            assertEquals(i == 0 ? E : before[i - 1][4], now[i][4]); // fell one row
            for (int j = 5; j < 7; j++) assertEquals(before[i][j], now[i][j]);
        }
    }

    @Test
    public void undoAndRedoTheLastMove() throws Exception {
        start(0);
        // The pair 50–60 and the column 44, 54, 64 are two separate gray groups.
        paint(50, 60, 44, 54, 64);
        board().select(6, 0);
        idle();
        int[][] first = colors();
        board().select(6, 4);
        idle();
        int[][] second = colors();
        // 2 bubbles give 20 and 3 give 45, for 65 in all. Undo goes back to the board and score
        // after the first move.
        assertEquals("65     ", score());
        click(R.id.undo);
        assertArrayEquals(first, colors());
        assertEquals("20     ", score());
        click(R.id.redo);
        assertArrayEquals(second, colors());
        assertEquals("65     ", score());
    }

    @Test
    public void newGameOnlyAfterYes() throws Exception {
        start(0);
        paint(44, 54, 64);
        board().select(6, 4);
        idle();
        int[][] played = colors();
        View old = cells()[0][0];
        click(R.id.new_game);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals(played, colors());
        assertEquals("45     ", score());
        click(R.id.new_game);
        press(OK);
        assertEquals("0      ", score());
        // Accepting rebuilds the grid: the old cell view is gone and 49 new ones fill the board.
        assertEquals(-1, board().indexOfChild(old));
        assertEquals(49, board().getChildCount());
    }

    /** Pops the only pair on a board that is then stuck; returns the name box or null. */
    EditText endRound() throws Exception {
        // Popping the pair scores 5 × 2² = 20.
        paint(50, 60);
        board().select(6, 0);
        idle();
        assertEquals("20     ", score());
        // The name box is present only when the score earns a place in the table.
        return dialog().findViewById(R.id.game_name_input);
    }

    /** The highscores of the mode were started; their return starts a new game. */
    void backFromHighscores(int type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GameHighscoresActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("GameType", -1));
        // Returning RESULT_OK from the highscores screen is what starts the new game checked
        // below.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        idle();
        assertEquals("0      ", score());
    }

    @Test
    public void gameOverSavesOnlyTopTenScores() throws Exception {
        // The saved name is expected to prefill the box.
        db.settings.saveSettings(new GameSettings("Ann"));
        start(0);
        EditText name = endRound(); // fewer than ten scores
        assertEquals("Ann", name.getText().toString());
        name.setText("Bob");
        press(OK);
        List<Score> s = db.scores.getAllScores();
        assertEquals(1, s.size());
        assertEquals("Bob", s.get(0).getName());
        assertEquals(20, s.get(0).getValue());
        assertEquals("Bob", db.settings.getSettings().getName());
        // An untimed round writes only to the normal table.
        assertEquals(0, db.timedScores.getScoreCount());
        backFromHighscores(GameType.NORMAL);

        db.scores.addScore(new Score("Low", 5)); // ten scores, the tenth lower: replaced
        // With Low 5 and eight scores from 30 to 100 added to Bob's 20, the table holds ten, and
        // its lowest, 5, is below the new 20.
        for (int v = 30; v <= 100; v += 10) db.scores.addScore(new Score("X", v));
        assertEquals("Bob", endRound().getText().toString());
        press(OK);
        s = db.scores.getAllScores();
        assertEquals(10, s.size());
        // Sorted high to low, indexes 0 to 7 hold 100 down to 30 and the two 20s come last; Low is
        // gone.
        assertEquals(20, s.get(8).getValue());
        assertEquals(20, s.get(9).getValue());
        backFromHighscores(GameType.NORMAL);

        // Now the tenth score is 20, equal to the new one, so nothing is saved and the dialog has
        // no name box.
        assertNull(endRound()); // tenth equal: game over only
        press(OK);
        assertEquals(10, db.scores.getScoreCount());
        assertEquals("0      ", score());
    }

    Field secondsLeft;

    int secs() throws Exception {
        return secondsLeft.getInt(a);
    }

    /** Waits (real time) for the next countdown tick; returns the seconds left. */
    int tick() throws Exception {
        int before = secs();
        // Polls at most 60 × 50 ms (three seconds), idling the main looper each time, and stops
        // once the value changes.
        for (int k = 0; k < 60 && secs() == before; k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return secs();
    }

    @Test
    public void countdownOnlyInTimedMode() throws Exception {
        start(0);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.time).getVisibility());
        end();
        start(30);
        secondsLeft = TimedGameActivity.class.getDeclaredField("secondsLeft");
        secondsLeft.setAccessible(true);
        TextView t = a.findViewById(R.id.time);
        assertEquals(View.VISIBLE, t.getVisibility());
        assertEquals("30", t.getText().toString());
        // The seconds are set so that the next tick lands on a threshold: from 16 it reaches 15,
        // which already shows in the warning colour.
        secondsLeft.setInt(a, 16);
        assertEquals(15, tick());
        assertEquals("15", t.getText().toString());
        assertEquals(ColorFactory.warningColor, t.getCurrentTextColor());
        secondsLeft.setInt(a, 6);
        assertEquals(5, tick());
        assertEquals(ColorFactory.alertColor, t.getCurrentTextColor());
        ctl.pause();
        // Paused for longer than one tick, the count must not move.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, secs());
        ctl.resume();
        // Values below ten show a leading zero.
        assertEquals("05", t.getText().toString());
        secondsLeft.setInt(a, 1);
        // The tick to 0 ends the round; with the timed table empty, a score of 0 still gets the
        // name box.
        assertEquals(0, tick());
        assertNotNull(dialog().findViewById(R.id.game_name_input));
        // Pausing and resuming must not restart the countdown of an ended round.
        ctl.pause().resume(); // the ended round stays ended
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, secs());
        press(OK);
        // A timed round saves only to the timed table.
        assertEquals(1, db.timedScores.getScoreCount());
        assertEquals(0, db.scores.getScoreCount());
        backFromHighscores(GameType.TIMED);
    }
}
