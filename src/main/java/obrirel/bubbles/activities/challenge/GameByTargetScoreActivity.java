package obrirel.bubbles.activities.challenge;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import obrirel.bubbles.R;
import obrirel.bubbles.models.gameTypes.ScoreGame;
import obrirel.bubbles.util.ColorFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Game by target score, optionally with a time limit.
 */

public class GameByTargetScoreActivity extends BaseChallengeGameActivity {
    /**
     * Width passed to GradientDrawable.setStroke for the time view border, in pixels.
     */
    private static int strokeWidth = 3;

    TextView mTimeView;

    private ScoreGame settings;
    private Timer timer;
    private int secondsLeft;
    /**
     * True between onPause and the next onResume while a timer existed. startTimer then keeps the
     * colour reached so far.
     */
    private boolean paused;

    private GradientDrawable timeBackground;

    /**
     * Start the countdown; the time view turns yellow and then red as time runs out.
     */
    private void startTimer() {
        // A fresh start resets the colour, while a resume after a pause keeps it.
        if (!paused) {
            int green = ColorFactory.GREEN;
            mTimeView.setTextColor(green);
            timeBackground.setStroke(strokeWidth, green);
        }
        mTimeView.setText(String.format("%02d", secondsLeft));
        final Handler handler = new Handler();
        // A new Timer is made on each start, so the previous one must already be cancelled, as
        // pauseTimer and stopTimer do.
        timer = new Timer();
        // First tick after 1500 ms, then one every 1000 ms. Starting from 60, the display reaches
        // 0 about 60.5 s after the start.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view updates are posted to the
                // Handler created on the thread that called startTimer.
                handler.post(new Runnable() {
                    public void run() {
                        secondsLeft--;
                        mTimeView.setText(String.format("%02d", secondsLeft));
                        // From 15 down to 6 seconds the first warning colour is shown, at 5 the
                        // second, and at 0 the level ends through onBubblesCleared.
                        if (secondsLeft > 5 && secondsLeft <= 15) {
                            int yellow = ColorFactory.YELLOW;
                            mTimeView.setTextColor(yellow);
                            timeBackground.setStroke(strokeWidth, yellow);
                        }
                        if (secondsLeft == 5) {
                            int red = ColorFactory.RED;
                            mTimeView.setTextColor(red);
                            timeBackground.setStroke(strokeWidth, red);
                        } else if (secondsLeft == 0) {
                            onBubblesCleared();
                        }
                    }
                });
            }
        }, 1500, 1000);
    }

    /**
     * Pause timer when goes to background.
     */
    private void pauseTimer() {
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled tasks from the timer's queue.
            timer.purge();
            paused = true;
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            // Unlike pauseTimer, this leaves paused false and drops the timer, so onResume does
            // not restart the countdown, not even after a later pause.
            paused = false;
        }
    }

    @Override
    protected void resetGame() {
        // The old timer is cancelled before a new one starts, so two never tick at once.
        stopTimer();
        super.resetGame();
        secondsLeft = settings.seconds;
        // As in onCreate, a level without a time limit gets no countdown.
        if (settings.seconds > 0) {
            startTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = (ScoreGame) getIntent().getSerializableExtra("GameSettings");
        paused = false;

        // The time view background must be a GradientDrawable, or this cast throws.
        timeBackground = (GradientDrawable) mTimeView.getBackground();

        secondsLeft = settings.seconds;
        ((TextView) findViewById(R.id.targetScore)).setText("" + settings.targetScore);
        // A non-positive settings.seconds means no countdown, and both timer views are hidden.
        if (settings.seconds > 0) {
            startTimer();
        } else {
            mTimeView.setVisibility(View.INVISIBLE);
            findViewById(R.id.iconTimer).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_score;
    }

    /**
     * Pause the timer so time does not run while the activity is in the background.
     */
    @Override
    protected void onPause() {
        // pauseTimer only sets paused when a timer exists, so levels without a limit are never
        // restarted on resume.
        pauseTimer();
        super.onPause();
    }

    /**
     * Start timer again only if it was paused before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            startTimer();
            paused = false;
        }
    }

    /**
     * Stops the timer before the message dialog is shown.
     */
    @Override
    public void onBubblesCleared() {
        // Ticking stops before the dialog is shown.
        stopTimer();
        super.onBubblesCleared();
    }

    @Override
    boolean isLevelCompleted() {
        // Reaching or passing the target score completes the level.
        return mScore >= settings.targetScore;
    }
}
