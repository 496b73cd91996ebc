/*
 * Fetches current-affairs data and a current-affairs quiz from the server, then hands each result
 * to the screen that asked for it. Each public method casts the caller to BaseActivity, shows a
 * progress dialog, calls RestTools.initUserApi() and subscribes to the matching RestTools.get()
 * call. The request runs on an IO thread and its callbacks run on the main thread. On success
 * onNext hides the dialog and passes the body to LandingActivity or CaQuizActivity. onError hides
 * the dialog and logs, and delivers nothing.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.CaQuizActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuizResponse;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairsResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

/**
 * All methods are static and return as soon as they subscribe, before any response arrives.
 */
public class CurrentAffairsApiCalls {
    /**
     * Each call overwrites this with the caller's simple class name, and the callbacks read it
     * when they log. If two requests are in flight, both log under the name set by the later call.
     */
    private static String TAG;

    /**
     * The activity must be a BaseActivity for the dialog calls and a LandingActivity for the cast
     * in onNext.
     */
    public static void getRecommendedCurrentAffairs(int serverId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        // This dialog is hidden in onNext or onError and never in onCompleted, so every path that
        // ends the request must call hideProgressDialog.
        baseActivity.showProgressDialog("Fetching Current Affairs...");
        RestTools.initUserApi();
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread.
        // observeOn(mainThread) delivers the callbacks on the UI thread, where the dialog and
        // activity can be touched.
        RestTools.get()
                .getRecommendedCurrentAffairs(serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CurrentAffairsResponse>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext when a request completes. It only logs, so no UI state
                        // depends on it.
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<CurrentAffairsResponse> response) {
                        // Retrofit delivers non-2xx responses through onNext, and their body is
                        // null. Wrapping them in an HttpException sends them down the same path as
                        // network failures, and the return keeps body() from being read.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        // response.body().toString() is evaluated only when bLogOn is set.
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        // The parsed body is passed on as is. When the request fails, the landing
                        // screen gets no call at all.
                        landingActivity.setCurrentAffairsResponse(response.body());
                    }
                });
    }

    /**
     * Same flow as getRecommendedCurrentAffairs, except that the date is sent to the server
     * unchanged along with serverId.
     */
    public static void getCurrentAffairsByDate(int serverId, long date, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("Fetching Current Affairs...");
        RestTools.initUserApi();
        RestTools.get()
                .getCurrentAffairsByDate(serverId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CurrentAffairsResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<CurrentAffairsResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        landingActivity.setCurrentAffairsResponse(response.body());
                    }
                });
    }

    /**
     * Loads the quiz for one current-affairs item. The caller must be a CaQuizActivity, which
     * receives the body in onNext.
     */
    public static void getCaQuiz(int serverId, int caId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get()
                .getCaQuiz(serverId, caId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CaQuizResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<CaQuizResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        CaQuizActivity caQuizActivity = (CaQuizActivity) activity;
                        // This caller always passes the empty string as the second argument.
                        caQuizActivity.fetchingQuestionProcessFinish(response.body(), "");

                    }
                });
    }


}
