/*
 * Runs a game round with an optional countdown whose length comes from the time extra: 0 or less
 * means no limit, a positive value means that many seconds. A java.util.Timer task posts each tick
 * through a Handler to the thread that scheduled it. The posted code lowers secondsLeft, recolors
 * the display at 15 and 5 seconds and ends the round at zero through onBubblesCleared. onPause
 * stops the timer and marks it paused so that onResume continues from the remaining seconds;
 * resetGame and onBubblesCleared stop it outright. The same limit chooses the score repository and
 * the game type given to the base class.
 */
package obrirel.bubbles.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import obrirel.bubbles.R;

import obrirel.bubbles.dal.DatabaseContext;
import obrirel.bubbles.dal.ScoresRepository;
import obrirel.bubbles.models.GameType;
import obrirel.bubbles.util.ColorFactory;

import java.util.Timer;
import java.util.TimerTask;

public class TimedGameActivity extends BaseFullGameActivity {

    // region "Fields and resources"

    private Timer countdownTimer;
    private GradientDrawable timeBackground;
    /**
     * Border width passed to GradientDrawable.setStroke, in pixels.
     */
    private static int strokeWidth = 3;
    private int timeLimit;
    /**
     * Set only when stopTimer cancels a running timer during a pause. While it is true,
     * scheduleCountdown keeps secondsLeft instead of resetting it to timeLimit.
     */
    private boolean timerPaused;
    private int secondsLeft;

    TextView mTimeView;
    TextView mTimeLabel;

    // endregion

    // region "Abstract"

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timed_game;
    }

    @Override
    public void onBubblesCleared() {
        // The countdown also reaches this at zero, so stopping the timer here keeps it from
        // ticking after a timed round ends.
        stopTimerIfActive();
        super.onBubblesCleared();
    }

    @Override
    protected ScoresRepository createScoresRepository(DatabaseContext context) {
        // Untimed rounds use the scores table and timed rounds use timedScores.
        return timeLimit <= 0 ? context.scores : context.timedScores;
    }

    @Override
    protected int getGameType() {
        return timeLimit <= 0 ? GameType.NORMAL : GameType.TIMED;
    }

    @Override
    protected void resetGame() {
        // stopTimer(false) clears timerPaused, so startCountdown then restarts the countdown from
        // the full time.
        stopTimerIfActive();
        super.resetGame();
        startCountdown();
    }

    // endregion

    // region "Lifecycle events"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        timerPaused = false;
        // The time view's background must be a GradientDrawable, because its stroke is recolored
        // as time runs down.
        timeBackground = (GradientDrawable)mTimeView.getBackground();
        timeLimit = getIntent().getIntExtra("time", 0);
        mTimeView.setVisibility(timeLimit <= 0 ? View.INVISIBLE : View.VISIBLE);
        mTimeLabel.setVisibility(timeLimit <= 0 ? View.INVISIBLE : View.VISIBLE);
        // The first tick comes 1.5 seconds after creation; later starts through startCountdown
        // wait 1 second.
        scheduleCountdown(1500);
    }

    @Override
    protected void onPause() {
        pauseTimer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startCountdown reschedules the countdown. timerPaused must still be true during that call
        // so secondsLeft is kept, which is why it is cleared afterwards.
        if (this.timerPaused) {
            startCountdown();
            this.timerPaused = false;
        }
    }

    // endregion

    // region "Helpers"

    /** Start (or resume) timer */
    private void scheduleCountdown(int startWithInterval) {
        // Untimed rounds never create a timer, so countdownTimer stays null.
        if (timeLimit <= 0) return;
        if (!this.timerPaused) {
            secondsLeft = timeLimit;
            int c = ColorFactory.normalColor;
            mTimeView.setTextColor(c);
            timeBackground.setStroke(TimedGameActivity.strokeWidth, c);
        }
        // %02d pads to two digits, so 9 shows as 09 and 30 as 30.
        mTimeView.setText(String.format("%02d", secondsLeft));
        final Handler handler = new Handler();
        countdownTimer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // The Timer runs this task on its own thread; posting to the handler moves changes
                // to secondsLeft and the views onto the thread that created the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondsLeft--;
                        mTimeView.setText(String.format("%02d", secondsLeft));
                        // With a 30-second limit, 29 down to 16 keep the normal color, 15 to 6
                        // show the warning color, 5 switches to the alert color that stays through
                        // 1, and 0 ends the round.
                        if (secondsLeft > 5 && secondsLeft <= 15) {
                            int w = ColorFactory.warningColor;
                            mTimeView.setTextColor(w);
                            timeBackground.setStroke(TimedGameActivity.strokeWidth, w);
                        }
                        if (secondsLeft == 5) {
                            int r = ColorFactory.alertColor;
                            mTimeView.setTextColor(r);
                            timeBackground.setStroke(TimedGameActivity.strokeWidth, r);
                        }
                        else if (secondsLeft == 0) {
                            onBubblesCleared();
                        }
                    }
                });
            }
        };
        // The first tick comes after startWithInterval milliseconds, then one every second at a
        // fixed rate.
        this.countdownTimer.scheduleAtFixedRate(timerTask, startWithInterval, 1000);
    }

    private void startCountdown() {
        scheduleCountdown(1000);
    }

    private void pauseTimer() {
        stopTimer(true);
    }

    private void stopTimer(boolean isPausing) {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer.purge();
            // The reference is dropped, so a round that already ended is not resumed by onResume.
            this.countdownTimer = null;
            // timerPaused changes only when a timer was running, so stopping with no timer leaves
            // the flag as it was.
            this.timerPaused = isPausing;
        }
    }

    private void stopTimerIfActive() {
        if (this.timeLimit <= 0) return;
        stopTimer(false);
    }

    // endregion
}
