// Stand-in for Google Play services (auth): GoogleSignInApi. No Google code; signing out forgets the
// Google account signed in through the GoogleApiClient stand-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /**
     * Afterwards no Google account is signed in (GoogleApiClient.getSignedInAccount() returns null)
     * until a sign-in connects again.
     */
    public void signOut(GoogleApiClient client) {
        // Ignores the client; the library's signOut returns a PendingResult.
        GoogleApiClient.clearSignedInAccount();
    }
}
