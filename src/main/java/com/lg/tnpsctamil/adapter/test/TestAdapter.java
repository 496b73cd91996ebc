/*
 * Binds a list of user tests into recycled rows inflated from adapter_test. Each row shows the
 * title, the section and question counts, an end date and a fixed alarm icon. setDisplayText then
 * reads the shared LGConstant.activeUser and the test's progress status to choose the action label
 * and the screen to open. A row tap launches that screen with the test attached as an intent
 * extra.
 */
package com.lg.tnpsctamil.adapter.test;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity_;
import com.lg.tnpsctamil.activity.NewTestQuizActivity_;
import com.lg.tnpsctamil.activity.SubscriptionActivity_;
import com.lg.tnpsctamil.activity.TestInstructionActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGDateUtils;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestViewHolder> {

    private static final String TAG = TestAdapter.class.getName();


    /**
     * The activity is Glide's lifecycle owner and the context for launched intents. The list is
     * kept by reference, so changes made to it by the caller show only after a notify call on this
     * adapter.
     */
    private Activity activity;
    private List<UserTest> userTestPackList;

    public TestAdapter(Activity activity, List<UserTest> userTestPackList) {
        this.activity = activity;
        this.userTestPackList = userTestPackList;
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout params from the XML and
        // leaves attaching the view to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test, parent, false);
        return new TestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount(), so this index is within the
        // list.
        final UserTest userTest = userTestPackList.get(position);

        holder.testTitle.setText(LGTools.fromHtml(userTest.getTest_title()));
        // The counts are joined to fixed English suffixes, so a section_count of 4 shows as "4
        // sections".
        holder.sectionsCount.setText(userTest.getSection_count()+" sections");
        holder.questionsCount.setText(userTest.getQuestion_count()+" questions");
        // end_date is turned into a long by LGDateUtils.getDateInLong and then formatted with the
        // dd-MMM-yyyy pattern. The leading space is part of the displayed text.
        holder.availableDate.setText(" Available till "+LGDateUtils.formatDatePicker(LGDateUtils.getDateInLong(userTest.getEnd_date()),
                "dd-MMM-yyyy" ));

        // Every row loads the same system alarm drawable and also uses it as the placeholder.
        // noTransformation turns off Glide's scaling transforms.
        Glide.with(activity).load(android.R.drawable.ic_lock_idle_alarm)
                .apply(RequestOptions.noTransformation().placeholder(android.R.drawable.ic_lock_idle_alarm))
                .into(holder.logoImage);

        setDisplayText(userTest, holder);
    }

    // Picks the button label and target screen from the login state and the test's progress status
    private void setDisplayText(UserTest userTest, TestViewHolder holder){
        String displayText = "";
        Class mClass = null;
        // The login check comes first, so a signed-out user gets ATTEND and the login screen
        // whatever the test's status is.
        if(LGConstant.activeUser == null){
            displayText = "ATTEND";
            mClass = LoginActivity_.class;
        }else if(userTest.getProgress_status() == -1){
            displayText = "SUBSCRIBE";
            mClass = SubscriptionActivity_.class;
        }else if(userTest.getProgress_status() == 0){
            displayText = "START";
            mClass = TestInstructionActivity_.class;
        }else if(userTest.getProgress_status() == 1) {
            displayText = "START";
            mClass = TestInstructionActivity_.class;
        }else if(userTest.getProgress_status() == 2) {
            displayText = "RESUME";
            mClass = NewTestQuizActivity_.class;
        }else if(userTest.getProgress_status() == 3) {
            displayText = "ANALYTICS";
            mClass = NewTestAnalyticsActivity_.class;
        }
        holder.displayText.setText(displayText);
        // mClass is reassigned above, so it is copied into a final local that the anonymous
        // listener is allowed to capture.
        final Class finalMClass = mClass;
        // Holders are reused, so the listener is replaced on every bind and a recycled row opens
        // its current test.
        holder.linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, finalMClass);
                // The target screen must read the test back under this same key, UserTestItem.
                intent.putExtra("UserTestItem", userTest);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called against a null
        // list.
        return (userTestPackList != null && !userTestPackList.isEmpty()) ? userTestPackList.size() : 0;
    }
}
