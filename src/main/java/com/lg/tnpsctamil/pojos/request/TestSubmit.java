/*
 * Carries the identifiers of one test attempt as a plain request object: server, grade, exam, test
 * pack, test and user ids, together with a progress status. Fields default to 0 until their
 * setters are called, and nothing here validates them. toString lists all seven fields in
 * declaration order.
 */
package com.lg.tnpsctamil.pojos.request;

public class TestSubmit {

    private int server_id;
    private int grade_id;
    private int exam_id;
    private int user_id;
    private int test_pack_id;
    private int test_id;
    /**
     * An int code whose meaning comes from the code that fills and reads it. It is 0 when never
     * set, the same as an unset id.
     */
    private int progress_status;

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTest_pack_id() {
        return test_pack_id;
    }

    public void setTest_pack_id(int test_pack_id) {
        this.test_pack_id = test_pack_id;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public int getProgress_status() {
        return progress_status;
    }

    public void setProgress_status(int progress_status) {
        this.progress_status = progress_status;
    }

    @Override
    public String toString() {
        return "TestSubmit{" +
                "server_id=" + server_id +
                ", grade_id=" + grade_id +
                ", exam_id=" + exam_id +
                ", user_id=" + user_id +
                ", test_pack_id=" + test_pack_id +
                ", test_id=" + test_id +
                ", progress_status=" + progress_status +
                '}';
    }
}
