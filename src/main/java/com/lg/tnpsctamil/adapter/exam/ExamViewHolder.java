/*
 * Caches the five views of one adapter_exam row so that ExamAdapter can fill them on every bind
 * without searching the view tree again.
 */
package com.lg.tnpsctamil.adapter.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class ExamViewHolder extends RecyclerView.ViewHolder {

    LinearLayout linearItemView;
    TextView examTitle;
    TextView logoText;
    ImageView logoImage;
    ImageView cardImage;

    /**
     * Each lookup returns null if the inflated layout lacks that id, and the adapter's bind would
     * then fail on that field.
     */
    public ExamViewHolder(View itemView) {
        super(itemView);
        this.examTitle = itemView.findViewById(R.id.examTitle);
        this.linearItemView = itemView.findViewById(R.id.linearItemView);
        this.cardImage = itemView.findViewById(R.id.cardImage);
        this.logoImage = itemView.findViewById(R.id.logoImage);
        this.logoText = itemView.findViewById(R.id.logoText);

    }

}
