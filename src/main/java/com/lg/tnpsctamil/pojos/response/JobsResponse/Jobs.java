package com.lg.tnpsctamil.pojos.response.JobsResponse;

/**
 * One day's job news. details is HTML.
 */
public class Jobs {

    private String publishing_date;
    private String image_url;
    private String details;

    public String getPublishing_date() {
        return publishing_date;
    }

    public void setPublishing_date(String publishing_date) {
        this.publishing_date = publishing_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "Jobs{" +
                "publishing_date='" + publishing_date + '\'' +
                ", image_url='" + image_url + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
