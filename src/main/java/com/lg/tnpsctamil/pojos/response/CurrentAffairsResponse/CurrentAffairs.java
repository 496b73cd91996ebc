package com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse;

import java.io.Serializable;

/**
 * One current-affairs item. Title is HTML. Serializable because it is passed to the quiz
 * screen as an Intent extra.
 */
public class CurrentAffairs implements Serializable {

    private int id;
    private String title;
    private String publishing_date;
    private String image_url;
    private int question_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    @Override
    public String toString() {
        return "CurrentAffairs{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", publishing_date='" + publishing_date + '\'' +
                ", image_url='" + image_url + '\'' +
                ", question_count=" + question_count +
                '}';
    }
}
