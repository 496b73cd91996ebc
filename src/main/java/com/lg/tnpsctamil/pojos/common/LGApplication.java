/*
 * Application class that keeps the application context in a static field for code with no Context
 * of its own, and lazily builds one analytics tracker. onCreate sets the context first, then
 * starts the push registration service. The tracker is created at most once, under the instance
 * lock.
 */
package com.lg.tnpsctamil.pojos.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lg.tnpsctamil.fcm.FCMRegistrationIntentService;

import org.androidannotations.annotations.EApplication;

/**
 * Holds the application context for static helpers and the analytics tracker LGGATools reports
 * through; registers the device for push messages on start.
 */
@EApplication
public class LGApplication extends Application {

    /**
     * No real analytics property: the tracker only labels the hits it records.
     */
    private static final String TRACKING_ID = "UA-00000000-0";

    /**
     * Static, so it is null until onCreate runs and then holds the application context for the
     * whole process.
     */
    private static Context context;

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the service is started, so anything running from then on sees a non-null
        // context.
        context = getApplicationContext();
        // The service fetches the push token and saves it as "DeviceToken" for the login request.
        startService(new Intent(this, FCMRegistrationIntentService.class));
    }

    /**
     * Application context; safe to call from background threads once the application has started.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Created on first use and then shared by every report.
     */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized, so two threads calling at once cannot both see null and
        // build two trackers.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
