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
        switch (errorCode) {
            case SUCCESS:
                return null;
            case SIGN_IN_REQUIRED:
                return "Google sign-in required: no account was chosen (stub.google.account is not set)";
            case SIGN_IN_FAILED:
                return "Google sign-in failed: stub.google.account is not id|email|givenName|familyName|photoUrl";
            default:
                return "Google Play services error " + errorCode;
        }
    }

    public boolean hasResolution() {
        return false;
    }

    /**
     * There is never a resolution to start here, so this always throws.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution for " + getErrorMessage());
    }
}
