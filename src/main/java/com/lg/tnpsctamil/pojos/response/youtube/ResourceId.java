/*
 * Maps the JSON key "videoId" through Gson's @SerializedName. @Expose keeps it when Gson is built
 * to include only exposed fields; a missing key leaves it null.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names the video a playlist item points to.
 */
public class ResourceId {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "ResourceId{" +
                "videoId='" + videoId + '\'' +
                '}';
    }
}
