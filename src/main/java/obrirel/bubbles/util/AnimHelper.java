/*
 * Moves the views of one activity with property animations. The four slide-ins place the view just
 * off one side of the screen and animate its translation back to zero. animateView fades a view in
 * or out, and moveView animates its x coordinate, accelerating when StartSlowAndIncrease is given.
 */
package obrirel.bubbles.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import obrirel.bubbles.models.Speed;

/**
 * Slides, fades and moves views of an activity.
 */
public class AnimHelper {
    private static final int SLIDE_DURATION = 500;

    private final Activity activity;

    public AnimHelper(Activity activity) {
        this.activity = activity;
    }

    public void animateFromLeft(View view) {
        // A translation of minus the right edge puts that edge at the parent's 0: a view laid out
        // from 40 to 240 starts at -200 to 0.
        slideIn(view, -view.getRight(), 0);
    }

    public void animateFromRight(View view) {
        // Screen width minus the left edge puts the view's left edge on the screen's right edge.
        slideIn(view, activity.getResources().getDisplayMetrics().widthPixels - view.getLeft(), 0);
    }

    public void animateFromTop(View view) {
        slideIn(view, 0, -view.getBottom());
    }

    public void animateFromBottom(View view) {
        slideIn(view, 0, activity.getResources().getDisplayMetrics().heightPixels - view.getTop());
    }

    private void slideIn(View view, float fromX, float fromY) {
        view.setTranslationX(fromX);
        view.setTranslationY(fromY);
        view.animate().translationX(0).translationY(0).setDuration(SLIDE_DURATION).start();
    }

    /**
     * Fades the view in when visibility is VISIBLE, otherwise fades it out and then applies it.
     */
    public void animateView(final View view, final int visibility, int duration) {
        boolean show = visibility == View.VISIBLE;
        if (show) {
            // The view turns transparent before it becomes visible, so the fade-in never flashes
            // at full opacity.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // When hiding, the visibility is applied only at the end, so the view stays drawn while it
        // fades out.
        view.animate().alpha(show ? 1f : 0f).setDuration(duration)
                .withEndAction(() -> view.setVisibility(visibility)).start();
    }

    public void moveView(View view, float toX, Speed speed, int duration) {
        move(ObjectAnimator.ofFloat(view, "x", toX), speed, duration);
    }

    public void moveView(View view, float fromX, float toX, Speed speed, int duration) {
        move(ObjectAnimator.ofFloat(view, "x", fromX, toX), speed, duration);
    }

    private void move(ObjectAnimator animator, Speed speed, int duration) {
        if (speed == Speed.StartSlowAndIncrease) {
            animator.setInterpolator(new AccelerateInterpolator());
        }
        animator.setDuration(duration);
        animator.start();
    }
}
