/*
 * Supplies the screen behaviour that the app's activities share: one progress dialog that the user
 * cannot cancel, helpers that swap a page layout for a spinner, a toast when the network drops,
 * and cleanup when the screen is destroyed. onCreate must run before any show/hide helper, because
 * it builds the dialog those helpers reuse. onRestart repeats the login check while the toolbar
 * button still reads "Login".
 */
package com.lg.tnpsctamil.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.OnNetworkChangeListener;
import com.lg.tnpsctamil.utils.LGSupport;

public class BaseActivity extends AppCompatActivity implements OnNetworkChangeListener {

    /**
     * Built once in onCreate and reused by every dialog helper, so calling those helpers before
     * onCreate would dereference null.
     */
    public ProgressDialog mprogressdialog;

    private String TAG = this.getClass().getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeProgressDialog();
        // The boolean this returns is ignored here.
        LGTools.checkInternetStatus(BaseActivity.this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the login screen: the toolbar's Login button follows the saved user again.
        Button loginButton = findViewById(R.id.toolbarButton);
        if (loginButton != null && "Login".contentEquals(loginButton.getText())) {
            LGSupport.checkLogin(this);
        }
    }

    /**
     * Stores the caller's simple class name under "fromScreen" so the next screen can tell where
     * it came from; the start itself always goes through this activity, not through the activity
     * argument.
     */
    public void goToSelectedScreen(Activity activity, Class next) {
        Intent intent = new Intent(activity, next);
        intent.putExtra("fromScreen", activity.getClass().getSimpleName());
        startActivity(intent);
    }

    public void initializeProgressDialog() {
        mprogressdialog = new ProgressDialog(BaseActivity.this);
        mprogressdialog.setCanceledOnTouchOutside(false);
        mprogressdialog.setCancelable(false);
    }

    /**
     * The activity's layout must contain both pageMainLayout and progressBar, or findViewById
     * returns null and setVisibility throws.
     */
    public void showProgressBar(Activity activity) {
        LinearLayout pageMainLayout = activity.findViewById(R.id.pageMainLayout);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        pageMainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar(Activity activity) {
        LinearLayout pageMainLayout = activity.findViewById(R.id.pageMainLayout);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        pageMainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgressDialog(String msg) {
        mprogressdialog.setMessage(msg);
        mprogressdialog.show();
    }

    /**
     * Nothing resets the horizontal style, so later showProgressDialog calls on the same dialog
     * keep the 0–100 bar.
     */
    public void showUploadProgressDialog(String msg) {
        mprogressdialog.setMessage(msg);
        mprogressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mprogressdialog.setProgress(0);
        mprogressdialog.setMax(100);
        mprogressdialog.show();
    }

    public void hideProgressDialog() {
        // Dismissing only while showing lets onDestroy call this unconditionally.
        if (mprogressdialog.isShowing()) {
            mprogressdialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away avoids leaking the dialog's window. The next line
        // also clears every notification the app has posted, each time any subclass is destroyed.
        hideProgressDialog();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public void onChange(String internetStatus) {
        // Only these two exact strings count as online; any other value shows the no-internet
        // toast, and a null status would throw in the string switch.
        switch (internetStatus) {
            case "Connected to Internet with Mobile Data":
                break;

            case "Connected to Internet with WIFI":
                break;

            default:
                LGTools.showToast(getString(R.string.noInternetMsg));
                break;
        }
    }
}
