/*
 * Reads only the "items" array of a playlist reply. Other keys in the reply are ignored by Gson,
 * and a missing array leaves items null rather than empty.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a playlist's items.
 */
public class YoutubeResponse {

    @SerializedName("items")
    @Expose
    private List<YoutubeItem> items;

    public List<YoutubeItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "YoutubeResponse{" +
                "items=" + items +
                '}';
    }
}
