/*
 * Feeds a RecyclerView with one row per exam from the list given at construction, inflating
 * adapter_exam for each holder and filling in its title, logo and card image on bind. Tapping a
 * row starts ExamDetailsActivity_ with that exam attached as an extra. The adapter only reads the
 * list and never changes it, so a caller that edits it must notify the adapter itself.
 */
package com.lg.tnpsctamil.adapter.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.ExamDetailsActivity_;
import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamViewHolder> {

    private static final String TAG = ExamAdapter.class.getName();

    private Activity activity;
    private List<com.lg.tnpsctamil.pojos.response.ExamResponse.Exam> examList;

    public ExamAdapter(Activity activity, List<com.lg.tnpsctamil.pojos.response.ExamResponse.Exam> examList) {
        this.activity = activity;
        this.examList = examList;
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params resolve.
        View itemView = layoutInflater.inflate(R.layout.adapter_exam, parent, false);
        return new ExamViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {

        com.lg.tnpsctamil.pojos.response.ExamResponse.Exam exam = examList.get(position);

        String examTitle = exam.getTitle();
        String logoUrl = exam.getLogo_url();

        holder.examTitle.setText(LGTools.fromHtml(examTitle));

        LGSupport.checkAndSetImageCircular(holder.logoImage, holder.logoText, logoUrl, examTitle, activity);

        LGSupport.setImage(holder.cardImage, exam.getCard_url(), activity);

        // Set again on every bind because holders are recycled: the listener captures this
        // position's exam, so a reused row opens the exam it now shows.
        setClickListener(holder, exam);

    }

    private void setClickListener(ExamViewHolder holder, final Exam exam) {
        holder.linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ExamDetailsActivity_.class);
                // The exam is stored under the key "ExamItem"; Exam must be Serializable or
                // Parcelable for this putExtra overload to compile.
                i.putExtra("ExamItem", exam);
                activity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows; three exams, for example, give 3.
        return (examList != null && !examList.isEmpty() ? examList.size() : 0);
    }

}
