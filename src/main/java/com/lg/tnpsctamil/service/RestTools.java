/*
 * Builds the app's Retrofit client for the LGRestService interface. It uses one shared OkHttp
 * client (20 s connect and write, 30 s read timeouts), a lenient Gson converter and RxJava call
 * adapters. Each init method rebuilds the static retrofit and service against its own base URL,
 * replacing whatever the other one built. get() returns the service from the most recent init
 * call, or null if neither has run, so an init method must be called first.
 */
package com.lg.tnpsctamil.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lg.tnpsctamil.utils.LogFlag;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.androidannotations.annotations.EBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@EBean(scope = EBean.Scope.Singleton)
public class RestTools {
    private static Retrofit retrofit = null;
    private static LGRestService lgRestService;
    private static final String TAG = RestTools.class.getName();
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted names
     * or single-quoted strings.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();

    public static void initUserApi() {
        // A JVM system property can override the base URL; the default applies only when the
        // property is unset.
        String url = System.getProperty("lg.rest.url", "https://api.example/rest/");
        if (LogFlag.bLogOn)
            Log.e(TAG, "url=======" + url);
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(url).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Overwrites the shared service, so calls made through get() from now on go to this base
        // URL.
        lgRestService = retrofit.create(LGRestService.class);
    }

    public static void initYoutubeApi() {
        String url = System.getProperty("lg.youtube.url", "https://www.googleapis.com/");
        if (LogFlag.bLogOn)
            Log.e(TAG, "url=======" + url);
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(url).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        lgRestService = retrofit.create(LGRestService.class);
    }

    public static LGRestService get() {
        return lgRestService;
    }
}
