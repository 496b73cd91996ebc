// Stand-in for the Facebook SDK (login): LoginManager. No Facebook code, no login screen and no network:
// a login answers later on the main thread with the account of the system property stub.facebook.account
// ("id|email|firstName|lastName|photoUrl"). Unset = the user cancelled; a value that is not five
// '|'-separated parts with an id = an error.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The callback that gets the answer of the next logins (replaces an earlier one).
     */
    public synchronized void registerCallback(FacebookCallback<LoginResult> callback) {
        // Takes no CallbackManager; the SDK's registerCallback takes one along with the callback.
        this.callback = callback;
    }

    /**
     * On success the new token becomes AccessToken.getCurrentAccessToken() and the registered
     * callback (if any) gets onSuccess; otherwise onCancel or onError and the current token is
     * unchanged.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target;
        synchronized (this) {
            target = callback;
        }
        // Answers straight on the main thread; with the SDK, the answer comes through the
        // activity's onActivityResult, passed to a CallbackManager.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String account = System.getProperty("stub.facebook.account");
                if (account == null || account.isEmpty()) {
                    if (target != null) {
                        target.onCancel();
                    }
                    return;
                }
                String[] parts = account.split("\\|", -1);
                if (parts.length != 5 || parts[0].isEmpty()) {
                    if (target != null) {
                        target.onError(new FacebookException("stub.facebook.account is not id|email|firstName|lastName|photoUrl"));
                    }
                    return;
                }
                for (int i = 0; i < parts.length; i++) {
                    if (parts[i].isEmpty()) {
                        parts[i] = null;
                    }
                }
                AccessToken accessToken = new AccessToken(parts[0], parts[1], parts[2], parts[3], parts[4]);
                AccessToken.setCurrentAccessToken(accessToken);
                if (target != null) {
                    target.onSuccess(new LoginResult(accessToken));
                }
            }
        });
    }

    /**
     * Afterwards AccessToken.getCurrentAccessToken() is null.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
