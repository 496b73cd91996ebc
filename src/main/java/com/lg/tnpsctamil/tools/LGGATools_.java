/*
 * Supplies the single process-wide LGGATools instance. The first getInstance_ call builds it with
 * the application context and fills its lgApplication field from LGApplication_.getInstance(), and
 * later calls return the same object. The view-change notifier is set aside during construction
 * and restored afterwards.
 */
package com.lg.tnpsctamil.tools;

import android.content.Context;

import com.lg.tnpsctamil.pojos.common.LGApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LGGATools_
        extends LGGATools {

    private Context context_;
    private static com.lg.tnpsctamil.tools.LGGATools_ instance_;

    private LGGATools_(Context context) {
        context_ = context;
    }

    public static com.lg.tnpsctamil.tools.LGGATools_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new com.lg.tnpsctamil.tools.LGGATools_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        lgApplication = LGApplication_.getInstance();
    }

}
