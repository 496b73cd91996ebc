/*
 * Lists the test packs of one exam. init reports the screen to analytics, reads the Exam from the
 * "ExamItem" extra, sets the toolbar, and requests the packs for the selected language, grade and
 * exam id. TestApiCalls receives this activity, and the reply comes back through setTestResponse,
 * which shows either the list or a "No Test Found" failure view.
 */
package com.lg.tnpsctamil.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.testpacks.TestPacksAdapter;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPacksResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_exam_details)
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
@Fullscreen
public class ExamDetailsActivity extends BaseActivity {
    static final String TAG = ExamDetailsActivity.class.getName();

    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    RecyclerView recycler_view;

    @ViewById(R.id.failure)
    RelativeLayout failure;

    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    @ViewById(R.id.noContent)
    TextView noContent;

    @ViewById(R.id.title)
    TextView toolBarTitle;

    // Assigned in init before setToolbar reads its title; without the extra, setToolbar throws
    // NullPointerException.
    Exam exam;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        lgAnalyticsTools.reportEvents(this, "Exam Details", "", "");
        exam = (Exam) getIntent().getSerializableExtra("ExamItem");
        setToolbar();
        // LGConstant.selectedLanguage and selectedGrade must already be set, or getId() throws
        // before any request goes out.
        TestApiCalls.getTestPacksByExamId(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(), exam.getId(), this);

    }

    // A null response, null data or an empty list all lead to the failure view; for example, a
    // reply whose data is [] shows the failure image and text instead of an empty list.
    public void setTestResponse(TestPacksResponse testPackResponse) {
        if (testPackResponse == null || testPackResponse.getData() == null || testPackResponse.getData().isEmpty()) {
            recycler_view.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent, noContentImage, "No Test Found", R.drawable.failure, ExamDetailsActivity.this);
            return;
        } else {
            recycler_view.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            setTestPackAdapter(testPackResponse.getData());
        }
    }


    private void setTestPackAdapter(List<TestPack> testPacksList) {
        // A new layout manager and adapter are created on every call, so a second response
        // replaces the list instead of adding to it.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExamDetailsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        TestPacksAdapter testPacksAdapter = new TestPacksAdapter(ExamDetailsActivity.this, testPacksList);
        recycler_view.setAdapter(testPacksAdapter);
    }


    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText(exam.getTitle());
        // Run once here; BaseActivity.onRestart repeats the check when the toolbar button still
        // reads "Login".
        LGSupport.checkLogin(ExamDetailsActivity.this);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }


    /***
     * MENU
     ***/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                //report to the analytics service
                lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Back only finishes, while the home button first reports to analytics and then ends up here.
    @Override
    public void onBackPressed() {
        finish();
    }

}
