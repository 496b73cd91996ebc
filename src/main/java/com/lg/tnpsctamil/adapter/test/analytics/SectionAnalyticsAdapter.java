/*
 * Shows one row per test section, inflated from adapter_section_analytics. Each bind writes six
 * "value / total" pairs from a SectionalSummary: score over total marks, rank over attendees, and
 * time taken over total time. It also writes correct, wrong and skipped answers, each over the
 * question count. Rows have no click handling.
 */
package com.lg.tnpsctamil.adapter.test.analytics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummary;
import com.lg.tnpsctamil.tools.LGTools;

import java.util.List;

public class SectionAnalyticsAdapter extends RecyclerView.Adapter<SectionAnalyticsViewHolder> {

    private static final String TAG = SectionAnalyticsAdapter.class.getName();


    private Activity activity;
    private List<SectionalSummary> sectionalSummaryList;

    public SectionAnalyticsAdapter(Activity activity, List<SectionalSummary> sectionalSummaryList) {
        this.activity = activity;
        this.sectionalSummaryList = sectionalSummaryList;
    }

    @Override
    public SectionAnalyticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section_analytics, parent, false);
        return new SectionAnalyticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionAnalyticsViewHolder holder, int position) {
        SectionalSummary sectionalSummary = sectionalSummaryList.get(position);

        holder.title.setText(LGTools.fromHtml(sectionalSummary.getTitle()));
        // Each pair is plain string concatenation, so a score of 45 with total_marks 100 shows as
        // "45 / 100". No ratio or percentage is computed.
        holder.score.setText(sectionalSummary.getScore()+" / "+sectionalSummary.getTotal_marks());
        holder.rank.setText(sectionalSummary.getRank()+" / "+sectionalSummary.getAttendees());
        holder.time.setText(sectionalSummary.getTime_taken()+" / "+sectionalSummary.getTotal_time());
        // The three answer rows share question_count as the denominator, for example 30, 12 and 8
        // out of 50.
        holder.correct.setText(sectionalSummary.getAnswered_correct()+" / "+sectionalSummary.getQuestion_count());
        holder.wrong.setText(sectionalSummary.getAnswered_wrong()+" / "+sectionalSummary.getQuestion_count());
        holder.skip.setText(sectionalSummary.getSkipped()+" / "+sectionalSummary.getQuestion_count());
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (sectionalSummaryList != null && !sectionalSummaryList.isEmpty()) ? sectionalSummaryList.size() : 0;
    }
}
