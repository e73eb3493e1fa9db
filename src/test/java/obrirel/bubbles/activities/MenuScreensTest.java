/*
 * Robolectric tests for the menu screens: the instructions pager, the high-score lists, settings
 * and about. The tests run each activity through its lifecycle, then check what it shows, which
 * activity or intent each button starts, and what result it returns when closed. start gives a
 * resumed, visible activity, so its views are laid out and clickable. idle drains the paused main
 * looper so that posted work has run before an assert. rows turns a list's adapter into one
 * string, so ten rows are checked with a single assertEquals. Within a test, scores and
 * preferences written first are what the activities started afterwards read.
 */
package obrirel.bubbles.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import obrirel.bubbles.R;
import obrirel.bubbles.dal.DatabaseContext;
import obrirel.bubbles.models.Score;
import obrirel.bubbles.views.BubbleView;
import obrirel.bubbles.views.IntListPreference;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * setup runs create, start and resume, and visible attaches the window so clicks reach
     * laid-out views; the tests pass a null intent when no extras are needed.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().visible().get();
    }

    /**
     * Robolectric's main looper is paused, so without this call posted tasks, such as a pager
     * building a newly selected page, would not have run yet.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds one "name|value;" segment per adapter position, so a list with two scores and eight
     * padding rows gives ten segments.
     */
    private static String rows(ListView l) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter inflate a fresh row, so no
            // earlier row's text can carry over.
            View r = l.getAdapter().getView(i, null, l);
            sb.append(text(r, R.id.txtNames)).append('|').append(text(r, R.id.txtValues)).append(';');
        }
        return sb.toString();
    }

    @Test
    public void instructionsShowFourPagesWithDotsPlayAndBack() {
        InstructionsActivity a = start(InstructionsActivity.class, null);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The indicator holds one dot per page, so its child count must equal the adapter's 4.
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.indicator)).getChildCount());
        // Child 0 of the pager is the first page: a text view first, then its image.
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("The goal of the game"));
        assertTrue(page.getChildAt(1) instanceof ImageView);
        // A second, separate controller is recreated so that pages rebuilt from saved state are
        // checked; activity a is left as it was.
        ActivityController<InstructionsActivity> turned = Robolectric.buildActivity(InstructionsActivity.class).setup().visible();
        turned.recreate(); // the pages come back from their saved state
        page = (ViewGroup) ((ViewPager) turned.get().findViewById(R.id.pager)).getChildAt(0);
        assertTrue(page.getChildAt(1) instanceof ImageView);
        // Play both finishes the instructions and starts the timed game, and sends no "time" extra
        // with it.
        a.findViewById(R.id.startGameButton).performClick();
        assertTrue(a.isFinishing());
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(TimedGameActivity.class.getName(), game.getComponent().getClassName());
        assertFalse(game.hasExtra("time"));
        // A fresh activity is needed because a is already finishing after the play click.
        InstructionsActivity b = start(InstructionsActivity.class, null);
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void highscoresListEachModeBestFirstPaddedToTen() {
        // Scores are stored before the screen starts so that it reads them on creation; normal and
        // timed scores go to separate tables.
        DatabaseContext db = new DatabaseContext(RuntimeEnvironment.getApplication());
        db.scores.addScore(new Score("Ann", 40));
        db.scores.addScore(new Score("Bob", 90));
        db.timedScores.addScore(new Score("Cid", 20));
        db.timedScores.addScore(new Score("Dee", 70));
        AllHighscoresActivity a = start(AllHighscoresActivity.class, null);
        // The first child of the tabs view is the strip whose children are the tab labels, in page
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("Normal Game", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Timed Game", ((TextView) strip.getChildAt(1)).getText().toString());
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        // Every list holds exactly ten rows; rows 3 to 10 show only their rank, and ranks below 10
        // get two leading spaces, so "  3. " lines up with "10. ".
        String pad = "  3. |;  4. |;  5. |;  6. |;  7. |;  8. |;  9. |;10. |;";
        // Bob (90) comes before Ann (40) even though Ann was added first, so the rows are ordered
        // by value, highest first.
        assertEquals("  1. Bob|90;  2. Ann|40;" + pad, rows(page(a, 0)));
        assertEquals("  1. Dee|70;  2. Cid|20;" + pad, rows(page(a, 1)));

        // GameType 1 selects the timed table, so this list must match page 1 above.
        GameHighscoresActivity g = start(GameHighscoresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameHighscoresActivity.class).putExtra("GameType", 1));
        assertEquals("  1. Dee|70;  2. Cid|20;" + pad, rows(g.getListView()));
        g.findViewById(R.id.about_button_back).performClick();
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
    }

    /**
     * Finds a page's fragment by the tag a fragment pager adapter gives it,
     * "android:switcher:<pager id>:<position>"; the list is the first child of that fragment's
     * view.
     */
    private static ListView page(AllHighscoresActivity a, int i) {
        View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
        return (ListView) ((ViewGroup) v).getChildAt(0);
    }

    @Test
    public void settingsOpenAboutAndSupportAndStoreColours() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity s = start(SettingsActivity.class, null);
        s.onBackPressed();
        // The default here is true, so the assert fails if the extra is missing as well as when it
        // is true.
        assertFalse(shadowOf(s).getResultIntent().getBooleanExtra("settingsHaveChanged", true));

        // A new activity is started because the first one finished on back.
        s = start(SettingsActivity.class, null);
        ListView list = s.getListView();
        // Item 2 opens About and item 1 starts a send intent; the clicked view and id are passed
        // as null and 0.
        list.performItemClick(null, 2, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 0);
        Intent mail = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bubbles support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With checkActivities on, the shadow application refuses intents that no activity
        // handles, so the next click finds no mail app; the test requires that nothing is started
        // and that nothing is thrown.
        shadowOf(app).checkActivities(true);
        list.performItemClick(null, 1, 0); // no mail app: nothing breaks
        assertNull(shadowOf(s).getNextStartedActivity());

        ((IntListPreference) s.findPreference("colors")).setValue("3"); // the dialog's "3 colours"
        // The list preference is given the string "3", but the default shared preferences hold it
        // as the int 3.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("colors", 0));
        s.onBackPressed();
        // The default is false this time, so only a stored colour change can make the assert pass.
        assertTrue(shadowOf(s).getResultIntent().getBooleanExtra("settingsHaveChanged", false));

        // A game created after the change reads the stored count: 49 bubbles using at most 3
        // distinct colours.
        ActivityController<TimedGameActivity> game = Robolectric.buildActivity(TimedGameActivity.class).setup();
        ViewGroup board = game.get().findViewById(R.id.game_layout);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < board.getChildCount(); i++) colours.add(((BubbleView) board.getChildAt(i)).getColor());
        assertEquals(49, board.getChildCount());
        assertTrue(colours.toString(), colours.size() <= 3);
        // The game is torn down so that its work does not run on into other tests.
        game.pause().stop().destroy();
    }

    @Test
    public void aboutShowsVersionClosesAndOpensProfile() {
        AboutActivity a = start(AboutActivity.class, null);
        // The version text is read through the decor view, which holds the whole layout.
        assertTrue(text(a.getWindow().getDecorView(), R.id.about_txt_version).contains("Version"));
        a.findViewById(R.id.about_txt_name).performClick();
        // Tapping the name starts an ACTION_VIEW intent; the second tap below runs with no handler
        // available and only has to not throw.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.about_txt_name).performClick(); // no app for the link: nothing breaks
        a.findViewById(R.id.about_button_back).performClick();
        assertTrue(a.isFinishing());
    }
}
