/*
 * Checks the videos tab in two cases. With LGConstant.subscription_link set, the list must hold
 * six items, and its first row must show its title and image, open its watch URL when clicked and
 * share that URL through a chooser; the tab's subscribe and share buttons must do the same with
 * the channel link. With the system property lg.youtube.playlist set to an id that yields no
 * videos, the failure view and "No Videos Found" show and the list is gone. Each click is checked
 * against the next intent the landing activity started, read with nextStarted.
 */
package com.lg.tnpsctamil;

import static com.lg.tnpsctamil.NewsJobsTest.openTab;
import static com.lg.tnpsctamil.NewsJobsTest.text;
import static com.lg.tnpsctamil.NewsJobsTest.waitForImage;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.constant.LGConstant;

import org.junit.Test;

/** The videos tab. */
public class VideosTest extends AppTestBase {

    /**
     * The subscribe link for the first test; the subscribe button and the tab's share button must
     * give back exactly this string.
     */
    private static final String CHANNEL = "https://channel.example/lessons";

    /**
     * A share is a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, and the URL must be
     * that intent's EXTRA_TEXT, unchanged.
     */
    private static void assertShared(Intent chooser, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertOpened(Intent view, String url) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void playlistOpenShareAndChannel() {
        // Set before the tab is opened; the last two checks of this test expect this value.
        LGConstant.subscription_link = CHANNEL;
        View tab = openTab(R.id.action_item4, "Youtube");
        Activity landing = (Activity) tab.getContext();
        RecyclerView list = tab.findViewById(R.id.youtubeList);
        // Waits for at least one laid-out row before row 0 is read.
        waitFor(() -> list.getChildCount() > 0);
        // Counts the adapter's items rather than the children, since a RecyclerView may lay out
        // only the rows that fit on screen.
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Group 4 preparation: where to start", text(row, R.id.youtubeTitle));
        waitForImage(row, R.id.youtubeImage);

        row.findViewById(R.id.youtubeItem).performClick();
        assertOpened(nextStarted(landing), "https://www.youtube.com/watch?v=stubLesson1");
        row.findViewById(R.id.shareButton).performClick();
        assertShared(nextStarted(landing), "https://www.youtube.com/watch?v=stubLesson1");

        tab.findViewById(R.id.subscribeButton).performClick();
        assertOpened(nextStarted(landing), CHANNEL);
        tab.findViewById(R.id.shareButton).performClick();
        assertShared(nextStarted(landing), CHANNEL);
    }

    @Test
    public void unknownPlaylistShowsNoVideos() {
        // Set before openTab; this id is expected to produce the failure view instead of the list.
        System.setProperty("lg.youtube.playlist", "PLstubUnknown");
        View tab = openTab(R.id.action_item4, "Youtube");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.failure).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.youtubeList).getVisibility());
        assertEquals("No Videos Found", text(tab, R.id.noContent));
    }
}
