/*
 * Caches the title, thumbnail, clickable row layout and share button of one adapter_youtube row.
 * They are found by id once, for YoutubeAdapter to bind on each reuse.
 */
package com.lg.tnpsctamil.adapter.youtube;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class YoutubeViewHolder extends RecyclerView.ViewHolder {

    TextView youtubeTitle;

    /**
     * youtubeItem is the row's LinearLayout, which YoutubeAdapter uses as the open-in-browser
     * click target.
     */
    LinearLayout youtubeItem;

    ImageView youtubeImage;

    Button shareButton;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        youtubeTitle = itemView.findViewById(R.id.youtubeTitle);
        youtubeItem = itemView.findViewById(R.id.youtubeItem);
        youtubeImage = itemView.findViewById(R.id.youtubeImage);
        shareButton = itemView.findViewById(R.id.shareButton);

    }
}
