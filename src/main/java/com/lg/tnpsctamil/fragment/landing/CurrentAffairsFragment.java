/*
 * Shows one current-affairs item on a landing tab and lets the user start its quiz or pick another
 * date. init requests the recommended item for the selected language and listens for date changes.
 * setResponse is public and receives the loaded response from outside this class. It shows either
 * the first item or a failure panel. Choosing a date rewrites the date label and requests items
 * for that date, whose response again arrives through setResponse. Starting the quiz sends users
 * who are not logged in to the login screen.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.CaQuizActivity_;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LoginActivity_;
import com.lg.tnpsctamil.apicalls.CurrentAffairsApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairs;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairsResponse;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGDateUtils;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_current_affairs)
public class CurrentAffairsFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = CurrentAffairsFragment.class.getName();
    @ViewById(R.id.mainView)
    LinearLayout mainView;
    @ViewById(R.id.caImage)
    ImageView caImage;
    @ViewById(R.id.caTitle)
    TextView caTitle;
    @ViewById(R.id.caQuestionCount)
    TextView caQuestionCount;
    @ViewById(R.id.startQuiz)
    Button startQuiz;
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
     * Set in init and used by every later callback, so it is null until the views have been
     * injected.
     */
    LandingActivity_ activity;

    @AfterViews
    public void init() {
        activity = (LandingActivity_) getActivity();
        // LGConstant.selectedLanguage must already be set; its id picks the language of the
        // recommended item.
        CurrentAffairsApiCalls.getRecommendedCurrentAffairs(LGConstant.selectedLanguage.getId(), activity);
        changeDate.setOnClickListener(this);
    }

    public void setResponse(final CurrentAffairsResponse currentAffairsResponse) {
        // A null response, null data and an empty list all lead to the same "No Current Affairs
        // Found" panel, and the main view is hidden.
        if (currentAffairsResponse == null ||
                currentAffairsResponse.getData() == null ||
                currentAffairsResponse.getData().isEmpty()) {
            mainView.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent, noContentImage, "No Current Affairs Found", R.drawable.failure, activity);
        } else {
            mainView.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);

            // Only the first item of the list is shown; any further items are ignored.
            setValue(currentAffairsResponse.getData().get(0));

            // The listener is replaced on every successful response and captures that response, so
            // the quiz always opens the item currently shown.
            startQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no active user the quiz is not started, and the login screen opens
                    // instead.
                    if (LGConstant.activeUser == null) {
                        activity.goToSelectedScreen(activity, LoginActivity_.class);
                    } else {
                        Intent intent = new Intent(activity, CaQuizActivity_.class);
                        // The first item travels as the "CaItem" extra. putExtra accepts it here,
                        // so CurrentAffairs is Serializable or Parcelable.
                        intent.putExtra("CaItem", currentAffairsResponse.getData().get(0));
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    private void setValue(CurrentAffairs currentAffairs) {
        // The publishing date string is converted to milliseconds and reformatted with the pattern
        // "MMM dd,yyyy", with no space after the comma. This overwrites any date the picker set
        // earlier.
        dateText.setText(LGDateUtils.formatDatePicker(
                LGDateUtils.getDateInLong(currentAffairs.getPublishing_date()),
                "MMM dd,yyyy"));
        LGSupport.setImage(caImage, currentAffairs.getImage_url(), activity);
        caTitle.setText(LGTools.fromHtml(currentAffairs.getTitle()));
        // A count of 10 yields "10 questions --- " followed by the relative time of the publishing
        // date.
        String questionCount = currentAffairs.getQuestion_count() + " questions --- " + LGDateUtils.getRelativeTime(currentAffairs.getPublishing_date());
        caQuestionCount.setText(questionCount);
    }

    @Override
    public void onClick(View view) {
        // Only changeDate is routed here; startQuiz has its own listener set in setResponse.
        switch (view.getId()) {
            case R.id.changeDate:
                showDatePickerDialog();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the year, month and day are replaced, so the time keeps the current time of day.
        // The month is zero-based as DatePicker delivers it and Calendar expects it.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The label changes at once, before the request for that date returns.
        dateText.setText(LGDateUtils.formatDatePicker(cal.getTimeInMillis(), "MMM dd,yyyy"));
        CurrentAffairsApiCalls.getCurrentAffairsByDate(LGConstant.selectedLanguage.getId(), cal.getTimeInMillis(), activity);
    }

    public void showDatePickerDialog() {
        // The dialog opens on today's date.
        Calendar pickDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, this,
                pickDate.get(Calendar.YEAR),
                pickDate.get(Calendar.MONTH),
                pickDate.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current moment stops future dates from being chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }
}
