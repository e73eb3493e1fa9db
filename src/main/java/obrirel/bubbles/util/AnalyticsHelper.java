/*
 * Builds one Google Analytics event hit from a category and an action and sends it through the
 * tracker the application holds.
 */
package obrirel.bubbles.util;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

import obrirel.bubbles.BubbleBreakerApplication;

/**
 * Sends events through the application's tracker.
 */
public class AnalyticsHelper {
    /**
     * Works only when the activity's application is a BubbleBreakerApplication, since any other
     * type fails the cast.
     */
    public static void trackEvent(Activity activity, String category, String action) {
        ((BubbleBreakerApplication) activity.getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
}
