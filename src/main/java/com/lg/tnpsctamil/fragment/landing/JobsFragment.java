/*
 * Shows one job notice on a landing tab and lets the user choose another date. init requests the
 * recommended notice for the selected language and listens for date changes. setResponse is public
 * and receives the loaded response from outside this class. It shows the first notice's date,
 * image and details, or a failure panel. Picking a date rewrites the label and requests notices
 * for that date, whose response again reaches setResponse.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.apicalls.JobsApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.JobsResponse.Jobs;
import com.lg.tnpsctamil.pojos.response.JobsResponse.JobsResponse;
import com.lg.tnpsctamil.utils.LGDateUtils;
import com.lg.tnpsctamil.utils.LGSupport;
import com.lg.tnpsctamil.utils.MathJaxWebView;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_jobs)
public class JobsFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = JobsFragment.class.getName();
    @ViewById(R.id.mainView)
    NestedScrollView mainView;
    @ViewById(R.id.jobImage)
    ImageView jobImage;
    @ViewById(R.id.jobDetails)
    MathJaxWebView jobDetails;
    @ViewById(R.id.changeDate)
    RelativeLayout changeDate;
    @ViewById(R.id.dateText)
    TextView dateText;
    @ViewById(R.id.failure)
    RelativeLayout failure;
    @ViewById(R.id.noContent)
    TextView noContent;
    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    /**
     * Assigned in init and used by all later callbacks, so it is null until the views are
     * injected.
     */
    LandingActivity_ activity ;

    @AfterViews
    public  void init(){
        activity = (LandingActivity_)getActivity();
        // LGConstant.selectedLanguage must already be set; its id selects the recommended notice.
        JobsApiCalls.getRecommendedJobs(LGConstant.selectedLanguage.getId(),activity);
        changeDate.setOnClickListener(this);
    }

    public  void setResponse(JobsResponse jobsResponse){
        // A null response, null data and an empty list all hide the scroll view and show "No Jobs
        // Found".
        if(jobsResponse== null || jobsResponse.getData()==null || jobsResponse.getData().isEmpty() ){
            mainView.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent,noContentImage,"No Jobs Found", R.drawable.failure,activity);
        }else {
            mainView.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            // Only the first notice is displayed; any others in the list are ignored.
            setValue(jobsResponse.getData().get(0));
        }
    }

    private void setValue(Jobs jobs) {
        // The publishing date is parsed to milliseconds and shown with the pattern "MMM dd,yyyy",
        // replacing the date chosen in the picker.
        dateText.setText(LGDateUtils.formatDatePicker(
                LGDateUtils.getDateInLong(jobs.getPublishing_date()),
                "MMM dd,yyyy"));
        LGSupport.setImage(jobImage,jobs.getImage_url(),activity);
        // The details text is shown through MathJaxWebView rather than a plain TextView.
        jobDetails.setText(jobs.getDetails());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // changeDate is the only view registered with this listener.
            case R.id.changeDate:showDatePickerDialog(); break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starting from the current instant and replacing only the year, zero-based month and day
        // leaves the current time of day in the millis sent to the request.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The label updates before the request completes, and a later setResponse overwrites it
        // with the notice's own date.
        dateText.setText(LGDateUtils.formatDatePicker(cal.getTimeInMillis(),"MMM dd,yyyy"));
        JobsApiCalls.getJobsByDate(LGConstant.selectedLanguage.getId(),cal.getTimeInMillis(), activity);
    }

    public void showDatePickerDialog() {
        // The dialog starts on today.
        Calendar pickDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, this,
                pickDate.get(Calendar.YEAR),
                pickDate.get(Calendar.MONTH),
                pickDate.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be selected.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }
}
