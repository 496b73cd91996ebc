// Stand-in for Google Play services (plus): the account API. No Google code; the account name is the
// email of the Google account signed in through the GoogleApiClient stand-in.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play services also declares clearDefaultAccount and revokeAccessAndDisconnect.
 */
public class Account {

    /**
     * The signed-in account's email, or null when there is none.
     */
    public String getAccountName(GoogleApiClient client) {
        String[] account = GoogleApiClient.getSignedInAccount();
        return account == null ? null : account[1];
    }
}
