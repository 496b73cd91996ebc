/*
 * Shows the test rules for one UserTest, which the launching intent passes under "UserTestItem".
 * As soon as the views are bound it sends an enrollment request built from that test and the
 * active user. "Ready" checks the connection, opens NewTestQuizActivity_ with the same UserTest
 * and closes this screen. "Don't agree" only closes it. The enrollment reply reaches setResponse
 * and is ignored.
 */
package com.lg.tnpsctamil.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.request.TestEntroll;
import com.lg.tnpsctamil.pojos.response.CommonResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.LGSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@Fullscreen
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_ACTION_BAR_OVERLAY})
@EActivity(R.layout.activity_test_instruction)
public class TestInstructionActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.testInstructionText)
    TextView testInstructionText;
    @ViewById(R.id.readyBtn)
    Button readyBtn;
    @ViewById(R.id.dontAgreeBtn)
    Button dontAgreeBtn;
    @ViewById(R.id.title)
    TextView toolBarTitle;

    static final String TAG = TestInstructionActivity.class.getName();


    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    // Read from the intent in init; it gives the toolbar title and every id in the enrollment
    // request, and it is handed on to the quiz screen unchanged.
    UserTest userTest;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @AfterViews
    public void init() {
        LGTools.checkInternetStatus(this);
        NetworkUtil.setOnNetworkChangeListener(this);
        lgAnalyticsTools.reportPageViews(TestInstructionActivity.this, "Test Instruction");
        // The instructions are HTML in a string resource, converted by LGTools.fromHtml so their
        // markup shows as formatting.
        testInstructionText.setText(LGTools.fromHtml(getResources().getString(R.string.test_instruction)));
        userTest = (UserTest)getIntent().getSerializableExtra("UserTestItem");
        setToolbar();
        // Enrollment is sent before the user picks a button; choosing "don't agree" afterwards
        // sends no further request.
        TestApiCalls.testEntroll(getTestEntrollRequest(),this);
        readyBtn.setOnClickListener(this);
        dontAgreeBtn.setOnClickListener(this);
    }

    // Copies the exam, grade, server, test and test pack ids from userTest and adds the active
    // user's id. Unlike TestActivity there is no fallback to 0 here, so LGConstant.activeUser must
    // be set before this screen opens.
    private TestEntroll getTestEntrollRequest() {
        TestEntroll testEntroll = new TestEntroll();
        testEntroll.setExam_id(userTest.getExam_id());
        testEntroll.setGrade_id(userTest.getGrade_id());
        testEntroll.setServer_id(userTest.getServer_id());
        testEntroll.setTest_id(userTest.getTest_id());
        testEntroll.setTest_pack_id(userTest.getTest_pack_id());
        testEntroll.setUser_id(LGConstant.activeUser.getId());
        return testEntroll;
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText(userTest.getTitle());
        LGSupport.checkLogin(this);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    // The enrollment reply is not used by this screen.
    public void setResponse(CommonResponse data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dontAgreeBtn:
                finish();
                break;

            case R.id.readyBtn:
                // Without a connection nothing happens and the screen stays open, so the user can
                // press again once back online.
                if(!LGTools.checkInternetStatus(this)) {
                    return ;
                }
                Intent intent = new Intent(TestInstructionActivity.this, NewTestQuizActivity_.class);
                intent.putExtra("UserTestItem",userTest);
                startActivity(intent);
                // Closing here means back from the quiz does not return to the instructions.
                finish();
                break;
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

    // Back and the toolbar's up arrow both just finish the screen.
    public void onBackPressed() {
        this.finish();
    }



}
