/*
 * Hands text to another app that the user chooses, by wrapping a plain-text ACTION_SEND intent in
 * the system chooser.
 */
package com.lg.tnpsctamil.utils;

import android.app.Activity;
import android.content.Intent;

public class LGShareTools {

    /**
     * Plain text through the system chooser, so the user picks the app to share with.
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
