/*
 * Drives the landing screen's News and Jobs tabs under Robolectric and checks what each tab shows
 * for today, for yesterday and for a day with no item. openTab saves a language and category,
 * starts the landing screen, clicks a bottom item and waits until the tab's fragment has a view
 * and idle reports no progress. checkTab then reads the date label, the HTML handed to the details
 * WebView and the image. It moves days with pickDay, which drives the tab's own date picker, and
 * compares the label with day. Every later check waits on work that finishes asynchronously, so it
 * polls with waitFor instead of asserting at once.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lg.tnpsctamil.activity.LandingActivity_;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The news tab and the jobs tab, today's item, a picked day's, and a day without one. */
public class NewsJobsTest extends AppTestBase {

    /** Starts the landing screen with Tamil (server 1) and its first category saved, and opens a tab by its item. */
    static View openTab(int itemId, String tag) {
        LoginTest.select();
        LandingActivity_ landing = start(LandingActivity_.class, null);
        // Waiting for the first load before the click means the next wait sees the tab's own
        // loading, not the landing's startup.
        waitFor(() -> idle(landing));
        landing.findViewById(itemId).performClick();
        // findFragmentByTag returns null until the fragment transaction commits, and getView stays
        // null until the view is created, so both are checked before the idle test.
        waitFor(() -> {
            Fragment tab = landing.getSupportFragmentManager().findFragmentByTag(tag);
            return tab != null && tab.getView() != null && idle(landing);
        });
        return landing.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** No progress dialog or bar shows: the tab's answer has arrived. */
    static boolean idle(Activity landing) {
        // isShown is false when the view or any ancestor is hidden. A test that never showed a
        // dialog has no latest dialog, and that also counts as idle.
        return !landing.findViewById(R.id.progressBar).isShown()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the day so many days back in the tab's own date picker. */
    static void pickDay(View tab, int daysBack) {
        tab.findViewById(R.id.changeDate).performClick();
        // The cast holds only if the changeDate click leaves a DatePickerDialog as the most
        // recently shown dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // A negative add rolls the month and year as needed, so one day back from the first of a
        // month gives the last day of the previous month.
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        // Calendar.MONTH is zero-based, and updateDate expects the same, so the value passes
        // through unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Formats the day as an abbreviated English month, a two-digit day, a comma with no space and
     * a four-digit year. Locale.ENGLISH keeps the month name independent of the machine's default
     * locale.
     */
    static String day(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** Waits until the picture from the server replaces the placeholder (Glide loads it). */
    static void waitForImage(View parent, int id) {
        ImageView image = parent.findViewById(id);
        // The view starts with the app_icon placeholder, so the wait ends only when a drawable
        // created from some other source, the loaded picture, is set.
        waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.app_icon);
    }

    static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static String html(View tab, int id) {
        // Reads the data string most recently passed to loadDataWithBaseURL, which is where the
        // tab puts the item's HTML.
        return shadowOf((WebView) tab.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Today's item, then the picked days' (one with an item, one without). */
    private void checkTab(int itemId, String tag, int imageId, int detailsId, String today, String yesterday, int emptyDaysBack, String none) {
        View tab = openTab(itemId, tag);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mainView).getVisibility());
        assertEquals(day(0), text(tab, R.id.dateText));
        // This can be asserted without waiting because openTab already waited for the progress
        // indicators to go.
        assertTrue(html(tab, detailsId).contains(today));
        waitForImage(tab, imageId);

        pickDay(tab, 1);
        // A picked day triggers a new request, so the check polls until the WebView holds that
        // day's HTML.
        waitFor(() -> html(tab, detailsId).contains(yesterday));
        assertEquals(day(1), text(tab, R.id.dateText));

        pickDay(tab, emptyDaysBack);
        // A day without an item hides mainView and shows the failure layout with the noContent
        // text, while the date label still follows the picked day.
        waitFor(() -> tab.findViewById(R.id.failure).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.mainView).getVisibility());
        assertEquals(none, text(tab, R.id.noContent));
        assertEquals(day(emptyDaysBack), text(tab, R.id.dateText));
    }

    @Test
    public void newsTab() {
        checkTab(R.id.action_item2, "News", R.id.newsImage, R.id.newsDetails, "<h3>குரூப் 4 தேர்வு அறிவிப்பு</h3>",
                "<h3>VAO தேர்வு முடிவுகள்</h3>", 2, "No News Found");
    }

    @Test
    public void aTabLeftBeforeItsAnswerCameIsHarmless() {
        LoginTest.select();
        LandingActivity_ landing = start(LandingActivity_.class, null);
        // The three tabs are clicked back to back without waiting, so the home and jobs requests
        // are still pending when the News tab takes over.
        for (int item : new int[]{R.id.action_item5, R.id.action_item1, R.id.action_item2}) {
            landing.findViewById(item).performClick();
            landing.getSupportFragmentManager().executePendingTransactions();
        }
        // The pending transactions were executed after each click, so the News fragment and its
        // view already exist here.
        WebView news = landing.getSupportFragmentManager().findFragmentByTag("News").getView().findViewById(R.id.newsDetails);
        // the home and jobs answers come too, and find no tab of theirs
        long end = System.currentTimeMillis() + 500;
        // The wait needs both the news HTML and half a second to pass, which gives the late home
        // and jobs answers time to arrive while their tabs are gone.
        waitFor(() -> shadowOf(news).getLastLoadDataWithBaseURL() != null && System.currentTimeMillis() > end);
        assertTrue(shadowOf(news).getLastLoadDataWithBaseURL().data.contains("<h3>குரூப் 4 தேர்வு அறிவிப்பு</h3>"));
        // Switching to News removed the Jobs fragment, so nothing is found under its tag.
        assertNull(landing.getSupportFragmentManager().findFragmentByTag("Jobs"));
    }

    @Test
    public void jobsTab() {
        checkTab(R.id.action_item5, "Jobs", R.id.jobImage, R.id.jobDetails, "<h3>இளநிலை உதவியாளர்</h3>", "<h3>தட்டச்சர்</h3>", 2, "No Jobs Found");
    }
}
