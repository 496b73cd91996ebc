/*
 * Main hub once a language and grade are chosen: a bottom navigation bar swaps five tab fragments
 * in one frame, and each fragment is registered under a fixed tag. init copies the saved language
 * and grade into the shared LGConstant fields, which setToolbar then reads for the title, and it
 * starts on the Home tab. Network answers arrive through the public set...Response methods, which
 * find the target fragment by that same tag and hand it the data. The tag strings in
 * onNavigationItemSelected and in those lookups must therefore stay identical. When a user is
 * signed in, their info is requested at startup and a profile circle appears in the toolbar.
 */
package com.lg.tnpsctamil.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.apicalls.UserApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.fragment.landing.CurrentAffairsFragment_;
import com.lg.tnpsctamil.fragment.landing.HomeFragment_;
import com.lg.tnpsctamil.fragment.landing.JobsFragment_;
import com.lg.tnpsctamil.fragment.landing.NewsFragment_;
import com.lg.tnpsctamil.fragment.landing.YoutubeFragment_;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairsResponse;
import com.lg.tnpsctamil.pojos.response.ExamResponse.ExamResponse;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.JobsResponse.JobsResponse;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.NewsResponse.NewsResponse;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPacksResponse;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGIntentUtils;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LGSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_landing)
@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
public class LandingActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    static final String TAG = LandingActivity.class.getName();
    // The first back press sets this flag and a delayed task clears it ten seconds later. A second
    // press while it is true exits the app.
    boolean isBackPressed = false;

    @ViewById(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.profileIcon)
    ImageView profileIcon;
    @ViewById(R.id.profileLayout)
    RelativeLayout profileLayout;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    @ViewById(R.id.profileImageText)
    TextView profileImageText;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        lgAnalyticsTools.reportEvents(this, "Landing", "", "");
        // setToolbar reads selectedGrade, so both values are loaded before it runs.
        LGConstant.selectedLanguage = (Language)LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage");
        LGConstant.selectedGrade = (Grade)LGSharedPreferences.getResponsePreference(Grade.class, "SelectedGrade");
        setToolbar();
        // Tagged Home so that setExamResponse can find it later.
        loadFragment(new HomeFragment_(), "Home");
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        if(LGConstant.activeUser!= null){
            // Only signed-in users trigger the info request, and the user's id comes from the
            // shared activeUser field.
            UserApiCalls.getUserInfo(LGConstant.activeUser.getId(), this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the login or profile screen: the Login button or the user's circle again.
        setToolbar();
    }

    // Any exception inside, such as getTitle failing when no grade was saved, is caught and
    // ignored. The toolbar is then left partly set up and the screen stays open.
    private void setToolbar() {
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("");
            toolBarTitle.setText(LGConstant.selectedGrade.getTitle());
            LGSupport.checkLogin(this);
            if(LGConstant.activeUser != null){
                // The background is reset to the circular drawable before the cast to
                // GradientDrawable. The cast relies on that drawable being a shape, and setColor
                // then fills it white.
                profileLayout.setBackgroundResource(R.drawable.circular_text_view);
                GradientDrawable shapeDrawable = (GradientDrawable) profileLayout.getBackground();
                shapeDrawable.setColor(getResources().getColor(R.color.White));
                profileLayout.setVisibility(View.VISIBLE);
                LGSupport.checkAndSetImageCircular(profileIcon, profileImageText, LGConstant.activeUser.getProfile_image(), LGConstant.activeUser.getF_name(), this);
            }else{
                profileLayout.setVisibility(View.GONE);
            }

            // The listener is attached even when the profile layout is hidden. A GONE view cannot
            // be tapped, so only signed-in users reach the profile screen.
            profileIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSelectedScreen(LandingActivity.this, NewProfileActivity_.class);
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An item id outside the five cases leaves fragment null. loadFragment then returns false,
        // and the navigation view does not mark that item selected.
        Fragment fragment = null;
        String fragment_name = "";

        // Example: tapping action_item3 creates a CurrentAffairsFragment_ tagged Current Affairs,
        // and setCurrentAffairsResponse later finds it by that exact string.
        switch (item.getItemId()) {
            case R.id.action_item1:
                fragment = new HomeFragment_();
                fragment_name = "Home";
                break;

            case R.id.action_item2:
                fragment = new NewsFragment_();
                fragment_name = "News";
                Log.d(TAG, "fragment 2");
                break;

            case R.id.action_item3:
                fragment = new CurrentAffairsFragment_();
                fragment_name = "Current Affairs";
                Log.d(TAG, "fragment 3");
                break;

            case R.id.action_item4:
                fragment = new YoutubeFragment_();
                fragment_name = "Youtube";
                Log.d(TAG, "fragment 4");
                break;

            case R.id.action_item5:
                fragment = new JobsFragment_();
                fragment_name = "Jobs";
                break;
        }

        // Each tap builds a new fragment instance, so selecting the current tab again still
        // replaces it with a fresh one.
        return loadFragment(fragment, fragment_name);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s only shows the toast, and a press at 4 s exits. A press at 12 s
        // shows the toast again, because the reset ran at 10 s.
        if (isBackPressed) {
            LGIntentUtils.exitApplication(this);
        } else {
            isBackPressed = true;
            LGTools.showToast("Press again to exit");
            // The Handler binds to the looper of the calling thread, here the main thread. The
            // reset therefore runs on the UI thread, alongside the press handling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 10000);
        }
    }

    private boolean loadFragment(Fragment fragment, String fragment_name) {
        //switching fragment
        if (fragment != null) {
            // replace removes whatever tab fragment was in frame_layout, so only one tagged tab
            // lives there at a time. commit runs asynchronously, so a response that arrives right
            // after a tap may not yet find the new fragment by its tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout, fragment, fragment_name)
                    .commit();
            return true;
        }
        return false;
    }

    public void setExamResponse(ExamResponse examResponse) {
        // The user may have left the tab before its answer came: the lookup then finds no fragment
        // and the answer is dropped. The same holds for each set...Response method and its own tab.
        HomeFragment_ examFragment = (HomeFragment_) getSupportFragmentManager().findFragmentByTag("Home");
        if (examFragment != null) examFragment.setExamResponse(examResponse);
    }

    public void setTestPacksResponse(TestPacksResponse testPacksResponse) {
        HomeFragment_ examFragment = (HomeFragment_) getSupportFragmentManager().findFragmentByTag("Home");
    }

    public void setNewsResponse(NewsResponse newsResponse) {
        // The cast assumes the tag still maps to the type registered in onNavigationItemSelected.
        // Changing only one side causes a ClassCastException here.
        NewsFragment_ newsFragment = (NewsFragment_) getSupportFragmentManager().findFragmentByTag("News");
        if (newsFragment != null) newsFragment.setResponse(newsResponse);
    }

    public void setYoutubeResponse(YoutubeResponse youtubeResponse) {
        YoutubeFragment_ youtubeFragment = (YoutubeFragment_) getSupportFragmentManager().findFragmentByTag("Youtube");
        if (youtubeFragment != null) youtubeFragment.setYoutubeResponse(youtubeResponse);
    }

    public void setCurrentAffairsResponse(CurrentAffairsResponse currentAffairsResponse) {
        CurrentAffairsFragment_ currentAffairsFragment = (CurrentAffairsFragment_) getSupportFragmentManager().findFragmentByTag("Current Affairs");
        if (currentAffairsFragment != null) currentAffairsFragment.setResponse(currentAffairsResponse);
    }

    public void setJobsResponse(JobsResponse jobsResponse) {
        JobsFragment_ jobsFragment = (JobsFragment_) getSupportFragmentManager().findFragmentByTag("Jobs");
        if (jobsFragment != null) jobsFragment.setResponse(jobsResponse);
    }
}
