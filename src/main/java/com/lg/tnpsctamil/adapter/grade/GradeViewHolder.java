/*
 * Holds the five views of an adapter_grade row. They are looked up once when the holder is created
 * and then read directly by GradeAdapter in the same package.
 */
package com.lg.tnpsctamil.adapter.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class GradeViewHolder extends RecyclerView.ViewHolder {

    LinearLayout linearItemView;
    TextView title;
    TextView description;
    TextView logoText;
    ImageView logoImage;

    /**
     * If the layout lacks any of these ids, that field is left null.
     */
    public GradeViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.linearItemView = itemView.findViewById(R.id.linearItemView);
        this.logoImage = itemView.findViewById(R.id.logoImage);
        this.logoText = itemView.findViewById(R.id.logoText);
        this.description = itemView.findViewById(R.id.description);

    }

}
