/*
 * Carries one exam's id, title and two image URLs, readable only through getters. Nothing in this
 * class sets the fields, so they stay 0 or null until something outside fills them.
 */
package com.lg.tnpsctamil.pojos.response.ExamResponse;

import java.io.Serializable;

/**
 * One exam. Serializable because it is passed to the exam details screen as an Intent extra.
 */
public class Exam implements Serializable {

    private int id;
    private String title;
    private String logo_url;
    private String card_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getCard_url() {
        return card_url;
    }

    /**
     * Strings print in single quotes and a missing one as null, e.g. Exam{id=3, title='Group 4',
     * logo_url=null, card_url=null}.
     */
    @Override
    public String toString() {
        return "Exam{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", card_url='" + card_url + '\'' +
                '}';
    }
}
