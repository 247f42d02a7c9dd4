// Stand-in for Google Analytics v4 (no served version runs beside Firebase here): hands out
// trackers that only log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /**
     * configResId names the tracker configuration; the stand-in has nothing to configure.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
