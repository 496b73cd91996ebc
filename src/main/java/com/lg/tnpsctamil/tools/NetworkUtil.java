/*
 * Receives connectivity broadcasts, turns the current network state into one of three fixed
 * strings, and hands it to a single static listener. The status is read fresh from
 * ConnectivityManager on each broadcast, not from the intent. The listener field is shared by
 * every receiver instance, and passing null to setOnNetworkChangeListener stops forwarding.
 */
package com.lg.tnpsctamil.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver for android.net.conn.CONNECTIVITY_CHANGE (registered in the manifest). Every change is
 * passed as a status string to the screen registered last with setOnNetworkChangeListener.
 */
public class NetworkUtil extends BroadcastReceiver {

    /**
     * Only one listener is kept; each screen registers itself in its init, replacing the one
     * before.
     */
    private static OnNetworkChangeListener onNetworkChangeListener;

    /**
     * Never null: a connected mobile or Wi-Fi network gives one of the two "Connected ..." strings,
     * anything else the not-connected string.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network, which gives the not-connected
        // string.
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // A connected network of any type other than Wi-Fi or mobile falls through to the
        // not-connected string.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Connected to Internet with WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Connected to Internet with Mobile Data";
            }
        }
        return "Not connected to Internet";
    }

    public static void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        onNetworkChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = getConnectivityStatusString(context);
        // Broadcasts that arrive before any screen registers are dropped.
        if (onNetworkChangeListener != null) {
            onNetworkChangeListener.onChange(status);
        }
    }
}
