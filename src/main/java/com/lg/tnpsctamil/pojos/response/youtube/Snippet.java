/*
 * Maps three keys of a playlist item's snippet object to fields through Gson's @SerializedName;
 * @Expose keeps them when Gson includes only exposed fields. Keys not declared here are skipped
 * when reading.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Title, thumbnails and video of one playlist item.
 */
public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;
    /**
     * The video id sits at snippet.resourceId.videoId; any link on that path can be null.
     */
    @SerializedName("resourceId")
    @Expose
    private ResourceId resourceId;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return "Snippet{" +
                "title='" + title + '\'' +
                ", thumbnails=" + thumbnails +
                ", resourceId=" + resourceId +
                '}';
    }
}
