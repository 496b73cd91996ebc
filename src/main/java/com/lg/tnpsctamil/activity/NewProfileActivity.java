/*
 * Shows the signed-in user's name, picture and grade, and lets them change language, open
 * subscriptions or log out. After the views are bound, init checks the network, fills the views
 * from LGConstant.activeUser and LGConstant.selectedGrade, and registers click handlers. When the
 * stored "LoginType" is the Google code, it also builds a GoogleApiClient, shares it with
 * lgGooglePlusTools and starts connecting it. Logout signs out of Google or Facebook according to
 * that stored type and clears saved preference keys. onDestroy disconnects the client whenever one
 * was built.
 */
package com.lg.tnpsctamil.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.LoginType;
import com.lg.tnpsctamil.fcm.FCMRegistrationIntentService;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGGooglePlusTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LGSupport;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as its own click listener and as the GoogleApiClient callback target, so every button and
 * connection event ends up in the methods below.
 */
@Fullscreen
@EActivity(R.layout.activity_new_profile)
public class NewProfileActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Stays null unless the stored login type is the Google code, because init only builds it in
     * that case.
     */
    GoogleApiClient mGoogleApiClient;

    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @Bean
    LGGooglePlusTools lgGooglePlusTools;

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.title)
    TextView toolBarTitle;

    @ViewById(R.id.profileName)
    TextView profileName;

    @ViewById(R.id.profileIcon)
    ImageView profileIcon;

    @ViewById(R.id.profileImageText)
    TextView profileImageText;

    @ViewById(R.id.selectedGrade)
    TextView selectedGrade;

    @ViewById(R.id.changeButton)
    TextView changeButton;

    @ViewById(R.id.subscriptionLayout)
    RelativeLayout subscriptionLayout;

    @ViewById(R.id.logoutButton)
    Button logoutButton;

    private static final String TAG = NewProfileActivity.class.getName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers non-Google logins, where no client was ever built.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @AfterViews
    public void init() {
        // Check the internet connection
        LGTools.checkInternetStatus(this);

        //Setting the broadcast listener for network change
        NetworkUtil.setOnNetworkChangeListener(this);

        setData();
        clicklistener();

        // Returns null when nothing is stored, so both checks are needed before equalsIgnoreCase;
        // the comparison ignores letter case.
        String loginType = LGSharedPreferences.getString("LoginType");

        if (loginType != null && loginType.equalsIgnoreCase(LoginType.GoogleApp.getLoginTypeCode())) {
            // Built on the application context, and it reports back through this activity's
            // onConnected, onConnectionSuspended and onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(Auth.GOOGLE_SIGN_IN_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // The tools bean is given this same instance, so the connect below and any later
            // sign-out act on one shared client.
            lgGooglePlusTools.setmGoogleApiClient(mGoogleApiClient);

            // connect() returns at once; success or failure arrives later through the callbacks at
            // the end of this class.
            lgGooglePlusTools.getmGoogleApiClient().connect();
        }
    }

    private void clicklistener() {
        changeButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        subscriptionLayout.setOnClickListener(this);
    }

    private void setData() {
        // First and last name are joined with one space, so "Anu" and "Raj" give "Anu Raj"; the
        // same string is shown and passed to checkAndSetImageCircular.
        String name = LGConstant.activeUser.getF_name() + " " + LGConstant.activeUser.getL_name();

        LGSupport.checkAndSetImageCircular(profileIcon, profileImageText, LGConstant.activeUser.getProfile_image(), name, this);
        selectedGrade.setText(LGConstant.selectedGrade.getTitle());
        profileName.setText(name);
    }

    // toolbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The analytics event is sent before the screen closes, while this activity is
                // still a valid context.
                lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // toolbar button
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the home button and the system back key both just
        // close this screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in clicklistener reach here, and any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.changeButton:
                goToSelectedScreen(NewProfileActivity.this, LanguageActivity_.class);
                break;
            case R.id.logoutButton:
                onLogout();
                break;
            case R.id.subscriptionLayout:
                goToSelectedScreen(NewProfileActivity.this, SubscriptionActivity_.class);
                break;
        }
    }

    public void onLogout() {
        // The exit event goes out first, before any sign-out or clearing happens.
        lgAnalyticsTools.reportEvents(NewProfileActivity.this, getString(R.string.event_SideMenu), getString(R.string.action_Exit), "");

        final String loginType = LGSharedPreferences.getString("LoginType");

        // The move to the language screen is requested before the sign-out steps and preference
        // clearing below run.
        goToSelectedScreen(NewProfileActivity.this, LanguageActivity_.class);

        if (loginType != null) {
            // mGoogleApiClient was built in init only for this same login type, so it is set on
            // this path.
            if (loginType.equalsIgnoreCase(LoginType.GoogleApp.getLoginTypeCode())) {
                lgGooglePlusTools.setmGoogleApiClient(mGoogleApiClient);
                // Sign-out runs only on a connected client, and if the connection is not yet up no
                // Google sign-out happens here.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                    // Disconnecting and then connecting again leaves the client usable after the
                    // sign-out.
                    mGoogleApiClient.disconnect();
                    mGoogleApiClient.connect();
                }
            }

            if (loginType.equalsIgnoreCase(LoginType.FacebookApp.getLoginTypeCode())) {
                // The Facebook SDK is initialized before LoginManager is used to log out.
                FacebookSdk.sdkInitialize(NewProfileActivity.this);
                LoginManager.getInstance().logOut();
            }
        }

        // Four keys are cleared here; "LoginType" is not one of them.
        LGSharedPreferences.clear("ActiveUser");
        LGSharedPreferences.clear("DeviceToken");
        LGSharedPreferences.clear("SelectedLanguage");
        LGSharedPreferences.clear("SelectedGrade");
    }

    public void unRegisterGcm() {

        // deleteInstanceId blocks on network I/O, so the work runs on a new background thread and
        // not on the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The stored token is cleared before the instance id is deleted, so the
                    // cleared state is in place even if deletion throws.
                    LGSharedPreferences.clear("DeviceToken");
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Intent itent;
                    FCMRegistrationIntentService registrationService = new FCMRegistrationIntentService();
                    itent = new Intent(getApplicationContext(), registrationService.getClass());
                    // From Android O, background apps must start services with
                    // startForegroundService, and the started service then has to call
                    // startForeground soon after.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(itent);
                    } else {
                        startService(itent);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Only failures that offer a resolution are handled, and all other failures are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                // Starts the resolution screen with request code 1.
                connectionResult.startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the connection is simply tried again.
                mGoogleApiClient.connect();
            }
        }
    }
}
