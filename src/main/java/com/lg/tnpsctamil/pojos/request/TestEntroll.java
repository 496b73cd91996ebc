/*
 * Six int ids with setters only, read through serialization; being primitives they are always
 * sent, never left out.
 */
package com.lg.tnpsctamil.pojos.request;

/**
 * Enrols the user in one test. Every id stays 0 until set.
 */
public class TestEntroll {

    /**
     * 0 is the default of every field, so a caller that forgets a setter sends 0 for that id
     * rather than omitting it.
     */
    private int exam_id;
    private int grade_id;
    private int server_id;
    private int test_id;
    private int test_pack_id;
    private int user_id;

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public void setTest_pack_id(int test_pack_id) {
        this.test_pack_id = test_pack_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
