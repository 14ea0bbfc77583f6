/*
 * Holds one Google Analytics tracker built from the R.xml.analytics profile and sends screen-view
 * hits through it. initializeTracker must run before sendRewardScreenView, which sets the screen
 * name on the shared tracker and then sends a hit.
 */
package za.co.velnelin.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import za.co.velnelin.R;

public class AnalyticsManager {

    Context mContext;
    Tracker mTracker;

    public AnalyticsManager(Context context) {
        mContext = context;
    }

    /**
     * The synchronized null check makes repeated or concurrent calls build the tracker only once.
     */
    synchronized public void initializeTracker() {
        if (mTracker == null) {
            int profile = R.xml.analytics;
            GoogleAnalytics ga = GoogleAnalytics.getInstance(mContext);
            // With dry run off, hits are really dispatched, and the library logs only errors.
            ga.setDryRun(false);
            ga.getLogger().setLogLevel(Logger.LogLevel.ERROR);
            mTracker = ga.newTracker(profile);
        }
    }

    public void sendRewardScreenView(String screenName) {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        Log.i("Tracker ", " Send Screen " + screenName);
    }
}
