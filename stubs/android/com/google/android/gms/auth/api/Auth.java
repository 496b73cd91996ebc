// Stand-in for Google Play services (auth): Auth, the Google sign-in API. No Google code.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {
    /**
     * Connecting a client with this API needs no account (as with the real one).
     */
    public static final Api GOOGLE_SIGN_IN_API = new Api(false);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
