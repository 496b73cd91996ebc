// Stand-in for the Facebook SDK (core): FacebookSdk. No Facebook code and no app id; initialising only
// marks the SDK ready, which LoginManager.getInstance() requires, as the real SDK does.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
