/*
 * Gson binding for a set of thumbnails in three sizes, each a ThumbnailValue read from the JSON
 * keys default, medium and high; a key missing from the JSON leaves its field null.
 */
package com.lg.tnpsctamil.pojos.response.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    /**
     * default is a Java keyword, so the field is named _default and the annotation maps it to the
     * JSON key; getDefault and setDefault drop the underscore.
     */
    @SerializedName("default")
    @Expose
    private ThumbnailValue _default;
    @SerializedName("medium")
    @Expose
    private ThumbnailValue medium;
    @SerializedName("high")
    @Expose
    private ThumbnailValue high;

    public ThumbnailValue getDefault() {
        return _default;
    }

    public void setDefault(ThumbnailValue _default) {
        this._default = _default;
    }

    public ThumbnailValue getMedium() {
        return medium;
    }

    public void setMedium(ThumbnailValue medium) {
        this.medium = medium;
    }

    public ThumbnailValue getHigh() {
        return high;
    }

    public void setHigh(ThumbnailValue high) {
        this.high = high;
    }

    @Override
    public String toString() {
        return "Thumbnails{" +
                "_default=" + _default +
                ", medium=" + medium +
                ", high=" + high +
                '}';
    }
}
