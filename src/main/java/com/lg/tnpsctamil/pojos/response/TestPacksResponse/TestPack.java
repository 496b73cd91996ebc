/*
 * Holds a test pack's id, its exam's id, its title and the nested Exam itself, with getters only.
 * Serializing a pack also writes its Exam, so both classes must stay Serializable for the Intent
 * extra to work.
 */
package com.lg.tnpsctamil.pojos.response.TestPacksResponse;

import com.lg.tnpsctamil.pojos.response.ExamResponse.Exam;

import java.io.Serializable;

/**
 * One test pack of an exam. Serializable, with its exam, because it is passed to the test list
 * screen as an Intent extra.
 */
public class TestPack implements Serializable {

    private int id;
    /**
     * Stored apart from exam; nothing here keeps exam_id equal to exam.getId().
     */
    private int exam_id;
    private String title;
    private Exam exam;

    public int getId() {
        return id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public String getTitle() {
        return title;
    }

    public Exam getExam() {
        return exam;
    }

    @Override
    public String toString() {
        return "TestPack{" +
                "id=" + id +
                ", exam_id=" + exam_id +
                ", title='" + title + '\'' +
                ", exam=" + exam +
                '}';
    }
}
