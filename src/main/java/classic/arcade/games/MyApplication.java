/*
 * Keeps the running Application in a static field for code that has no Context, and builds a
 * single Analytics tracker on first use. trackScreenView sets the screen name on that shared
 * tracker before sending, so later event hits carry the same screen until another view is tracked.
 */
package classic.arcade.games;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class: sends the game's screen views and events to Google Analytics.
 */
public class MyApplication extends Application {
    public static String AnalyticsTrackingID="YOUR_ANALYTICS_TRACKING_ID";
    private static MyApplication mInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so getInstance is non-null by
        // the time the game's activities call it.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public synchronized Tracker getGoogleAnalyticsTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(AnalyticsTrackingID);
        }
        return mTracker;
    }

    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label) {
        getGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
