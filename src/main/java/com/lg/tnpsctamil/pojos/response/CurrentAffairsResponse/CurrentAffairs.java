/*
 * Read-only item with getters and no setters, filled from JSON. The date stays the server's text,
 * unparsed. Since it is passed whole as an Intent extra, every field must stay serializable.
 */
package com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse;

import java.io.Serializable;

/**
 * One current-affairs item. Title is HTML. Serializable because it is passed to the quiz
 * screen as an Intent extra.
 */
public class CurrentAffairs implements Serializable {

    private int id;
    private String title;
    /**
     * Kept as the server's string; nothing here parses or checks its format.
     */
    private String publishing_date;
    private String image_url;
    /**
     * 0 when the reply omits the count, the same as an item with no questions.
     */
    private int question_count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishing_date() {
        return publishing_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getQuestion_count() {
        return question_count;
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
