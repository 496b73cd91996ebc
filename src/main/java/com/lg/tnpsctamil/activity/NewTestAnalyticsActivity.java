/*
 * Shows analytics for one test in two tabs, a test summary and a section summary, switched by a
 * bottom navigation bar. init reads the UserTest passed in the intent, sets up the toolbar and
 * opens the Test tab. Each tab fragment is added under the tag "Test" or "Section", and
 * setTestSummary and setSectionSummary use those tags to find the current fragment and hand it a
 * response. The toolbar home button and the back key both close the screen.
 */
package com.lg.tnpsctamil.activity;

import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.fragment.testanalytics.SectionSummaryFragment_;
import com.lg.tnpsctamil.fragment.testanalytics.TestSummaryFragment_;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummaryResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.pojos.response.TestSummaryResponse.TestSummaryResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@Fullscreen
@EActivity(R.layout.activity_new_test_analytics)
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
public class NewTestAnalyticsActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.title)
    TextView toolBarTitle;

    @ViewById(R.id.navigation)
    BottomNavigationView bottomNavigationView;

    @ViewById(R.id.profileIcon)
    ImageView profileIcon;

    @ViewById(R.id.profileImageText)
    TextView profileImageText;

    @ViewById(R.id.profileLayout)
    RelativeLayout profileLayout;

    // Filled in init from the "UserTestItem" extra, and stays null when the intent has no such
    // extra.
    public UserTest userTest;

    static final String TAG = NewTestAnalyticsActivity.class.getName();

    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        // The cast needs the extra to be a serialized UserTest, otherwise it throws
        // ClassCastException.
        userTest = (UserTest) getIntent().getSerializableExtra("UserTestItem");
        setToolbar();

        // The Test tab is the first one shown, under the same "Test" tag that setTestSummary looks
        // up.
        loadFragment(new TestSummaryFragment_(), "Test");

        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar just ran, so getSupportActionBar returns this toolbar's action bar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is blanked so that only the custom toolBarTitle text shows.
        getSupportActionBar().setTitle("");
        toolBarTitle.setText("Test Analytics");

        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Stays null for an unknown item id, and loadFragment then returns false.
        Fragment selectedFragment = null;

        String tag = "";
        switch (menuItem.getItemId()) {
            case R.id.action_item1:
                // Each tap builds a fresh fragment, so nothing is kept from the earlier visit to
                // that tab.
                selectedFragment = new TestSummaryFragment_();
                tag = "Test";
                break;
            case R.id.action_item2:
                selectedFragment = new SectionSummaryFragment_();
                tag = "Section";
                Log.d(TAG, "fragment 2");
                break;
        }

        // The boolean tells BottomNavigationView whether to mark the tapped item as selected, so
        // an unknown item stays unselected.
        return loadFragment(selectedFragment, tag);
    }

    // toolbar button
    @Override
    public void onBackPressed() {
        finish();
    }

    // replace() keeps only one tab fragment in the frame.
    private boolean loadFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            // commit() is asynchronous, so the new fragment can be found by its tag only after the
            // transaction has run.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout, fragment, tag)
                    .commit();
            return true;
        }
        // A null fragment changes nothing and reports failure to the caller.
        return false;
    }

    // toolbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Reports the event before closing, while the activity is still a valid context.
                lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTestSummary(TestSummaryResponse testSummaryResponse) {
        // The tags must match those given to loadFragment. The lookup finds nothing when the user
        // has left the Test tab before the answer came; the answer is then dropped.
        TestSummaryFragment_ testSummaryFragment = (TestSummaryFragment_) getSupportFragmentManager().findFragmentByTag("Test");
        // The cast assumes the fragment under "Test" is a TestSummaryFragment_, which loadFragment
        // guarantees for that tag.
        if (testSummaryFragment != null) testSummaryFragment.setResponse(testSummaryResponse);
    }

    public void setSectionSummary(SectionalSummaryResponse sectionalSummaryResponse) {
        // Dropped when the Section tab is no longer current, as with setTestSummary.
        SectionSummaryFragment_ sectionSummaryFragment = (SectionSummaryFragment_) getSupportFragmentManager().findFragmentByTag("Section");
        if (sectionSummaryFragment != null) sectionSummaryFragment.setResponse(sectionalSummaryResponse);
    }
}
