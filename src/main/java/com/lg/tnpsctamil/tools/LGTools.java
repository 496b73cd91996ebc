/*
 * Static UI and device helpers shared across screens. They cover HTML parsing, a connectivity
 * check, toasts posted to the main thread, one app-wide progress dialog, the app settings screen,
 * the GET_ACCOUNTS permission flow, opening links, avatar display and device naming. The progress
 * dialog lives in a static field: StartProgressHUD replaces it and StopProgressHUD dismisses it.
 */
package com.lg.tnpsctamil.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.common.LGApplication;
import com.lg.tnpsctamil.utils.LGSupport;
import com.lg.tnpsctamil.utils.LogFlag;

public class LGTools {

    public static ProgressDialog mprogressdialog;
    private static final String TAG = LGTools.class.getName();
    private static final Object monitor = new Object();
    private static LGTools lgTools = null;

    public LGTools() {
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static LGTools getInstance() {
        if (lgTools == null) {
            synchronized (monitor) {
                if (lgTools == null)
                    lgTools = new LGTools();
            }
        }
        return lgTools;
    }

    /**
     * On Android N and later, legacy mode keeps the old spacing between block elements; older
     * releases only offer the one-argument form.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Only the two exact status strings below count as connected. Any other string from
     * NetworkUtil shows the no-internet toast and returns false.
     */
    public static boolean checkInternetStatus(Activity activity) {
        boolean isConnected = true;
        switch (NetworkUtil.getConnectivityStatusString(activity)) {
            case "Connected to Internet with Mobile Data":
                break;
            case "Connected to Internet with WIFI":
                break;
            default:
                showToast(activity.getResources().getString(R.string.noInternetMsg));
                isConnected = false;
        }
        return isConnected;
    }

    /**
     * The toast is posted to the main looper of the application context, so this can be called
     * from any thread. The text is padded with two spaces on each side, and a failure is only
     * logged when logging is on.
     */
    public static void showToast(String text) {
        try {
            Context context = LGApplication.getContext();
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(context, "  " + text + "  ", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        } catch (Exception e) {
            if (LogFlag.bLogOn)
                Log.e(TAG, e.toString());
        }
    }

    /**
     * Shows only the message, as a short toast. Nothing appears when activity, title or message is
     * null or either string is empty.
     */
    public static void setAlertDialogContent(Activity activity, String title, String message, int colour) {
        if (activity == null || title == null || message == null || title.isEmpty() || message.isEmpty())
            return;
        else {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void setAlertDialogContentWB(Activity activity, String title, String message, int colour) {
        if (activity == null || title == null || message == null || title.isEmpty() || message.isEmpty())
            return;
        else {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void animation(Activity activity) {
        activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
    }

    public static void StartProgressHUD(Activity activity, String messageProgress) {
        try {
            // Only the latest dialog is kept, so one still showing is dismissed first; then
            // StopProgressHUD dismisses the only one.
            StopProgressHUD();
            // The dialog cannot be cancelled by Back or by an outside touch, so it stays until
            // StopProgressHUD is called. Any exception while showing it is swallowed.
            mprogressdialog = new ProgressDialog(activity);
            mprogressdialog.setCanceledOnTouchOutside(false);
            mprogressdialog.setCancelable(false);
            mprogressdialog.setMessage(messageProgress);
            mprogressdialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. The field keeps its reference
     * after dismissal.
     */
    public static void StopProgressHUD() {
        try {
            if (mprogressdialog != null && mprogressdialog.isShowing()) {
                mprogressdialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only "digital.ttf" is recognised and loaded from assets; any other name returns null. A null
     * value throws NullPointerException, because a switch on a String does.
     */
    public static Typeface getFontTypeface(String value) {
        Typeface tf = null;
        switch (value) {
            case "digital.ttf":
                tf = Typeface.createFromAsset(LGApplication.getContext().getAssets(), "digital.ttf");
                break;
        }
        return tf;
    }

    /**
     * Opens this app's details page in system settings in a new task, where the user can grant
     * permissions by hand.
     */
    public static void goToSettings(Activity activity) {
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(myAppSettings);
    }

    /**
     * Does nothing if GET_ACCOUNTS is already granted. If a rationale is due, a dialog offers
     * Settings or Cancel, and both dismiss the progress dialog. Otherwise the permission is
     * requested with id as the request code, which comes back to the activity's permission-result
     * callback.
     */
    public static void checkGooglePermission(final Activity activity, int id) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_ACCOUNTS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Please allow permission to login");
                builder.setMessage(activity.getResources().getString(R.string.loginpermissionRequired));
                builder.setPositiveButton("go to Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StopProgressHUD();
                        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(myAppSettings);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StopProgressHUD();
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS},
                        id);
            }
        }
    }

    /**
     * Any failure, such as no app able to handle the URL, is logged only when logging is on.
     */
    public static void openWebPage(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            if (LogFlag.bLogOn)
                Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A valid URL loads the image circle-cropped with the app icon as placeholder, and hides the
     * text. Otherwise the image is hidden and the name is drawn as circular text in the text view.
     */
    public static void checkAndSetImage(ImageView image, TextView textView, String url, String name, Activity activity) {
        if (url != null && URLUtil.isValidUrl(url)) {
            textView.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(activity).asBitmap().load(url).apply(RequestOptions.circleCropTransform()
                    .placeholder(activity.getResources().getDrawable(R.mipmap.app_icon))).into(image);
        } else {
            image.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            LGSupport.makeCircularImageText(textView, name, R.color.colorPrimary);
        }
    }

    /**
     * The startsWith check is case-sensitive. MANUFACTURER "samsung" with MODEL "SM-G960F" gives
     * "Samsung SM-G960F", while MODEL "samsung x1" gives "Samsung x1" with no repeated maker.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Same rule as getDeviceModel, but uses Build.DEVICE. For example, "google" with "redfin"
     * gives "Google redfin".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String deviceName = Build.DEVICE;
        if (deviceName.startsWith(manufacturer)) {
            return capitalize(deviceName);
        } else {
            return capitalize(manufacturer) + " " + deviceName;
        }
    }

    /**
     * Null or empty gives "", and a leading capital is returned unchanged. Otherwise only the
     * first character is raised: "htc one" becomes "Htc one".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
