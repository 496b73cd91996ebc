// Stand-in for Google Play services (base): GoogleApiClient. No Google code and no network: connect()
// answers on the main thread, like the real client; an API that needs an account signs in the account
// given in the system property stub.google.account ("id|email|givenName|familyName|photoUrl"). With the
// property unset the connection fails with SIGN_IN_REQUIRED (the sign-in was cancelled); a value that is
// not five '|'-separated parts with an id fails with SIGN_IN_FAILED. Other APIs connect at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    /**
     * The Google account signed in to this app (id, email, givenName, familyName, photoUrl; an empty
     * part is null), or null. App-wide like the real sign-in: it outlives the client that signed in
     * and is cleared by Auth.GoogleSignInApi.signOut.
     */
    private static String[] signedInAccount;

    private final Context context;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis, connectionCallbacks, connectionFailedListeners);
        }
    }

    private GoogleApiClient(Context context, List<Api> apis, List<ConnectionCallbacks> connectionCallbacks,
                            List<OnConnectionFailedListener> connectionFailedListeners) {
        this.context = context;
        this.apis = new ArrayList<>(apis);
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
        this.connectionFailedListeners = new ArrayList<>(connectionFailedListeners);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The answer (onConnected or onConnectionFailed) comes later on the main thread.
     */
    public void connect() {
        // Each call posts a new attempt, even when the client is already connected or an answer is
        // pending, so the callbacks can run again; the library's connect() does nothing when the
        // client is connected or connecting.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finishConnect();
            }
        });
    }

    private void finishConnect() {
        ConnectionResult failure = null;
        if (needsAccount()) {
            String account = System.getProperty("stub.google.account");
            if (account == null || account.isEmpty()) {
                failure = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
            } else {
                String[] parts = account.split("\\|", -1);
                if (parts.length != 5 || parts[0].isEmpty()) {
                    failure = new ConnectionResult(ConnectionResult.SIGN_IN_FAILED);
                } else {
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].isEmpty()) {
                            parts[i] = null;
                        }
                    }
                    synchronized (GoogleApiClient.class) {
                        signedInAccount = parts;
                    }
                }
            }
        }
        connected = failure == null;
        if (failure != null) {
            for (OnConnectionFailedListener listener : connectionFailedListeners) {
                listener.onConnectionFailed(failure);
            }
        } else {
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        }
    }

    private boolean needsAccount() {
        for (Api api : apis) {
            if (api.needsAccount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the connection and any answer still pending; the signed-in account stays signed in.
     */
    public void disconnect() {
        mainHandler.removeCallbacksAndMessages(null);
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Stand-in plumbing (read by the Plus stand-ins): a copy of the signed-in account,
     * {id, email, givenName, familyName, photoUrl}, or null when no Google account is signed in.
     */
    public static synchronized String[] getSignedInAccount() {
        return signedInAccount == null ? null : signedInAccount.clone();
    }

    /**
     * Stand-in plumbing for Auth.GoogleSignInApi.signOut: no Google account is signed in afterwards.
     */
    public static synchronized void clearSignedInAccount() {
        signedInAccount = null;
    }
}
