/*
 * Lists exams for the chosen language and grade on the landing home tab. init requests the exam
 * list and shows the current language and grade titles, with a button that opens the language
 * selection screen. setExamResponse is public and receives the loaded response from outside this
 * class. It shows either a vertical list of exams or a failure panel.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LanguageActivity_;
import com.lg.tnpsctamil.adapter.exam.ExamAdapter;
import com.lg.tnpsctamil.apicalls.ExamApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;
import com.lg.tnpsctamil.pojos.response.ExamResponse.ExamResponse;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends Fragment {

    private static final String TAG = HomeFragment.class.getName();
    @ViewById(R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewById(R.id.failure)
    RelativeLayout failure;
    @ViewById(R.id.noContent)
    TextView noContent;
    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    @ViewById(R.id.changeButton)
    TextView changeButton;
    @ViewById(R.id.changeSelection)
    CardView changeSelection;
    @ViewById(R.id.selectedServer)
    TextView selectedServer;
    @ViewById(R.id.selectedGrade)
    TextView selectedGrade;
    /**
     * Assigned in init and used by the click handler and the adapter, so it is null before the
     * views are injected.
     */
    LandingActivity_ activity ;

    @AfterViews
    public  void init(){
        activity = (LandingActivity_)getActivity();
        // LGConstant.selectedLanguage and LGConstant.selectedGrade must both be set before this
        // tab is shown; their ids select the exams, and setSelectedValue reads their titles.
        ExamApiCalls.getExams(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(),activity);
        setSelectedValue();

    }
    /**
     * Shows the current language and grade titles. The change button leads to LanguageActivity_,
     * where the selection is made again.
     */
    void setSelectedValue(){
        selectedServer.setText(LGConstant.selectedLanguage.getTitle());
        selectedGrade.setText(LGConstant.selectedGrade.getTitle());
        changeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.goToSelectedScreen(activity, LanguageActivity_.class);
                    }
                }
        );
    }
    public void setExamResponse(ExamResponse examResponse){
        // A null response, null data and an empty list all hide the list and show "No Exam Found".
        if(examResponse== null || examResponse.getData()==null || examResponse.getData().isEmpty() ){
            recycler_view.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent,noContentImage,"No Exam Found", R.drawable.failure,activity);
        }else {
            recycler_view.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            setExamAdapter(examResponse.getData());
        }
    }

    /**
     * Each call builds a new layout manager and a new ExamAdapter over the given list, replacing
     * any previous ones. setHasFixedSize tells the RecyclerView that its own size does not depend
     * on the adapter's contents.
     */
    private void setExamAdapter(List<Exam> examList) {
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        ExamAdapter adapter = new ExamAdapter(activity, examList);
        recycler_view.setAdapter(adapter);
    }
}
