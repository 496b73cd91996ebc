/*
 * Shows the tests inside one test pack, which the launching intent passes under "TestPackItem".
 * Once the views are bound, init starts the network checks, reports a page view, titles the
 * toolbar with the pack's title and requests the pack's tests. The request uses the selected
 * language and grade, the pack's exam id and id, and the user id. onResume sends the same request
 * again, so the first launch sends it twice. Results reach setResponse, which fills a vertical
 * RecyclerView with a TestAdapter.
 */
package com.lg.tnpsctamil.activity;

import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.test.TestAdapter;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.pojos.response.TestResponse.TestResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
@EActivity(R.layout.activity_test)
public class TestActivity extends BaseActivity {

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    // Read from the intent in init; its title names the toolbar, and its exam id and id pick which
    // tests are requested, both in init and in onResume.
    TestPack testPack;
    static final String TAG = TestActivity.class.getName();


    // Injected by AndroidAnnotations; used for the page view in init and the home-button event.
    @Bean
    LGAnalyticsTools lgAnalyticsTools;


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @AfterViews
    public void init() {
        LGTools.checkInternetStatus(this);
        NetworkUtil.setOnNetworkChangeListener(this);
        lgAnalyticsTools.reportPageViews(TestActivity.this, "Test List");
        // Callers must put a TestPack under "TestPackItem"; without it testPack is null, and
        // setToolbar and the request below would throw on it.
        testPack = (TestPack)getIntent().getSerializableExtra("TestPackItem");
        // A guest with no active user is sent as user id 0, so the request is still made.
        int userId=0;
        if(LGConstant.activeUser==null){
            userId=0;
        }else{
            userId =LGConstant.activeUser.getId();
        }
        setToolbar();
        TestApiCalls.getTest(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(), testPack.getExam_id(),testPack.getId(),userId,this);

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText(testPack.getTitle());
        LGSupport.checkLogin(this);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    // A null response, null data or an empty list leaves the current rows unchanged, so an empty
    // reply on resume does not clear a list already shown.
    public void setResponse(TestResponse data) {
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            setAdapter(data.getData());
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Builds a new layout manager and a new adapter on every call instead of updating the old
    // adapter, so each response replaces the whole list.
    private void setAdapter(List<UserTest> itemList) {

            recycler_view.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(linearLayoutManager);
            // A decoration is created on each call but only added when none is attached yet.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            // The list is set again on every resume: one divider is enough.
            if (recycler_view.getItemDecorationCount() == 0) recycler_view.addItemDecoration(dividerItemDecoration);
            TestAdapter adapterResult = new TestAdapter(this, itemList);
            recycler_view.setAdapter(adapterResult);

    }

    // Finishes directly, so the toolbar's up arrow and the back key both just close this screen.
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onResume() {
        // onResume reads testPack, so it relies on init having set it first.
        super.onResume();
        int userId=0;
        if(LGConstant.activeUser==null){
            userId=0;
        }else{
            userId =LGConstant.activeUser.getId();
        }
        // Repeats the request on every resume, so returning from a test shows that test's new
        // state for the user.
        TestApiCalls.getTest(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(), testPack.getExam_id(),testPack.getId(),userId,this);
    }
}
