/*
 * Starts HomeActivity under Robolectric and checks several parts of it: the mode cards' texts and
 * the visible buttons, and mode selection by touching an icon (alpha 255 selected, 50 not). It
 * also checks the card slide and analytics event that follow, the exit question on back, and the
 * screen each button opens. Every click and touch is followed by idling the main looper, so posted
 * handlers run before the checks.
 */
package obrirel.bubbles.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import obrirel.bubbles.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home() {
        // visible makes the window visible, which the isShown checks rely on.
        return Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    private static String text(View root, int card, int id) {
        return ((TextView) root.findViewById(card).findViewById(id)).getText().toString();
    }

    // GA dispatches on its own thread: wait for the dry-run hit of the Timed event
    private static String hits() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Polls up to 50 × 100 ms (five seconds), rebuilding the text from the whole log each pass
        // until the Timed action appears.
        for (int i = 0; i < 50 && sb.indexOf("ea=Timed") < 0; i++) {
            Thread.sleep(100);
            sb.setLength(0);
            for (ShadowLog.LogItem l : ShadowLog.getLogs())
                if (l.msg.startsWith("Dry run enabled. Would have sent hit")) sb.append(l.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void showsModeCardsStartAndMenu() {
        View root = home().getWindow().getDecorView();
        assertEquals("Normal game", text(root, R.id.game1, R.id.title));
        assertEquals("Pop as many bubbles as you can, with no time limit.", text(root, R.id.game1, R.id.description));
        assertEquals("Rush hour", text(root, R.id.game2, R.id.title));
        assertEquals("Score as much as you can in 30 seconds.", text(root, R.id.game2, R.id.description));
        for (int id : new int[]{R.id.startGameButton, R.id.help, R.id.highscores, R.id.settings})
            assertTrue(root.findViewById(id).isShown());
        assertEquals("Highscores", ((TextView) root.findViewById(R.id.highscores)).getText().toString());
    }

    @Test
    public void touchingTimedIconSelectsItSlidesCardsAndTracks() throws Exception {
        HomeActivity a = home();
        ImageView normal = a.findViewById(R.id.normalGame), timed = a.findViewById(R.id.timedGame);
        View card1 = a.findViewById(R.id.game1);
        assertEquals(255, normal.getImageAlpha());
        assertEquals(50, timed.getImageAlpha());
        // touching the already selected icon changes nothing
        touch(normal);
        assertEquals(255, normal.getImageAlpha());
        assertEquals(50, timed.getImageAlpha());
        touch(timed);
        assertEquals(50, normal.getImageAlpha());
        assertEquals(255, timed.getImageAlpha());
        // One simulated second lets the cards' slide finish before the card's x is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the normal card leaves to the right edge
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, card1.getX(), 0.5f);
        String log = hits();
        assertTrue(log, log.contains("ec=Game Mode") && log.contains("ea=Timed"));
        // Touching the already selected normal icon sent no event.
        assertFalse(log, log.contains("ea=Normal"));
    }

    private static void touch(View v) {
        // The event and down times use the current uptime, and 5,5 lies inside the icon.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity a = home();
        // Negative comes first, so the same activity is still open to be asked again before yes
        // ends it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Back is expected to be consumed and to show the dialog instead of finishing.
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertFalse(a.isFinishing());
            d.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the positive button finishes the activity.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, a.isFinishing());
        }
    }

    @Test
    public void startAndMenuLinksOpenTheirScreens() {
        HomeActivity a = home();
        Intent next = click(a, R.id.startGameButton);
        assertEquals(TimedGameActivity.class.getName(), next.getComponent().getClassName());
        // With the normal mode selected by default, the game starts with time 0.
        assertEquals(0, next.getIntExtra("time", -1));
        touch(a.findViewById(R.id.timedGame));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the timed icon is selected, the game starts with 30.
        assertEquals(30, click(a, R.id.startGameButton).getIntExtra("time", -1));
        assertEquals(InstructionsActivity.class.getName(), click(a, R.id.help).getComponent().getClassName());
        assertEquals(AllHighscoresActivity.class.getName(), click(a, R.id.highscores).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(a, R.id.settings).getComponent().getClassName());
    }

    private static Intent click(HomeActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click reads its own.
        return shadowOf(a).getNextStartedActivity();
    }
}
