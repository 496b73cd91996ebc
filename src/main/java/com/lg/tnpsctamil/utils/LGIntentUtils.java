/*
 * Acts on behalf of an activity: it can close the app's whole task, or it can open a URL with
 * whatever app handles a VIEW intent. When no app can handle the URL, the user gets a toast
 * instead of a crash.
 */
package com.lg.tnpsctamil.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.lg.tnpsctamil.tools.LGTools;

public class LGIntentUtils {

    private static final String TAG = LGIntentUtils.class.getName();

    /**
     * Finishes this activity and every activity below it in the task (the setup screens are
     * started without finishing), so the app closes.
     */
    public static void exitApplication(Activity activity) {
        activity.finishAffinity();
    }

    public static void openUrlInBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (LogFlag.bLogOn)
                Log.e(TAG, e.toString());
            LGTools.showToast("Unable to open the link");
        }
    }
}
