/*
 * Holds one news item's date, image URL and details, each a String with a getter only and no
 * setter.
 */
package com.lg.tnpsctamil.pojos.response.NewsResponse;

/**
 * One day's news. details is HTML.
 */
public class News {

    /**
     * Text in the server form "yyyy-MM-dd HH:mm:ss"; LGDateUtils parses it, giving 0 when it
     * can't.
     */
    private String publishing_date;
    private String image_url;
    private String details;

    public String getPublishing_date() {
        return publishing_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "News{" +
                "publishing_date='" + publishing_date + '\'' +
                ", image_url='" + image_url + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
