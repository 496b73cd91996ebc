/*
 * Shows a channel's video list on the landing screen. init is run by AndroidAnnotations once the
 * layout's views are injected; it starts the video request and wires the subscribe and share
 * buttons to the same subscription link. setYoutubeResponse is public and is not called in this
 * file; it takes a response and either fills the list through a new adapter or hides the list and
 * shows the failure panel. The host must be the generated LandingActivity_, because init casts to
 * it and every later step uses that reference.
 */
package com.lg.tnpsctamil.fragment.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.adapter.youtube.YoutubeAdapter;
import com.lg.tnpsctamil.apicalls.YoutubeApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeItem;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeResponse;
import com.lg.tnpsctamil.utils.LGIntentUtils;
import com.lg.tnpsctamil.utils.LGShareTools;
import com.lg.tnpsctamil.utils.LGSupport;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_youtube)
public class YoutubeFragment extends Fragment {

    private static final String TAG = YoutubeFragment.class.getName();

    /**
     * Set in init and null before it, so the click handlers, the adapter and the failure text all
     * depend on init having run first.
     */
    LandingActivity_ activity;

    @ViewById(R.id.shareButton)
    Button shareButton;

    @ViewById(R.id.subscribeButton)
    Button subscribeButton;

    @ViewById(R.id.youtubeList)
    RecyclerView recycler_view;

    @ViewById(R.id.failure)
    RelativeLayout failure;

    @ViewById(R.id.noContent)
    TextView noContent;

    @ViewById(R.id.noContentImage)
    ImageView noContentImage;

    @ViewById(R.id.selectedServer)
    TextView selectedServer;

    @ViewById(R.id.selectedGrade)
    TextView selectedGrade;

    @AfterViews
    public void init() {
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (LandingActivity_) getActivity();
        YoutubeApiCalls.getYoutubeVideo(activity);
        setChannelValue();
    }

    /**
     * Both buttons use LGConstant.subscription_link. Subscribe opens it in a browser and share
     * sends it as text, so changing that constant changes both actions.
     */
    void setChannelValue() {
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGIntentUtils.openUrlInBrowser(activity, LGConstant.subscription_link);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGShareTools.shareText(activity, LGConstant.subscription_link);
            }
        });
    }

    public void setYoutubeResponse(YoutubeResponse response) {
        // A null response, a null item list and an empty item list all take the failure branch.
        // For example, a response with zero items shows "No Videos Found" instead of an empty
        // list.
        if (response != null ? response.getItems() != null && !response.getItems().isEmpty() : false) {
            recycler_view.setVisibility(View.VISIBLE);
            failure.setVisibility(View.GONE);
            setYoutubeAdapter(response.getItems());
        } else {
            recycler_view.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            LGSupport.setFailureValue(noContent, noContentImage, "No Videos Found", R.drawable.failure, activity);
        }
    }

    private void setYoutubeAdapter(List<YoutubeItem> youtubeItemList) {

        // Each call builds a fresh layout manager and adapter, so a second response replaces the
        // list rather than appending to it.
        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        YoutubeAdapter itemAdapter = new YoutubeAdapter(activity, youtubeItemList);
        recycler_view.setAdapter(itemAdapter);

    }

}
