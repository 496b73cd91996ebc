/*
 * Lists grades in a RecyclerView, one adapter_grade row each, showing a title, a description and a
 * logo. A tap saves the chosen grade to shared preferences under "SelectedGrade" and then opens
 * LandingActivity_. The Intent carries no extras, so the choice is passed on only as the stored
 * preference, which is written before the next screen starts.
 */
package com.lg.tnpsctamil.adapter.grade;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeViewHolder> {

    private static final String TAG = GradeAdapter.class.getName();

    private Activity activity;
    private List<com.lg.tnpsctamil.pojos.response.GradeResponse.Grade> gradeList;

    public GradeAdapter(Activity activity, List<Grade> gradeList) {
        this.activity = activity;
        this.gradeList = gradeList;
    }

    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is not attached here; RecyclerView adds it when it lays the row out.
        View itemView = layoutInflater.inflate(R.layout.adapter_grade, parent, false);
        return new GradeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradeViewHolder holder, int position) {

        com.lg.tnpsctamil.pojos.response.GradeResponse.Grade grade = gradeList.get(position);

        String title = grade.getTitle();
        String logoUrl = grade.getLogo_url();

        holder.title.setText(LGTools.fromHtml(grade.getTitle()));
        holder.description.setText(LGTools.fromHtml(grade.getDescription()));
        LGSupport.checkAndSetImageCircular(holder.logoImage, holder.logoText, logoUrl, title, activity);

        // Set again on each bind, since a recycled holder would otherwise keep the listener, and
        // the grade, of an earlier row.
        setClickListener(holder, grade);

    }

    private void setClickListener(GradeViewHolder holder, final Grade grade) {
        holder.linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved before startActivity, so the preference already holds this grade when
                // LandingActivity_ is launched.
                LGSharedPreferences.setResponsePreference(grade, "SelectedGrade");

                Intent i = new Intent(activity, LandingActivity_.class);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows; otherwise the list size is used, so 4 grades give 4.
        return (gradeList != null && !gradeList.isEmpty() ? gradeList.size() : 0);
    }

}
