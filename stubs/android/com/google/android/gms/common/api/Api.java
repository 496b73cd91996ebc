// Stand-in for Google Play services (base): an API that a GoogleApiClient is built with. No Google code;
// it only says whether connecting to it signs a Google account in.
package com.google.android.gms.common.api;

public final class Api {
    /**
     * True for an API that needs a signed-in Google account (the account comes from the system
     * property stub.google.account when the client connects).
     */
    final boolean needsAccount;

    public Api(boolean needsAccount) {
        this.needsAccount = needsAccount;
    }
}
