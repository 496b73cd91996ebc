/*
 * Holds one test section's id, title, time limit and question list, with getters only. The
 * questions list is returned as stored, null when absent.
 */
package com.lg.tnpsctamil.pojos.response.TestQuestionResponse;

import java.util.List;

/**
 * One section of a test with its questions. section_time is in minutes.
 */
public class BlueprintSection {

    private int id;
    private String title;
    /**
     * Minutes: a value of 15 is 15 × 60 = 900 seconds.
     */
    private int section_time;
    private List<Question> questions;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSection_time() {
        return section_time;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Also prints every question through Question's toString, so the output grows with the
     * section.
     */
    @Override
    public String toString() {
        return "BlueprintSection{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", section_time=" + section_time +
                ", questions=" + questions +
                '}';
    }
}
