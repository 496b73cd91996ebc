/*
 * Singleton holder for one GoogleApiClient, so separate callers can share a single client. The
 * getter returns null until the setter has stored one.
 */
package com.lg.tnpsctamil.tools;

import com.google.android.gms.common.api.GoogleApiClient;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class LGGooglePlusTools {
    private GoogleApiClient mGoogleApiClient;

    public LGGooglePlusTools() {
    }

    public GoogleApiClient getmGoogleApiClient() {
        return mGoogleApiClient;
    }

    public void setmGoogleApiClient(GoogleApiClient mGoogleApiClient) {
        this.mGoogleApiClient = mGoogleApiClient;
    }
}
