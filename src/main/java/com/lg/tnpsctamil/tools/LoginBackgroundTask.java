/*
 * Runs social login against the app's user check. googleUserExists or facebookUserExists stores
 * the activity and the cached location, builds a LoginRequest from the profile and device data,
 * and sends it through UserApiCalls.checkLgUser. The reply later comes back through
 * checkUserResponse; a response with data is saved under "ActiveUser" and then reported to the
 * login screen on the UI thread. The request builders read the activity and lgLocation fields, so
 * those must be set before they run, as both entry methods do.
 */
package com.lg.tnpsctamil.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LoginActivity;
import com.lg.tnpsctamil.apicalls.UserApiCalls;
import com.lg.tnpsctamil.enums.LoginType;
import com.lg.tnpsctamil.pojos.LGLocation;
import com.lg.tnpsctamil.pojos.request.LoginRequest;
import com.lg.tnpsctamil.pojos.response.UserResponse.UserResponse;
import com.lg.tnpsctamil.pojos.social.FacebookUserprofile;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class LoginBackgroundTask {
    private static final String TAG = LoginBackgroundTask.class.getName();
    @Bean
    LGGooglePlusTools lgGooglePlusTools;
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    Activity activity;
    /**
     * The request built by a set* method and sent by checkLgUser; each new build replaces the
     * previous one.
     */
    LoginRequest checkUserRequest;
    String googleEmail;
    UserResponse checkUserResponse;
    FacebookUserprofile facebookUserprofile;
    Gson gson = new GsonBuilder().create();
    /**
     * Location cached under "CurrentLocation", re-read at the start of each login. It is null when
     * nothing was saved.
     */
    LGLocation lgLocation;

    public LoginBackgroundTask() {
    }

    public void googleUserExists(Person currentPerson, String currentPersonEmail, Activity activity) {
        lgLocation = (LGLocation) LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation");
        this.googleEmail = currentPersonEmail;
        // The activity must be stored before the request is built, because the builder reads
        // ANDROID_ID through its content resolver.
        this.activity = activity;
        setCheckGoogleStudentRequestData(currentPerson);
        UserApiCalls.checkLgUser(this.checkUserRequest, this.activity);
    }

    /**
     * A null given or family name or a null email becomes "". Latitude and longitude are sent only
     * when a cached location exists and are otherwise left unset.
     */
    public void setCheckGoogleStudentRequestData(Person currentPerson) {
        this.checkUserRequest = new LoginRequest();
        this.checkUserRequest.setSocial_login_id(currentPerson.getId());
        this.checkUserRequest.setDevice_platform("Android");
        this.checkUserRequest.setDevice_uuid(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        this.checkUserRequest.setDevice_token(LGSharedPreferences.getString("DeviceToken"));
        this.checkUserRequest.setDevice_model(LGTools.getDeviceModel());
        this.checkUserRequest.setDevice_name(LGTools.getDeviceName());
        this.checkUserRequest.setDevice_version(Build.VERSION.SDK_INT + "");
        if (currentPerson.getName().getGivenName() != null)
            this.checkUserRequest.setF_name(currentPerson.getName().getGivenName());
        else
            this.checkUserRequest.setF_name("");
        if (currentPerson.getName().getFamilyName() != null)
            this.checkUserRequest.setL_name(currentPerson.getName().getFamilyName());
        else
            this.checkUserRequest.setL_name("");
        if (googleEmail != null)
            this.checkUserRequest.setEmail_id(googleEmail);
        else
            this.checkUserRequest.setEmail_id("");
        this.checkUserRequest.setLogin_type(LoginType.GoogleApp.getLoginTypeCode());
        if (lgLocation != null) {
            this.checkUserRequest.setLatitude(lgLocation.getLatitude() + "");
            this.checkUserRequest.setLongitude(lgLocation.getLongitude() + "");
        }
        // Swap the size suffix of the profile image URL for a larger one
        String googleProfilePic = currentPerson.getImage().getUrl();
        // The URL must have at least two characters, or substring throws. Example:
        // ".../photo.jpg?sz=50" loses "50" and becomes ".../photo.jpg?sz=450".
        googleProfilePic = googleProfilePic.substring(0, googleProfilePic.length() - 2) + "450";
        this.checkUserRequest.setProfile_image(googleProfilePic);
    }

    @UiThread
    public void hideLoderGifImage() {
        LGTools.StopProgressHUD();
    }

    /**
     * A null response or null data stores nothing and does not notify the login screen.
     */
    public void checkUserResponse(UserResponse checkUserResponse, Activity activity) {
        this.activity = activity;
        this.checkUserResponse = checkUserResponse;
        if (checkUserResponse != null && checkUserResponse.getData() != null) {
            LGSharedPreferences.setResponsePreference(checkUserResponse.getData(), "ActiveUser");
            gotoLandingPage();
        }
    }

    /**
     * Compares the simple class name, so only an activity whose class is named exactly
     * "LoginActivity_" is told the login finished; any other activity is left alone.
     */
    @UiThread
    void updateUI() {
        if ("LoginActivity_".equals(activity.getClass().getSimpleName())) {
            LoginActivity loginActivity = (LoginActivity) activity;
            loginActivity.loginProcessFinished();
        }
    }

    private void gotoLandingPage() {
        updateUI();
    }

    public void facebookUserExists(FacebookUserprofile facebookUserprofile, Activity activity) {
        lgLocation = (LGLocation) LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation");
        this.facebookUserprofile = facebookUserprofile;
        this.activity = activity;
        // Unlike the Google path, a failure while building or sending the request is caught here
        // and only logged when logging is on.
        try {
            setCheckFacebookStudentRequestData();
            UserApiCalls.checkLgUser(this.checkUserRequest, this.activity);
        } catch (Exception e) {
            if (LogFlag.bLogOn)
                Log.e(TAG, "Error facebookUserExists", e);
        }
    }

    @SuppressLint("HardwareIds")
    public void setCheckFacebookStudentRequestData() {
        this.checkUserRequest = new LoginRequest();
        this.checkUserRequest.setSocial_login_id(facebookUserprofile.getToken_for_business());
        this.checkUserRequest.setLogin_type(LoginType.FacebookApp.getLoginTypeCode());
        if (facebookUserprofile.getEmail() != null)
            this.checkUserRequest.setEmail_id(facebookUserprofile.getEmail());
        else
            this.checkUserRequest.setEmail_id("");
        if (facebookUserprofile.getFirst_name() != null)
            this.checkUserRequest.setF_name(facebookUserprofile.getFirst_name());
        else
            this.checkUserRequest.setF_name("");
        if (facebookUserprofile.getLast_name() != null)
            this.checkUserRequest.setL_name(facebookUserprofile.getLast_name());
        else
            this.checkUserRequest.setL_name("");
        this.checkUserRequest.setDevice_platform("Android");
        this.checkUserRequest.setDevice_uuid(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        this.checkUserRequest.setDevice_token(LGSharedPreferences.getString("DeviceToken"));
        this.checkUserRequest.setDevice_model(LGTools.getDeviceModel());
        this.checkUserRequest.setDevice_name(LGTools.getDeviceName());
        this.checkUserRequest.setDevice_version(Build.VERSION.SDK_INT + "");
        if (lgLocation != null) {
            this.checkUserRequest.setLatitude(lgLocation.getLatitude() + "");
            this.checkUserRequest.setLongitude(lgLocation.getLongitude() + "");
        }
        this.checkUserRequest.setProfile_image(facebookUserprofile.getFacebookImage());
    }

    /**
     * The activity must already be set, because its resources are read before LGTools checks for
     * null. The message then appears as a toast.
     */
    @UiThread
    public void showAlertDialog(String title, String message) {
        LGTools.setAlertDialogContent(activity, title, message, activity.getResources().getColor(R.color.colorPrimary));
    }
}
