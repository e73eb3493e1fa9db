/*
 * Shows the home screen, where the player picks one of two game cards and starts that mode or
 * opens the help, high-score or settings screen. onCreate labels and styles both cards, passes
 * mGame2 to animateOnLayout and makes the normal icon the selection. A touch on the other icon
 * makes onTouch slide the old card out and the new one in. selectedId is the shared state:
 * onTouch, selectGame and getSelectedGameIntent all compare it with the two icons' ids, and
 * OnStartGameClick turns it into a TimedGameActivity intent with a time extra of 0 or 30.
 */
package obrirel.bubbles.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrirel.bubbles.R;
import obrirel.bubbles.models.Position;
import obrirel.bubbles.models.Speed;
import obrirel.bubbles.util.AnalyticsHelper;
import obrirel.bubbles.util.ColorHelper;
import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

/**
 * Home screen with two mode cards, mGame1 (no time limit) and mGame2 (thirty seconds), picked by
 * touching mNormalGameIcon or mTimedGameIcon. Touches on both icons come to onTouch.
 */
public class HomeActivity extends BaseActivity implements View.OnTouchListener {

    // region "Fields"

    protected int selectedId;
    /**
     * Set to mGame1 and mGame2 in onCreate and exchanged on every onTouch that changes the
     * selection; no other method here reads them.
     */
    protected LinearLayout activeLayout;
    protected LinearLayout inactiveLayout;
    /**
     * Filled in onCreate; onTouch uses widthPixels to centre the incoming card and to park cards
     * just beyond either screen edge.
     */
    protected DisplayMetrics displayMetrics;

    /**
     * onTouch uses a quarter of this, 250, to show the start button.
     */
    private static int animDuration = 1000;
    /**
     * Event category sent to AnalyticsHelper.trackEvent on each mode change.
     */
    private static String analyticsGameMode = "Game Mode";

    // endregion

    // region "Resources"

    LinearLayout mGame1;
    LinearLayout mGame2;
    Button mStartGameButton;
    ImageView mNormalGameIcon;
    /**
     * The ids of these two icons are the only values selectedId takes once onCreate has run.
     */
    ImageView mTimedGameIcon;
    TextView mHelp;
    TextView mHighscores;
    TextView mSettings;

    // endregion

    // region "Lifecycle events"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding has to come before the listener, label and font calls, which all use the bound
        // fields.
        ButterKnife.bind(this);
        mNormalGameIcon.setOnTouchListener(this);
        mTimedGameIcon.setOnTouchListener(this);
        setLayoutLabels(mGame1, R.string.title_bubbles, R.string.no_time_limit, R.color.bg_num0);
        setLayoutLabels(mGame2, R.string.title_rushhour, R.string.thirty_seconds, R.color.bg_num1);
        applyFonts();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        animateOnLayout(mGame2, Position.Left);
        // With selectedId still at its default 0, the normal mode becomes the selection and mGame1
        // the active card.
        if (selectedId == 0) {
            selectedId = mNormalGameIcon.getId();
            activeLayout = mGame1;
            inactiveLayout = mGame2;
        }
        selectGame(selectedId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is always consumed here: the first event of a press opens the exit dialog, and
        // repeats from a held key do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getRepeatCount() == 0) {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() { super.onPause(); }

    @Override
    protected void onResume() { super.onResume(); }

    // endregion

    // region "OnTouchListener"

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LinearLayout next = null;
        LinearLayout previous = null;
        int newIndex = 0;
        int oldIndex = 0;
        int target = v.getId();

        // Touching the icon that is already selected changes nothing.
        if (selectedId == target) {
            return false;
        }
        // The indexes are 1 for the normal card and 2 for the timed one; only their order matters,
        // because it sets the slide direction.
        if (selectedId == mNormalGameIcon.getId()) {
            previous = mGame1;
            oldIndex = 1;
        } else if (selectedId == mTimedGameIcon.getId()) {
            previous = mGame2;
            oldIndex = 2;
        }
        if (target == R.id.normalGame) {
            AnalyticsHelper.trackEvent(this, analyticsGameMode, "Normal");
            selectGame(target);
            next = mGame1;
            newIndex = 1;
        } else if (target == R.id.timedGame) {
            AnalyticsHelper.trackEvent(this, analyticsGameMode, "Timed");
            selectGame(target);
            next = mGame2;
            newIndex = 2;
        }
        super.animHelper.animateView(mStartGameButton, View.VISIBLE, animDuration / 4);
        // Left edge that centres the incoming card: on a 1080-pixel-wide screen with a 900-pixel
        // card, (1080 - 900) / 2 = 90.
        int next_left = (displayMetrics.widthPixels - next.getWidth()) / 2;
        // Going from timed (2) to normal (1) gives newIndex < oldIndex, so the new card enters
        // from the right edge and the old one leaves to minus its own width. Going the other way
        // mirrors this.
        int nextFromX = newIndex < oldIndex ? displayMetrics.widthPixels : previous.getWidth() * -1;
        int previousToX = newIndex < oldIndex ? previous.getWidth() * -1 : displayMetrics.widthPixels;
        super.animHelper.moveView(previous, previousToX, Speed.StartSlowAndIncrease, 500);
        super.animHelper.moveView(next, nextFromX, next_left, Speed.StartSlowAndIncrease, 500);
        LinearLayout temp = activeLayout;
        activeLayout = inactiveLayout;
        inactiveLayout = temp;
        return false;
    }

    // endregion

    // region "Event handlers"

    public void OnHelpClick() {
        startActivityAnimated(new Intent(this, InstructionsActivity.class));
    }

    public void OnHighscoresClick() {
        startActivityAnimated(new Intent(this, AllHighscoresActivity.class));
    }

    public void OnSettingsClick() { startActivityReverseAnimated(new Intent(this, SettingsActivity.class)); }

    /**
     * Both modes open TimedGameActivity; the time extra from getSelectedGameIntent tells it which
     * mode to run.
     */
    public void OnStartGameClick() {
        startActivityAnimated(getSelectedGameIntent());
    }

    // endregion

    // region "Helpers"

    private void setLayoutLabels(LinearLayout l, int titleId, int descriptionId, int colorId) {
        // Each card holds its own title and description views under the same ids, so one helper
        // serves both cards; only the title takes the card's color.
        TextView t = (TextView)l.findViewById(R.id.title);
        TextView d = (TextView)l.findViewById(R.id.description);
        t.setText(titleId);
        t.setTextColor(getResources().getColor(colorId));
        d.setText(descriptionId);
    }

    /**
     * The chosen icon gets ColorHelper.setAlpha with no alpha argument and the other gets 50; an
     * id that matches neither icon dims both.
     */
    private void selectGame(int id) {
        selectedId = id;
        if (mNormalGameIcon.getId() == id) {
            ColorHelper.setAlpha(mNormalGameIcon);
            ColorHelper.setAlpha(mTimedGameIcon, 50);
        } else if (mTimedGameIcon.getId() == id) {
            ColorHelper.setAlpha(mNormalGameIcon, 50);
            ColorHelper.setAlpha(mTimedGameIcon);
        } else {
            ColorHelper.setAlpha(mNormalGameIcon, 50);
            ColorHelper.setAlpha(mTimedGameIcon, 50);
        }
    }

    /**
     * A time of 0 means no limit and 30 a thirty-second round. If selectedId matches neither icon,
     * the result is null.
     */
    private Intent getSelectedGameIntent() {
        Intent intent = null;
        if (mNormalGameIcon.getId() == selectedId) {
            intent = new Intent(this, TimedGameActivity.class);
            intent.putExtra("time", 0);
        }
        if (mTimedGameIcon.getId() == selectedId) {
            intent = new Intent(this, TimedGameActivity.class);
            intent.putExtra("time", 30);
        }
        return intent;
    }

    // endregion

    // region "Fonts"

    private void applyFonts() {
        // PRIMARY goes to the card texts and the start button, SECONDARY to the help, high-score
        // and settings links.
        Typeface t = TypefacesCache.get(this, Typefaces.PRIMARY);
        Typeface t2 = TypefacesCache.get(this, Typefaces.SECONDARY);
        applyLayoutTypeface(t);
        applyMenuTypeface(t2);
        applyTypeface();
        mStartGameButton.setTypeface(t);
    }

    private void applyLayoutTypeface(Typeface t) {
        for (LinearLayout l : new LinearLayout[]{ mGame1, mGame2 }) {
            TextView tv1 = (TextView)l.findViewById(R.id.title);
            TextView tv2 = (TextView)l.findViewById(R.id.description);
            tv1.setTypeface(t);
            tv2.setTypeface(t);
        }
    }

    private void applyMenuTypeface(Typeface t) {
        for (TextView tv : new TextView[]{ mHelp, mHighscores, mSettings }) tv.setTypeface(t);
    }

    // endregion
}
