/*
 * Application subclass that lazily creates one analytics tracker from the app_tracker
 * configuration and returns that same instance on every later call.
 */
package obrirel.bubbles;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class BubbleBreakerApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized, so concurrent first calls cannot create two trackers.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this)
                    .newTracker(R.xml.app_tracker);
        }
        return tracker;
    }
}
