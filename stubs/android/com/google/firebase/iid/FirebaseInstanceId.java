// Stand-in for Firebase (instance id): FirebaseInstanceId. No Firebase code and no network: the device's
// push token is the system property stub.push.token (unset = no token yet).
package com.google.firebase.iid;

import java.io.IOException;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    /**
     * Firebase throws IllegalStateException here without an initialized default FirebaseApp; this
     * stub needs none.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The current push token, or null when there is none.
     */
    public String getToken() {
        String token = System.getProperty("stub.push.token");
        return token == null || token.isEmpty() ? null : token;
    }

    /**
     * Does nothing here: the token stays as stub.push.token gives it.
     */
    public void deleteInstanceId() throws IOException {
    }
}
