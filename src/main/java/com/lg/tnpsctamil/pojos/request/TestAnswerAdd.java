/*
 * Holds one question's answer state for a test request. It carries the ids that place the question
 * within server, grade, exam, test pack, test and blueprint, plus the user's id, the chosen
 * answer, the review and visit flags and the time spent. Every field is a plain value with a
 * getter and setter and no checks, so callers must fill all ids before use. toString prints every
 * field in declaration order for logging.
 */
package com.lg.tnpsctamil.pojos.request;

public class TestAnswerAdd {

    /**
     * Null until set, in which case toString prints user_answer='null' rather than throwing.
     */
    private String user_answer;
    /**
     * Stored as an int rather than a boolean. Like every other int field here, it is 0 until its
     * setter runs.
     */
    private int marked_for_review;
    /**
     * Also an int flag, with 0 meaning never set.
     */
    private int visited;
    private int blue_print_master_id;
    private int blue_print_section_id;
    private int question_id;
    /**
     * A float, so fractional values are kept. Its unit is whatever the caller passes in.
     */
    private float time_taken;
    private int server_id;
    private int grade_id;
    private int exam_id;
    private int test_id;
    private int test_pack_id;
    private int user_id;

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getMarked_for_review() {
        return marked_for_review;
    }

    public void setMarked_for_review(int marked_for_review) {
        this.marked_for_review = marked_for_review;
    }

    public int getVisited() {
        return visited;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public int getBlue_print_master_id() {
        return blue_print_master_id;
    }

    public void setBlue_print_master_id(int blue_print_master_id) {
        this.blue_print_master_id = blue_print_master_id;
    }

    public int getBlue_print_section_id() {
        return blue_print_section_id;
    }

    public void setBlue_print_section_id(int blue_print_section_id) {
        this.blue_print_section_id = blue_print_section_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public float getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(float time_taken) {
        this.time_taken = time_taken;
    }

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

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public int getTest_pack_id() {
        return test_pack_id;
    }

    public void setTest_pack_id(int test_pack_id) {
        this.test_pack_id = test_pack_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "TestAnswerAdd{" +
                "user_answer='" + user_answer + '\'' +
                ", marked_for_review=" + marked_for_review +
                ", visited=" + visited +
                ", blue_print_master_id=" + blue_print_master_id +
                ", blue_print_section_id=" + blue_print_section_id +
                ", question_id=" + question_id +
                ", time_taken=" + time_taken +
                ", server_id=" + server_id +
                ", grade_id=" + grade_id +
                ", exam_id=" + exam_id +
                ", test_id=" + test_id +
                ", test_pack_id=" + test_pack_id +
                ", user_id=" + user_id +
                '}';
    }
}
