/*
 * Shows the headline result of one finished test and links to its solutions. init reads the
 * selected UserTest from the analytics activity, requests its summary for the signed-in user and
 * registers this fragment as the click handler of the view-solution button. setResponse is public
 * and is not called here; it fills the score card from the returned TestSummary or shows the
 * failure panel. onClick then hands the same UserTest on to the solution screen.
 */
package com.lg.tnpsctamil.fragment.testanalytics;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.activity.NewTestSolutionActivity_;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.pojos.response.TestSummaryResponse.TestSummary;
import com.lg.tnpsctamil.pojos.response.TestSummaryResponse.TestSummaryResponse;
import com.lg.tnpsctamil.utils.LGSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_test_summary)
public class TestSummaryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = TestSummaryFragment.class.getName();
    NewTestAnalyticsActivity_ activity;

    @ViewById(R.id.mainView)
    NestedScrollView mainView;

    @ViewById(R.id.failure)
    RelativeLayout failure;

    @ViewById(R.id.noContent)
    TextView noContent;

    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    @ViewById(R.id.title)
    TextView title;

    @ViewById(R.id.name)
    TextView name;

    @ViewById(R.id.score)
    TextView score;

    @ViewById(R.id.rank)
    TextView rank;

    @ViewById(R.id.time)
    TextView time;

    @ViewById(R.id.correct)
    TextView correct;

    @ViewById(R.id.wrong)
    TextView wrong;

    @ViewById(R.id.skip)
    TextView skip;

    @ViewById(R.id.viewSolution)
    Button viewSolution;

    @AfterViews
    public void init() {
        activity = (NewTestAnalyticsActivity_) getActivity();
        UserTest item = activity.userTest;
        // Uses the same id order as the section summary request: server, user, grade, exam, test
        // pack, test.
        TestApiCalls.testSummary(item.getServer_id(), LGConstant.activeUser.getId(), item.getGrade_id(), item.getExam_id(), item.getTest_pack_id(), item.getTest_id(), activity);
        viewSolution.setOnClickListener(this);
    }

    public void setResponse(TestSummaryResponse response) {
        // Here data is a single summary object rather than a list, so only null is checked. A
        // summary whose fields are empty still shows the card.
        if (response != null ? response.getData() != null : false) {
            mainView.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            setValue(response.getData());
        } else {
            mainView.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent, noContentImage, "No Test Summary Found", R.drawable.failure, activity);
        }
    }

    /**
     * Each pair is joined as "value / total" by string concatenation. For example, score 45 and
     * total_marks 100 give "45 / 100"; a null value prints as "null" rather than throwing.
     */
    private void setValue(TestSummary summary) {

        title.setText(summary.getTitle());
        // The name comes from the active user, not from the summary, so the card shows whoever is
        // currently signed in.
        name.setText(LGConstant.activeUser.getF_name() + " " + LGConstant.activeUser.getL_name());
        score.setText(summary.getScore() + " / " + summary.getTotal_marks());
        rank.setText(summary.getRank() + " / " + summary.getAttendees());
        time.setText(summary.getTime_taken() + " / " + summary.getTotal_time());
        correct.setText(summary.getAnswered_correct() + " / " + summary.getQuestion_count());
        wrong.setText(summary.getAnswered_wrong() + " / " + summary.getQuestion_count());
        skip.setText(summary.getSkipped() + " / " + summary.getQuestion_count());
    }

    @Override
    public void onClick(View view) {
        // Limits the handler to the view-solution button, since the fragment is registered as a
        // general OnClickListener.
        if (view.getId() == R.id.viewSolution) {
            Intent intent = new Intent(activity, NewTestSolutionActivity_.class);
            // The whole UserTest travels as an extra under the key "UserTestItem", which the
            // solution screen must read with the same key. putExtra accepts it only because
            // UserTest is Serializable or Parcelable.
            intent.putExtra("UserTestItem", activity.userTest);
            activity.startActivity(intent);
        }
    }
}
