/*
 * Shows a splash screen and then routes the user according to the saved selections. Each onStart
 * creates a location listener and runs a location lookup in the background when the device is
 * online. Once the views are bound, onSplash reports a page view and reads the cached location. It
 * finishes at once if the intent was brought to the front; otherwise it schedules gotonext after
 * delay milliseconds. gotonext opens the language screen, the grade screen or the landing screen
 * depending on which preferences are saved, and closes the splash.
 */
package com.lg.tnpsctamil.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.LGLocation;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.service.GEOLocationListener;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_splash)
@WindowFeature({ Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY })
@Fullscreen
public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getName();

    // Wait in milliseconds before routing. 2000 gives two seconds.
    int delay = 2000;
    // Runs the delayed routing; what it still holds is dropped when the splash is destroyed.
    Handler handler = new Handler();
    GEOLocationListener geoLocationListener;
    LGLocation lgLocation;

    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so no next screen opens if the splash is
        // closed during the wait.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new listener is created on every start, so returning to this screen repeats the
        // lookup.
        geoLocationListener = new GEOLocationListener(this);
        getCurrentLocation();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Later getIntent() calls then see the latest launch intent instead of the one that
        // created the activity.
        setIntent(intent);
    }

    // Runs off the main thread. Any exception is swallowed, and it is logged only when
    // LogFlag.bLogOn is true.
    @Background
    public void getCurrentLocation() {
        try {
            // No lookup is made while offline.
            if (LGTools.checkInternetStatus(this)) {
                geoLocationListener.getLocation();
                geoLocationListener.getLGLocation();
            }
        } catch (Exception e) {
            if (LogFlag.bLogOn) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @AfterViews
    public void onSplash() {

            lgAnalyticsTools.reportPageViews(this, "onSplash");
            lgLocation = (LGLocation) LGSharedPreferences.getResponsePreference(LGLocation.class, "CurrentLocation");
            // This flag is set when an existing task is brought forward. Finishing here stops a
            // second splash and route from being stacked over the running app.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
            afterSplash();

    }

    /**
     * Launching main screen using handler after 2 seconds
     */
    public void afterSplash() {
        // Using handler with postDelayed called runnable run method
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotonext();

            }
        }, delay);
    }

    /**
     * Opens the language, grade or landing screen depending on the saved selections
     */
    public void gotonext() {

        // Checks language first, then grade. A missing preference sends the user to pick it, and
        // finish() keeps the splash off the back stack in every branch.
        Language language = (Language) LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage");
        if (language == null) {
            goToSelectedScreen(this, LanguageActivity_.class);
            finish();
        } else {

            Grade grade = (Grade) LGSharedPreferences.getResponsePreference(Grade.class, "SelectedGrade");
            if (grade == null) {
                goToSelectedScreen(this, GradeActivity_.class);
                finish();
            } else {

                goToSelectedScreen(this, LandingActivity_.class);
                finish();

            }
        }
    }

    private boolean shouldKillActivity = false;

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldKillActivity) {
            finish();
        }
    }

}
