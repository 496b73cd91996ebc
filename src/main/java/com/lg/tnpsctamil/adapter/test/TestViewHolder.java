/*
 * Caches the child views of one adapter_test row. They are looked up by id once, when the holder
 * is created, so each bind in TestAdapter can set text, the icon and the click listener without
 * searching the view tree again.
 */
package com.lg.tnpsctamil.adapter.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class TestViewHolder extends RecyclerView.ViewHolder {

    TextView testTitle;
    LinearLayout linearItemView;
    TextView sectionsCount;
    TextView questionsCount;
    TextView availableDate;
    ImageView logoImage;
    TextView displayText;


    public TestViewHolder(View itemView) {
        super(itemView);
        testTitle = itemView.findViewById(R.id.testTitle);
        linearItemView = itemView.findViewById(R.id.linearItemView);
        sectionsCount = itemView.findViewById(R.id.sectionsCount);
        questionsCount = itemView.findViewById(R.id.questionsCount);
        availableDate = itemView.findViewById(R.id.availableDate);
        logoImage = itemView.findViewById(R.id.logoImage);
        // displayText is the action label that TestAdapter.setDisplayText fills.
        displayText = itemView.findViewById(R.id.displayText);
    }
}
