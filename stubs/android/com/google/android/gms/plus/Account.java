// Stand-in for Google Play services (plus): the account API. No Google code; the account name is the
// email of the Google account signed in through the GoogleApiClient stand-in.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {

    /**
     * The signed-in account's email, or null when there is none. The client must be connected.
     */
    public String getAccountName(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        String[] account = GoogleApiClient.getSignedInAccount();
        return account == null ? null : account[1];
    }
}
