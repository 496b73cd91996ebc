/*
 * Keeps the title, description, logo image and clickable container of an adapter_language row.
 * They are found once per holder so that LanguageAdapter can bind them cheaply on reuse.
 */
package com.lg.tnpsctamil.adapter.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class LanguageViewHolder extends RecyclerView.ViewHolder {

    LinearLayout linearItemView;
    TextView title;
    TextView description;
    ImageView logourl;

    /**
     * Any id absent from the layout leaves its field null.
     */
    public LanguageViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.linearItemView = itemView.findViewById(R.id.linearItemView);
        this.description = itemView.findViewById(R.id.description);
        this.logourl = itemView.findViewById(R.id.logourl);

    }

}
