// Stand-in for Firebase (instance id): FirebaseInstanceId. No Firebase code and no network: the device's
// push token is the system property stub.push.token (unset = no token yet).
package com.google.firebase.iid;

import android.os.Looper;

import java.io.IOException;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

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
     * Deletes the instance id and with it the token: getToken() is null until a new token is given
     * (stub.push.token set again). Blocking work, so, like the real one, refused on the main thread.
     */
    public void deleteInstanceId() throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        System.clearProperty("stub.push.token");
    }
}
