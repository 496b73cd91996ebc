/*
 * Loads the list of servers and the grades for one server, each for its own screen. Both methods
 * show a "loading" dialog, call RestTools.initUserApi(), run the request on an IO thread and
 * handle the response on the main thread. On success the body goes to LanguageActivity.setResponse
 * or GradeActivity.setResponse. On failure or a non-2xx reply, the dialog is hidden, the error is
 * logged, and nothing is delivered.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.GradeActivity;
import com.lg.tnpsctamil.activity.LanguageActivity;
import com.lg.tnpsctamil.pojos.response.GradeResponse.GradeResponse;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.LanguageResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

public class GeneralApiCalls {
    /**
     * Set to the calling activity's simple class name by each method and read later by the
     * callbacks' log lines.
     */
    private static String TAG;

    /**
     * Needs no parameters besides the activity, which must be a LanguageActivity for the result to
     * be delivered.
     */
    public static void getAllServers(final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get()
                .getAllServers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LanguageResponse>>() {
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
                    public void onNext(Response<LanguageResponse> response) {
                        // A non-2xx reply comes through onNext with no usable body, so it is
                        // handed to onError, which hides the dialog.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        LanguageActivity languageActivity = (LanguageActivity) activity;
                        languageActivity.setResponse(response.body());

                    }
                });
    }

    /**
     * serverId is passed straight to getGradeByServer. The caller must be a GradeActivity for
     * onNext's cast to succeed.
     */
    public static void getGradeByServerId(int serverId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get()
                .getGradeByServer(serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GradeResponse>>() {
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
                    public void onNext(Response<GradeResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        // The dialog is hidden before the body is delivered, so setResponse runs
                        // with it already dismissed.
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        GradeActivity gradeActivity = (GradeActivity) activity;
                        gradeActivity.setResponse(response.body());

                    }
                });
    }
}
