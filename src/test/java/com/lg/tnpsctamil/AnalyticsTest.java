/*
 * Saves a language and a category, starts the landing and login screens, and presses the login
 * screen's home item. It then checks the analytics hits sent during those steps for the expected
 * screen view and click events.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lg.tnpsctamil.activity.LandingActivity_;
import com.lg.tnpsctamil.activity.LoginActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Page views and events reach the analytics stand-in through LGAnalyticsTools and LGGATools. */
public class AnalyticsTest extends AppTestBase {

    /**
     * True when some hit has the given hit type under &t and the given name under key. &el carries
     * the event label and &cd the screen name.
     */
    private static boolean sent(List<Map<String, String>> hits, String type, String key, String name) {
        return hits.stream().anyMatch(h -> type.equals(h.get("&t")) && name.equals(h.get(key)));
    }

    @Test
    public void pageViewsAndEventsAreReportedByName() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context());
        int before = analytics.getSentHits().size();
        LoginTest.select();
        start(LandingActivity_.class, null);
        LoginActivity_ login = start(LoginActivity_.class, null);
        shadowOf(login).clickMenuItem(android.R.id.home);

        List<Map<String, String>> hits = analytics.getSentHits();
        // Only hits added after the count taken at the start are examined, so hits sent earlier
        // cannot satisfy the checks.
        hits = hits.subList(before, hits.size());
        assertTrue(sent(hits, "event", "&el", "Landing"));
        assertTrue(sent(hits, "screenview", "&cd", "Login"));
        assertTrue(sent(hits, "event", "&el", "Home Button"));
        // Every event hit in that window must also carry category UX and action Click.
        assertTrue(hits.stream().filter(h -> "event".equals(h.get("&t"))).allMatch(h -> "UX".equals(h.get("&ec")) && "Click".equals(h.get("&ea"))));
    }
}
