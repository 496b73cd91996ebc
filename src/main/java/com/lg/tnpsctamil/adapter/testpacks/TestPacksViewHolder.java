/*
 * Holds the views of one adapter_test_packs row. They are found by id once, when the holder is
 * built, and TestPacksAdapter reuses them on every bind.
 */
package com.lg.tnpsctamil.adapter.testpacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class TestPacksViewHolder extends RecyclerView.ViewHolder {

    TextView testPackTitle;

    LinearLayout linearItemView;

    ImageView cardImage;
    ImageView logoImage;

    TextView logoText;

    public TestPacksViewHolder(View itemView) {
        super(itemView);
        // The title field is bound to the view with id examTitle.
        testPackTitle = itemView.findViewById(R.id.examTitle);
        linearItemView = itemView.findViewById(R.id.linearItemView);
        cardImage = itemView.findViewById(R.id.cardImage);
        logoImage = itemView.findViewById(R.id.logoImage);
        logoText = itemView.findViewById(R.id.logoText);

    }
}
