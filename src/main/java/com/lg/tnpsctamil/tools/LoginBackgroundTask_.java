/*
 * Supplies LoginBackgroundTask objects. Unlike the singleton tools, each getInstance_ call makes a
 * new object bound to the given context, with the LGAnalyticsTools and LGGooglePlusTools beans
 * injected. updateUI, hideLoderGifImage and showAlertDialog are overridden to hand the base call
 * to UiThreadExecutor with zero delay, so callers on any thread get that UI work run on the main
 * thread.
 */
package com.lg.tnpsctamil.tools;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

public final class LoginBackgroundTask_
        extends LoginBackgroundTask {

    private Context context_;

    private LoginBackgroundTask_(Context context) {
        context_ = context;
        init_();
    }

    public static com.lg.tnpsctamil.tools.LoginBackgroundTask_ getInstance_(Context context) {
        return new com.lg.tnpsctamil.tools.LoginBackgroundTask_(context);
    }

    private void init_() {
        lgAnalyticsTools = com.lg.tnpsctamil.tools.LGAnalyticsTools_.getInstance_(context_);
        lgGooglePlusTools = com.lg.tnpsctamil.tools.LGGooglePlusTools_.getInstance_(context_);
    }

    /**
     * Swaps in a new context and runs the injection again, re-fetching both beans for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void updateUI() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginBackgroundTask_.super.updateUI();
            }
        }, 0L);
    }

    @Override
    public void hideLoderGifImage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginBackgroundTask_.super.hideLoderGifImage();
            }
        }, 0L);
    }

    @Override
    public void showAlertDialog(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginBackgroundTask_.super.showAlertDialog(title, message);
            }
        }, 0L);
    }

}
