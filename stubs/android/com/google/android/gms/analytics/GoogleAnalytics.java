// Stand-in for Google Analytics: GoogleAnalytics. No Google code and nothing is sent anywhere: every hit a
// Tracker sends is recorded in memory, in order, and can be read with getSentHits().
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final List<Map<String, String>> sentHits = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    void record(Map<String, String> hit) {
        synchronized (sentHits) {
            sentHits.add(hit);
        }
    }

    /**
     * Stand-in only (for tests and runs): a copy of every hit sent so far, oldest first. Each hit is
     * an unmodifiable map: "&tid" tracking id, "&t" hit type ("screenview" or "event"), "&cd" screen
     * name (when one was set), and for events "&ec" category, "&ea" action, "&el" label.
     */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
