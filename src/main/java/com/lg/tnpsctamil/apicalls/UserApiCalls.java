/*
 * Sends user requests through the shared RestTools service on an io thread and handles the answers
 * on the main thread. Each public method first records the caller's class name as the log tag and
 * calls RestTools.initUserApi so the shared service points at the user API base. checkLgUser sends
 * both success and failure through checkUserResult, which closes the wait indicator in either
 * case. getUserInfo and updateBillingDetails share one kind of observer, which stores a returned
 * user both in preferences and in LGConstant.activeUser.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.request.LoginRequest;
import com.lg.tnpsctamil.pojos.request.UpdateBillingDetails;
import com.lg.tnpsctamil.pojos.response.UserResponse.UserResponse;
import com.lg.tnpsctamil.service.RestTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.LoginBackgroundTask_;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login check and the user's own record. checkLgUser hands its answer to LoginBackgroundTask; the
 * other two keep the returned user as the active one.
 */
public class UserApiCalls {
    /**
     * Overwritten by every call, so it names the latest caller.
     */
    private static String TAG;

    /**
     * Shows the wait indicator that LoginBackgroundTask.hideLoderGifImage closes. A user in the
     * answer is stored by LoginBackgroundTask.checkUserResponse, which then tells the login screen;
     * a failed request or an answer without a user only shows an alert.
     */
    public static void checkLgUser(LoginRequest loginRequest, final Activity activity) {
        TAG = activity.getClass().getSimpleName();
        LGTools.StartProgressHUD(activity, "Logging in");
        // Called before every get() so the shared service uses the user API base, whatever another
        // caller last set it to.
        RestTools.initUserApi();
        // subscribeOn runs the network call on an io thread; observeOn brings the callbacks to the
        // main thread, where checkUserResult touches the UI.
        RestTools.get().checkLgUser(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        // A network or parsing failure is handled like an empty answer: null
                        // reaches checkUserResult, which closes the indicator and shows the alert.
                        checkUserResult(null, activity);
                    }

                    @Override
                    public void onNext(Response<UserResponse> response) {
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body() != null ? response.body().toString() : null);
                        // Retrofit gives a null body for a non-2xx status, so a server error ends
                        // in the same alert as a failed request.
                        checkUserResult(response.body(), activity);
                    }
                });
    }

    private static void checkUserResult(UserResponse userResponse, Activity activity) {
        // The indicator is hidden before either outcome is handled, so success and failure both
        // close it.
        LoginBackgroundTask_ loginBackgroundTask = LoginBackgroundTask_.getInstance_(activity);
        loginBackgroundTask.hideLoderGifImage();
        // Also gives the task its activity, which showAlertDialog needs. Without a user nothing is
        // stored.
        loginBackgroundTask.checkUserResponse(userResponse, activity);
        // A successful request whose answer has no data counts as a failed login.
        if (userResponse == null || userResponse.getData() == null) {
            loginBackgroundTask.showAlertDialog("Login", "Unable to login, please try again");
        }
    }

    /**
     * No progress dialog: the user record is refreshed quietly. On failure only a log line is
     * written.
     */
    public static void getUserInfo(int userId, final Activity activity) {
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveActiveUserObserver());
    }

    /**
     * No progress dialog: it runs alongside the payment request, whose dialog it must not close. On
     * failure only a log line is written.
     */
    public static void updateBillingDetails(UpdateBillingDetails updateBillingDetails, final Activity activity) {
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().updateBillingDetails(updateBillingDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveActiveUserObserver());
    }

    /**
     * Saves the user that getUserInfo or updateBillingDetails returns; on failure only a log line
     * is written.
     */
    private static Observer<Response<UserResponse>> saveActiveUserObserver() {
        // A fresh observer for each call; it keeps no state of its own and logs under the shared
        // TAG.
        return new Observer<Response<UserResponse>>() {
            @Override
            public void onCompleted() {
                if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                // The error stops here: the previous active user stays in place and the calling
                // screen is not told.
                if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
            }

            @Override
            public void onNext(Response<UserResponse> response) {
                if (LogFlag.bLogOn)
                    Log.d("apiUrl---->", "onNext");
                if (LogFlag.bLogOn)
                    Log.d("response.body()---->", response.body() != null ? response.body().toString() : null);
                // As with login, a non-2xx status gives a null body, which saveActiveUser ignores.
                saveActiveUser(response.body());
            }
        };
    }

    /**
     * Stored as "ActiveUser" the same way LoginBackgroundTask stores the logged-in user, so
     * LGSupport.checkLogin reads it back. An answer without a user changes nothing.
     */
    private static void saveActiveUser(UserResponse userResponse) {
        if (userResponse != null && userResponse.getData() != null) {
            // Both the saved copy and the in-memory field are replaced, so a later app start and
            // the running screens see the same user.
            LGSharedPreferences.setResponsePreference(userResponse.getData(), "ActiveUser");
            LGConstant.activeUser = userResponse.getData();
        }
    }
}
