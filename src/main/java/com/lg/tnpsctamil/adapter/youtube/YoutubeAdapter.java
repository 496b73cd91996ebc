/*
 * Binds YouTube items into rows inflated from adapter_youtube, each showing the snippet title and
 * its default-size thumbnail. Every bind attaches two listeners that build the same watch-page
 * address from the snippet's resource video id. A row tap opens that address through
 * LGIntentUtils.openUrlInBrowser, and the share button passes it to LGShareTools.shareText.
 */
package com.lg.tnpsctamil.adapter.youtube;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeItem;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.LGIntentUtils;
import com.lg.tnpsctamil.utils.LGShareTools;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

/**
 * Lists YouTube items.
 */
public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeViewHolder> {

    private static final String TAG = YoutubeAdapter.class.getName();


    private Activity activity;
    private List<YoutubeItem> youtubeItemList;

    public YoutubeAdapter(Activity activity, List<YoutubeItem> youtubeItemList) {
        this.activity = activity;
        this.youtubeItemList = youtubeItemList;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_youtube, parent, false);
        return new YoutubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YoutubeViewHolder holder, int position) {
        final YoutubeItem youtubeItem = youtubeItemList.get(position);
        // The full item is written to the debug log on every bind, including each rebind while
        // scrolling.
        Log.d("youtubeItem",youtubeItem.toString());

        // A null title is turned into an empty string before it is passed to LGTools.fromHtml.
        String videoTitle = youtubeItem.getSnippet().getTitle() == null ? "" : youtubeItem.getSnippet().getTitle();
        // Only the default-size thumbnail's URL is used for the row image.
        String logoUrl = youtubeItem.getSnippet().getThumbnails().getDefault().getUrl();

        holder.youtubeTitle.setText(LGTools.fromHtml(videoTitle));

        LGSupport.setImage(holder.youtubeImage, logoUrl, activity);

        setClickListener(holder, youtubeItem);
    }

    private void setClickListener(YoutubeViewHolder holder, final YoutubeItem youtubeItem){
        holder.youtubeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is built at tap time from the item captured when the row was bound.
                String url =  "https://www.youtube.com/watch?v="+youtubeItem.getSnippet().getResourceId().getVideoId();
                LGIntentUtils.openUrlInBrowser(activity, url);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url =  "https://www.youtube.com/watch?v="+youtubeItem.getSnippet().getResourceId().getVideoId();
                // Only the watch-page address is shared, as plain text.
                LGShareTools.shareText(activity, url);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (youtubeItemList != null && !youtubeItemList.isEmpty()) ? youtubeItemList.size() : 0;
    }
}
