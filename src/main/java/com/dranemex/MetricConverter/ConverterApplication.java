/*
 * Sets up process-wide services at app start and hands out lazily built shared instances. onCreate
 * initializes Firebase, tags crash reports with a build key, stores the analytics instance, routes
 * Timber logs to Crashlytics and applies the saved night mode. tracker() reads that stored
 * analytics instance, so it must only be called after onCreate.
 */
package com.dranemex.MetricConverter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranemex.MetricConverter.remote.CurrencyService;
import com.dranemex.MetricConverter.remote.ServiceFactory;

import timber.log.Timber;

public class ConverterApplication extends Application {
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    private static CurrencyService currencyService;

    /**
     * Synchronized on the class, so concurrent first calls still build a single service.
     */
    synchronized public static CurrencyService currencyService(Context context) {
        if (currencyService == null) {
            // The cached service is given the long-lived application context rather than the
            // caller's.
            currencyService = ServiceFactory.createCurrencyService(context.getApplicationContext());
        }
        return currencyService;
    }

    synchronized public static Tracker tracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }

    @Override public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCustomKey("GIT_SHA", "d860a02");

        sAnalytics = GoogleAnalytics.getInstance(this);

        Timber.plant(new CrashReportingTree());

        new ThemeManager(this).updateTheme();
    }

    private static class CrashReportingTree extends Timber.Tree {
        @Override protected void log(int priority, String tag, String message, Throwable t) {
            // Verbose entries are dropped; every other priority goes to Crashlytics as the message
            // alone, without tag or throwable.
            if (priority == Log.VERBOSE) {
                return;
            }

            FirebaseCrashlytics.getInstance().log(message);
        }
    }
}
