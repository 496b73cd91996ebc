/*
 * Shows the Grade entries for the language saved under the SelectedLanguage preference as a
 * vertical list titled Choose exam. On setup it checks connectivity, registers for network
 * changes, logs the page view, styles the toolbar and asks GeneralApiCalls for that language's
 * grades, passing itself along. setResponse takes a GradeResponse and builds the list only when it
 * holds at least one entry. Both the toolbar arrow and the back key lead to the language screen,
 * which replaces this one.
 */
package com.lg.tnpsctamil.activity;

import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.grade.GradeAdapter;
import com.lg.tnpsctamil.apicalls.GeneralApiCalls;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.GradeResponse.GradeResponse;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_grade)
@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
public class GradeActivity extends BaseActivity {

    static final String TAG = GradeActivity.class.getName();
    @ViewById(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    // Read from the preferences on each setup. init uses its id without a null check, so a
    // language must already be stored under SelectedLanguage before this screen opens.
    Language language;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        LGTools.checkInternetStatus(this);
        NetworkUtil.setOnNetworkChangeListener(this);
        lgAnalyticsTools.reportPageViews(this, "Grade List");
        setToolbar();
        language = (Language)LGSharedPreferences.getResponsePreference(Language.class, "SelectedLanguage");
        GeneralApiCalls.getGradeByServerId(language.getId(), this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText("Choose exam");
        LGSupport.checkLogin(this);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    // A null response, null data or an empty list is ignored, which leaves the list view with no
    // adapter and therefore blank.
    public void setResponse(GradeResponse gradeResponse){
        if(gradeResponse != null && gradeResponse.getData() != null && !gradeResponse.getData().isEmpty()){
            setAdapter(gradeResponse.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The arrow press is logged first and then handled exactly like the back key, so
                // both paths share one exit route.
                lgAnalyticsTools.reportEvents(GradeActivity.this, getString(R.string.event_HomeButton),
                        getString(R.string.action_BackPressed), "home button clicked");
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setAdapter(List<Grade> gradeList) {
        // Each call installs a fresh layout manager and adapter, so a repeated response replaces
        // the list rather than adding to it. Fixed size tells RecyclerView that adapter changes do
        // not alter its own dimensions.
        recycler_view.setHasFixedSize(true);

        //linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        GradeAdapter adapter = new GradeAdapter(this, gradeList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back never pops to an earlier screen here. It opens the language screen and finishes
        // this one, so the two screens do not pile up on the stack.
        goToSelectedScreen(this, LanguageActivity_.class);
        finish();
    }
}
