/*
 * Fetches up to 50 playlist items from the YouTube API and passes the answer to the calling
 * LandingActivity. getYoutubeVideo shows a progress dialog, points the shared RestTools service at
 * the YouTube base just long enough to build the request, and switches it back to the user API. It
 * then subscribes on an io thread and delivers on the main thread, where either callback hides the
 * dialog and calls setYoutubeResponse.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeResponse;
import com.lg.tnpsctamil.service.RestTools;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static com.lg.tnpsctamil.utils.LogFlag.bLogOn;

/**
 * The channel's playlist for LandingActivity (Youtube tab). Playlist id and API key are settings
 * (lg.youtube.playlist, lg.youtube.key).
 */
public class YoutubeApiCalls {
    /**
     * Static and overwritten by each call, so the log tag names the most recent caller.
     */
    private static String TAG;

    /**
     * The caller must be a LandingActivity, and results go to setYoutubeResponse.
     */
    public static void getYoutubeVideo(final Activity activity) {
        // The cast throws ClassCastException for an activity that is not a BaseActivity, before
        // the dialog or any request.
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("Fetching Videos...");
        RestTools.initYoutubeApi();
        // Asks for at most 50 items; the playlist id and the key are read from system properties
        // on each call.
        Observable<Response<YoutubeResponse>> playList = RestTools.get()
                .getYoutubePlayList(50, System.getProperty("lg.youtube.playlist", ""), System.getProperty("lg.youtube.key", ""));
        // The request above is already bound to the YouTube base URL; the shared service goes back
        // to the REST base at once, so no other caller of RestTools.get() reaches the YouTube host.
        RestTools.initUserApi();
        playList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<YoutubeResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the cast below, so it closes even if that
                        // cast throws.
                        baseActivity.hideProgressDialog();
                        if (bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        LandingActivity landingActivity = (LandingActivity) activity;
                        // No response: the tab shows its failure view.
                        landingActivity.setYoutubeResponse(null);
                    }

                    @Override
                    public void onNext(Response<YoutubeResponse> response) {
                        if (bLogOn) Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        // String.valueOf turns a null body into printable text for the log.
                        if (bLogOn) Log.d("response.body()---->", String.valueOf(response.body()));
                        LandingActivity landingActivity = (LandingActivity) activity;
                        // A null body, as for a non-2xx status, is passed on unchanged, the same
                        // as the error case.
                        landingActivity.setYoutubeResponse(response.body());
                    }
                });
    }
}
