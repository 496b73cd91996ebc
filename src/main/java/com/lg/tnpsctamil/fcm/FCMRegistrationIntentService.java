/*
 * Runs on the IntentService worker thread when the service is started, reads the current Firebase
 * instance-ID token and writes it to preferences; each run with a token overwrites the earlier
 * value.
 */
package com.lg.tnpsctamil.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

/**
 * Gets the push token of this device and saves it as "DeviceToken", where the login request reads
 * it (LoginBackgroundTask). Runs on its own worker thread and stops when done.
 */
public class FCMRegistrationIntentService extends IntentService {
    private static final String TAG = FCMRegistrationIntentService.class.getName();

    public FCMRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getToken returns null until a token has been issued, so a later start of this service is
        // needed to save one.
        String token = FirebaseInstanceId.getInstance().getToken();
        // Without a token yet, nothing is saved and the login request sends none.
        if (token != null) {
            LGSharedPreferences.saveString("DeviceToken", token);
        }
        // Logs only whether a token was saved, never the token itself.
        if (LogFlag.bLogOn)
            Log.d(TAG, "DeviceToken saved: " + (token != null));
    }
}
