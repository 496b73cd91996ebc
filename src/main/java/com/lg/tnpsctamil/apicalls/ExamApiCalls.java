/*
 * Fetches the exam list and one exam's details from the server. getExams shows a titled progress
 * dialog and reports to LandingActivity on both success and failure. When the request fails it
 * gives LandingActivity a default-constructed ExamResponse. getExamDetails shows the activity's
 * progress bar instead and hides it when either callback runs. Both methods run the request on an
 * IO thread, handle results on the main thread, and route non-2xx responses through onError as an
 * HttpException.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.ExamDetailsActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.pojos.response.ExamDetailsResponse.ExamDetailsResponse;
import com.lg.tnpsctamil.pojos.response.ExamResponse.ExamResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

public class ExamApiCalls
{
    /**
     * Shared by both methods and reset on each call to the caller's simple class name, which the
     * callbacks use when logging.
     */
    private static String TAG;

    /**
     * The activity must be a LandingActivity, since both onNext and onError cast it to one.
     */
    public static void getExams(int serverId, int gradeId, final Activity activity)
    {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("Fetching Exams...");

        // Called before RestTools.get(), as in every request here except the YouTube one.
        RestTools.initUserApi();
        RestTools.get()
                .getExams(serverId, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ExamResponse>>()
                {
                    @Override
                    public void onCompleted()
                    {
                        if(bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        baseActivity.hideProgressDialog();
                        LandingActivity landingActivity = (LandingActivity) activity;
                        // A default-constructed ExamResponse lets the landing screen receive
                        // failures through the same setter as successes, so it is not left waiting
                        // for data.
                        landingActivity.setExamResponse(new ExamResponse());
                        if(bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<ExamResponse> response)
                    {
                        // Non-2xx responses arrive in onNext, and routing them to onError means
                        // the landing screen also gets the default-constructed ExamResponse on
                        // HTTP errors. body() is never read for them.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if(bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if(bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        landingActivity.setExamResponse(response.body());
                    }
                });
    }

    /**
     * Uses showProgressBar(activity) rather than the dialog, so the matching
     * hideProgressBar(activity) must run on every exit path. Both callbacks do this.
     */
    public static void getExamDetails(int serverId, int gradeId, int examId, final Activity activity)
    {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressBar(activity);
        RestTools.initUserApi();
        RestTools.get()
                .getExamDetails(serverId, gradeId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ExamDetailsResponse>>()
                {
                    @Override
                    public void onCompleted()
                    {
                        if(bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        baseActivity.hideProgressBar(activity);
                        if(bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) activity;
                    }

                    @Override
                    public void onNext(Response<ExamDetailsResponse> response)
                    {
                        // Failed HTTP responses go through onError, which hides the progress bar;
                        // successful ones hide it a few lines below.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if(bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressBar(activity);
                        if(bLogOn) Log.d("response.body()---->", response.body().toString());
                        ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) activity;

                    }
                });
    }
}
