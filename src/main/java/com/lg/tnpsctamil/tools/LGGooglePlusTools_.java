/*
 * A generated singleton subclass of LGGooglePlusTools: getInstance_ builds the one instance on the
 * first call and returns it afterwards. The instance keeps the application context, never the
 * caller's activity. init_ runs once, right after construction.
 */
package com.lg.tnpsctamil.tools;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LGGooglePlusTools_
        extends LGGooglePlusTools {

    /**
     * Always the application context taken in getInstance_.
     */
    private Context context_;
    /**
     * Static, so the instance lives as long as the process does.
     */
    private static com.lg.tnpsctamil.tools.LGGooglePlusTools_ instance_;

    /**
     * Private, so getInstance_ is the only way to get an instance.
     */
    private LGGooglePlusTools_(Context context) {
        context_ = context;
    }

    /**
     * Created once, lazily, with the application context so no activity is held.
     */
    public static com.lg.tnpsctamil.tools.LGGooglePlusTools_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is detached while the instance is built and restored
            // afterwards, so construction registers nothing with it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new com.lg.tnpsctamil.tools.LGGooglePlusTools_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // LGGooglePlusTools has no injected fields.
    }

}
