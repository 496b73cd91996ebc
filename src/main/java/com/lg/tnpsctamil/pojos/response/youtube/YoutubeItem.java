/*
 * Maps the "snippet" object of one playlist item; other keys of the item are ignored, and a
 * missing snippet leaves it null.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a playlist.
 */
public class YoutubeItem {

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return "YoutubeItem{" +
                "snippet=" + snippet +
                '}';
    }
}
