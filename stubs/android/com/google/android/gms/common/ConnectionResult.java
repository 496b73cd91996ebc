// Stand-in for Google Play services (base): ConnectionResult, the outcome of a GoogleApiClient connection.
// No Google code. The stand-in has no resolution screens (the account picker is the system property
// stub.google.account), so no result has a resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int SIGN_IN_FAILED = 17;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Null for SUCCESS.
     */
    public String getErrorMessage() {
        return errorCode == SUCCESS ? null : "Google sign-in failed, error " + errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    /**
     * Does nothing: no result has a resolution.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
