/*
 * Maps the JSON key "url" through @SerializedName. Other keys of the rendition are not read, and a
 * missing url stays null.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rendition of a video thumbnail.
 */
public class ThumbnailValue {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ThumbnailValue{" +
                "url='" + url + '\'' +
                '}';
    }
}
