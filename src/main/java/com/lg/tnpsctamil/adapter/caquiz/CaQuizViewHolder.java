/*
 * Looks up the number text and its background layout in one numberpart cell once, so CaQuizAdapter
 * can rebind the cell without searching its views again.
 */
package com.lg.tnpsctamil.adapter.caquiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class CaQuizViewHolder extends RecyclerView.ViewHolder {

    TextView questionNumberText;
    LinearLayout questionNumberLayout;

    public CaQuizViewHolder(View itemView) {
        super(itemView);
        questionNumberLayout = itemView.findViewById(R.id.questionNumberLayout);
        questionNumberText = itemView.findViewById(R.id.questionNumberText);
    }
}
