// Stand-in for the Facebook SDK (core): AccessToken, a logged-in Facebook user's token. No Facebook code
// and no real token: it carries the account of the system property stub.facebook.account that the
// LoginManager stand-in logged in. The current token is null when logged out.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    final String userId;
    final String email;
    final String firstName;
    final String lastName;
    final String photoUrl;

    /**
     * Takes profile fields and no token string; the SDK's constructor takes the token, application
     * id and user id.
     */
    public AccessToken(String userId, String email, String firstName, String lastName, String photoUrl) {
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoUrl = photoUrl;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
