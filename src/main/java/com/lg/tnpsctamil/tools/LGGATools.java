/*
 * Sends analytics screen views and events through the Tracker that LGApplication.getDefaultTracker
 * returns. AndroidAnnotations injects lgApplication into the generated singleton bean, so the
 * class must be obtained through that bean. An instance made with new keeps lgApplication null.
 */
package com.lg.tnpsctamil.tools;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lg.tnpsctamil.pojos.common.LGApplication;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;

/**
 * One shared instance; sends page views and events through the application's tracker.
 */
@EBean(scope = EBean.Scope.Singleton)
public class LGGATools {
    @App
    LGApplication lgApplication;

    public LGGATools() {
    }

    public void reportPageViewToGoogle(Activity activity, String page) {
        Tracker tracker = lgApplication.getDefaultTracker();
        // The screen name stays set on the shared tracker, so later hits from it carry this page
        // too.
        tracker.setScreenName(page);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void reportActionToGoogle(Activity activity, String category, String action, String label) {
        Tracker tracker = lgApplication.getDefaultTracker();
        // Category, action and label are passed to the event builder as given.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
