/*
 * Shows per-section results of one finished test inside the test analytics screen. init casts the
 * host to NewTestAnalyticsActivity_, reads the selected UserTest from it and requests the section
 * summary. The request uses that test's server, grade, exam, pack and test ids plus the signed-in
 * user's id. setResponse is public and is not called here; it shows either the scrollable section
 * list or the failure panel. Both activity.userTest and LGConstant.activeUser must be set before
 * the views are injected, or init fails with a NullPointerException.
 */
package com.lg.tnpsctamil.fragment.testanalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.adapter.test.analytics.SectionAnalyticsAdapter;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummary;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummaryResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sectional_summary)
public class SectionSummaryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = SectionSummaryFragment.class.getName();
    NewTestAnalyticsActivity_ activity;

    @ViewById(R.id.mainView)
    NestedScrollView mainView;

    @ViewById(R.id.failure)
    RelativeLayout failure;

    @ViewById(R.id.noContent)
    TextView noContent;

    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    @ViewById(R.id.sectionList)
    RecyclerView sectionList;

    @AfterViews
    public void init() {
        activity = (NewTestAnalyticsActivity_) getActivity();
        UserTest item = activity.userTest;
        // Argument order is server, user, grade, exam, test pack, test. Swapping any two ids still
        // compiles, because they are passed positionally, but it asks for a different test.
        TestApiCalls.testSectionSummary(item.getServer_id(), LGConstant.activeUser.getId(), item.getGrade_id(), item.getExam_id(), item.getTest_pack_id(), item.getTest_id(), activity);
    }

    public void setResponse(SectionalSummaryResponse response) {
        // Only a non-null response with a non-empty data list shows the main view. A null
        // response, null data or zero sections all show "No Section Summary Found".
        if (response != null ? response.getData() != null && !response.getData().isEmpty() : false) {
            mainView.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            setSummaryAdapter(response.getData());
        } else {
            mainView.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent, noContentImage, "No Section Summary Found", R.drawable.failure, activity);
        }
    }

    private void setSummaryAdapter(List<SectionalSummary> summaries) {

        // A new layout manager and SectionAnalyticsAdapter are created on each call, so repeated
        // responses replace the rows rather than merge them.
        sectionList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        sectionList.setLayoutManager(linearLayoutManager);

        SectionAnalyticsAdapter itemAdapter = new SectionAnalyticsAdapter(activity, summaries);
        sectionList.setAdapter(itemAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
