// Stand-in for the Facebook SDK (core): AccessToken, a logged-in Facebook user's token. No Facebook code
// and no real token: it carries the account of the system property stub.facebook.account that the
// LoginManager stand-in logged in, and the permissions granted. The current token is null when logged out.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    final String userId;
    final String email;
    final String firstName;
    final String lastName;
    final String photoUrl;
    final Set<String> permissions;

    public AccessToken(String userId, String email, String firstName, String lastName, String photoUrl,
                       Collection<String> permissions) {
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoUrl = photoUrl;
        this.permissions = new HashSet<>(permissions);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
