// Stand-in for the Facebook SDK (core): FacebookSdk. No Facebook code and no app id; initialising does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
