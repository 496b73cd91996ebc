package com.lg.tnpsctamil.adapter.test.analytics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

/**
 * Looks up the adapter_section_analytics views once per inflated row for SectionAnalyticsAdapter.
 */
class SectionAnalyticsViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView score;
    TextView rank;
    TextView time;
    TextView correct;
    TextView wrong;
    TextView skip;

    public SectionAnalyticsViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.sectionTitle);
        score = (TextView) itemView.findViewById(R.id.sectionScore);
        rank = (TextView) itemView.findViewById(R.id.sectionRank);
        time = (TextView) itemView.findViewById(R.id.sectionTime);
        correct = (TextView) itemView.findViewById(R.id.sectionCorrect);
        wrong = (TextView) itemView.findViewById(R.id.sectionWrong);
        skip = (TextView) itemView.findViewById(R.id.sectionSkip);
    }
}
