package obrirel.bubbles.activities.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import obrirel.bubbles.R;
import obrirel.bubbles.activities.BaseGameActivity;
import obrirel.bubbles.views.BubbleView;

/**
 * Base for challenge levels. Each subclass reports through isLevelCompleted whether its goal is
 * met, and this class then plays the completion screen and returns the result to the overview.
 */
public abstract class BaseChallengeGameActivity extends BaseGameActivity {
    /**
     * Shows the challenge message dialog.
     */
    @Override
    public void onBubblesCleared() {
        showMessageDialog(R.string.txt_challenge_failed);
    }

    /**
     * Returns true when the level's goal has been reached. Implement in child classes.
     */
    abstract boolean isLevelCompleted();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBubblesChanged(int row, int col, BubbleView[][] bubbles) {
        super.onBubblesChanged(row, col, bubbles);
        // The goal test runs after the base class has handled the board change.
        if (isLevelCompleted()) {
            showLevelCompleted();
        }
    }

    /**
     * Congratulations screen and exit window after completed game level.
     */
    protected void showLevelCompleted() {
        View rootView = getLayoutInflater().inflate(R.layout.level_completed, null, false);

        Animation levelCompleted = AnimationUtils.loadAnimation(this, R.anim.level_completed);
        rootView.startAnimation(levelCompleted);

        // This replaces the whole game layout, so the board is no longer shown.
        setContentView(rootView);

        // After 2500 ms the activity finishes with RESULT_OK and level_completed set to true,
        // which the overview reads to advance the level.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("level_completed", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                // Transition ids come from the launching intent when present, otherwise from the
                // defaults given here.
                overridePendingTransition(getIntent().getIntExtra("anim id in", R.anim.intent_enter_reverse),
                        getIntent().getIntExtra("anim id out", R.anim.intent_exit_reverse));
            }
        }, 2500);

    }


}
