/*
 * Fetches job listings for the landing screen, either the recommended set or the jobs for a given
 * date. Both methods show the activity's progress bar and run the request through RestTools on an
 * IO thread. Results are handled on the main thread. A successful body goes to
 * LandingActivity.setJobsResponse, so both calls feed the same setter. Errors and non-2xx replies
 * hide the bar and are logged without delivering anything.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.pojos.response.JobsResponse.JobsResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

public class JobsApiCalls {

    /**
     * Holds the last caller's simple class name. It is shared by both methods and read when the
     * callbacks log.
     */
    private static String TAG;

    /**
     * The activity is cast to BaseActivity at once and to LandingActivity in onNext, so it must be
     * both.
     */
    public static void getRecommendedJobs(int serverId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        // The bar is shown with this activity and must be hidden with the same one; onNext and
        // onError each do so.
        baseActivity.showProgressBar(activity);
        RestTools.initUserApi();
        RestTools.get()
                .getRecommendedJobs(serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JobsResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressBar(activity);
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<JobsResponse> response) {
                        // Non-2xx replies are turned into an HttpException, so onError hides the
                        // bar and body() is never read.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressBar(activity);
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        landingActivity.setJobsResponse(response.body());
                    }
                });
    }

    /**
     * Differs from getRecommendedJobs only in the endpoint and in sending the date, unchanged,
     * along with serverId.
     */
    public static void getJobsByDate(int serverId, long date, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressBar(activity);
        RestTools.initUserApi();
        RestTools.get()
                .getJobsByDate(serverId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JobsResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressBar(activity);
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<JobsResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressBar(activity);
                        if (bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        landingActivity.setJobsResponse(response.body());
                    }
                });
    }}
