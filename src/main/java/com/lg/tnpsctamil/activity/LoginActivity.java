/*
 * Signs the user in through one of two social providers and reports back once the server side has
 * stored the user. init wires the toolbar and both buttons; onClick ignores taps while offline and
 * otherwise starts either the Google path or the Facebook path. The Google path builds a client,
 * connects and reads the person and account name in onConnected; the Facebook path logs in, then
 * parses a Graph me request into a profile. Both paths set loginType just before handing the
 * profile and this activity to LoginBackgroundTask, which later calls loginProcessFinished, so
 * that method saves the right type.
 */
package com.lg.tnpsctamil.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.LoginType;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;
import com.lg.tnpsctamil.pojos.social.FacebookUserprofile;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGGooglePlusTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.LoginBackgroundTask_;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Login with Google or Facebook. The social profile goes to LoginBackgroundTask, which asks the
 * server for the user; when the user is stored, loginProcessFinished returns to the screen that
 * opened this one. A failed or cancelled sign-in sends nothing and the user stays logged out.
 */
@Fullscreen
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tag for the error logs below, which are written only while LogFlag.bLogOn is true.
     */
    private static final String TAG = LoginActivity.class.getName();

    /**
     * Null until the first Google tap and replaced on each later tap. onConnected and
     * onConnectionSuspended read this field, so they always use the newest client.
     */
    GoogleApiClient mGoogleApiClient;

    /**
     * LoginType code of the sign-in in progress; saved as "LoginType" once the login finished.
     */
    String loginType;

    /**
     * The injected beans and the views below are ready before init() runs, since init() is the
     * after-views hook.
     */
    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @Bean
    LGGooglePlusTools lgGooglePlusTools;

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.title)
    TextView toolBarTitle;

    @ViewById(R.id.googleLogin)
    Button googleLogin;

    @ViewById(R.id.facebookLogin)
    Button facebookLogin;

    @AfterViews
    public void init() {
        // Registers this screen for network change callbacks from NetworkUtil.
        NetworkUtil.setOnNetworkChangeListener(this);
        lgAnalyticsTools.reportPageViews(this, "Login");
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so the
        // order matters. The action bar's own title is blanked and the toolbar's TextView shows
        // Login instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText("Login");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        googleLogin.setOnClickListener(this);
        facebookLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When offline, the tap does nothing and the screen stays open.
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        // Ids other than the two login buttons fall through without any action.
        switch (view.getId()) {
            case R.id.googleLogin:
                googleLogin();
                break;
            case R.id.facebookLogin:
                facebookLogin();
                break;
        }
    }

    private void googleLogin() {
        // A second tap replaces the client; the earlier one's pending answer is dropped.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // Built on the application context with this activity as both the connection and failure
        // listener, requesting the Plus API.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .build();
        lgGooglePlusTools.setmGoogleApiClient(mGoogleApiClient);
        // connect() returns at once; the outcome arrives later in onConnected or
        // onConnectionFailed.
        lgGooglePlusTools.getmGoogleApiClient().connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // A null person means the profile could not be read; the sign-in stops with a toast and
        // nothing goes to the server.
        Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
        if (currentPerson == null) {
            LGTools.showToast("Google login failed");
            return;
        }
        // The account name is passed on as the email alongside the person.
        String currentPersonEmail = Plus.AccountApi.getAccountName(mGoogleApiClient);
        loginType = LoginType.GoogleApp.getLoginTypeCode();
        LoginBackgroundTask_.getInstance_(this).googleUserExists(currentPerson, currentPersonEmail, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client, and a successful reconnect runs onConnected again, which
        // repeats the user lookup.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (LogFlag.bLogOn)
            Log.e(TAG, "Google login failed: " + connectionResult.getErrorMessage());
        LGTools.showToast("Google login failed");
    }

    private void facebookLogin() {
        // Initializes the Facebook SDK on every tap before LoginManager is used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        LoginManager.getInstance().registerCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestFacebookProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                LGTools.showToast("Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                if (LogFlag.bLogOn)
                    Log.e(TAG, "Facebook login failed", error);
                LGTools.showToast("Facebook login failed");
            }
        });
        // Asks only for the public_profile and email read permissions; the outcome comes back
        // through the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Asks Facebook for the "me" profile and hands it on as a FacebookUserprofile.
     */
    private void requestFacebookProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object) {
                // A null object means the request produced no profile, so nothing is sent on.
                if (object == null) {
                    LGTools.showToast("Facebook login failed");
                    return;
                }
                FacebookUserprofile facebookUserprofile = new FacebookUserprofile();
                // optString with a null fallback leaves a field null when the response omits it;
                // for example, if email was not granted, email stays null.
                facebookUserprofile.setToken_for_business(object.optString("token_for_business", null));
                facebookUserprofile.setEmail(object.optString("email", null));
                facebookUserprofile.setFirst_name(object.optString("first_name", null));
                facebookUserprofile.setLast_name(object.optString("last_name", null));
                JSONObject picture = object.optJSONObject("picture");
                // The image URL sits at picture.data.url; a missing picture or data object gives a
                // null image instead of an exception.
                JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
                facebookUserprofile.setFacebookImage(pictureData != null ? pictureData.optString("url", null) : null);
                loginType = LoginType.FacebookApp.getLoginTypeCode();
                LoginBackgroundTask_.getInstance_(LoginActivity.this).facebookUserExists(facebookUserprofile, LoginActivity.this);
            }
        });
        Bundle parameters = new Bundle();
        // These fields name what the response must contain for the parsing in onCompleted,
        // including the large picture variant and token_for_business.
        parameters.putString("fields", "id,first_name,last_name,email,token_for_business,picture.type(large)");
        request.setParameters(parameters);
        // Runs off the calling thread; onCompleted fires later with the response.
        request.executeAsync();
    }

    /**
     * Called by LoginBackgroundTask once the user is stored as "ActiveUser".
     */
    public void loginProcessFinished() {
        // loginType was set just before the hand-off, so it names the provider that has just
        // succeeded.
        LGSharedPreferences.saveString("LoginType", loginType);
        // Reads back the user that LoginBackgroundTask stored under ActiveUser and makes it the
        // app-wide active user.
        LGConstant.activeUser = (User) LGSharedPreferences.getResponsePreference(User.class, "ActiveUser");
        // Finishing returns to whatever screen opened this one.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow is reported as an analytics event and then handled like the back
            // button; other items go to the superclass.
            lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
