/*
 * Fetches news, either the recommended items or those for a date, and passes the result to the
 * landing screen through setNewsResponse. getRecommendedNews shows a titled progress dialog, while
 * getNewsByDate shows the activity's progress bar. Each set of callbacks hides the same indicator
 * its method started. Requests run on an IO thread and are handled on the main thread. Failures
 * and non-2xx replies hide the indicator and are logged, and nothing is delivered.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.pojos.response.NewsResponse.NewsResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

public class NewsApiCalls
{
    /**
     * Each call overwrites this with the caller's simple class name, which the callbacks then
     * read.
     */
    private static String TAG;

    /**
     * The activity must be a BaseActivity for the dialog calls and a LandingActivity for the
     * result.
     */
    public static void getRecommendedNews(int serverId, final Activity activity)
    {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("Fetching News...");

        RestTools.initUserApi();
        RestTools.get()
                .getRecommendedNews(serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewsResponse>>()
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
                        if(bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<NewsResponse> response)
                    {
                        // Turns an unsuccessful HTTP response into an error, so it takes the same
                        // path as a network failure and body() stays unread.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if(bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if(bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        landingActivity.setNewsResponse(response.body());
                    }
                });
    }

    /**
     * Uses the progress bar rather than the dialog, unlike getRecommendedNews. Its callbacks must
     * therefore call hideProgressBar(activity), not hideProgressDialog().
     */
    public static void getNewsByDate(int serverId, long date, final Activity activity)
    {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressBar(activity);
        RestTools.initUserApi();
        RestTools.get()
                .getNewsByDate(serverId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewsResponse>>()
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
                    }

                    @Override
                    public void onNext(Response<NewsResponse> response)
                    {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if(bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressBar(activity);
                        if(bLogOn) Log.d("response.body()---->", response.body().toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        // Both news methods deliver through this same setter, whichever indicator
                        // they used.
                        landingActivity.setNewsResponse(response.body());
                    }
                });
    }
}
