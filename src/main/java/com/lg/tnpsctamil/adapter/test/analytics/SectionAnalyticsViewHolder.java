/*
 * Caches the title, score, rank, time and correct, wrong and skip text views of one section row;
 * the fields are package-private so the adapter in this package sets them directly.
 */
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
        // findViewById returns null for an id missing from the inflated row, and that field then
        // stays null.
        title = itemView.findViewById(R.id.sectionTitle);
        score = itemView.findViewById(R.id.sectionScore);
        rank = itemView.findViewById(R.id.sectionRank);
        time = itemView.findViewById(R.id.sectionTime);
        correct = itemView.findViewById(R.id.sectionCorrect);
        wrong = itemView.findViewById(R.id.sectionWrong);
        skip = itemView.findViewById(R.id.sectionSkip);
    }
}
