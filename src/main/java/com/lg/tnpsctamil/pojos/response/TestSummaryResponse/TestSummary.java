/*
 * Holds a test summary record as plain fields: identifiers, a title, mark and time totals, score
 * and timing, counts of skipped, correct and wrong answers, two date Strings, and a rank with an
 * attendee count. Every accessor only reads or writes its field, so no total, average or rank is
 * computed or checked here. Ints start at 0, floats at 0.0 and Strings at null until set. The
 * class is Serializable, declares no serialVersionUID and keeps no shared state.
 */
package com.lg.tnpsctamil.pojos.response.TestSummaryResponse;

import java.io.Serializable;

public class TestSummary implements Serializable {

    /**
     * The eight int identifiers from id to blue_print_master_id are stored independently. None is
     * checked against another, and any unset one reads 0.
     */
    private int id;
    private int server_id;
    private int user_id;
    private int grade_id;
    private int exam_id;
    private int test_pack_id;
    private int test_id;
    private int blue_print_master_id;
    private String title;
    private int total_marks;
    private int total_time;
    /**
     * score, time_taken and average_time_taken are floats, while total_marks and total_time are
     * ints. Nothing here keeps score within total_marks or time_taken within total_time.
     */
    private float score;
    private float time_taken;
    /**
     * skipped, answered_correct and answered_wrong are not checked against question_count. For
     * example, 3, 5 and 2 with a question_count of 8 are kept as given, even though they add up to
     * 10.
     */
    private int skipped;
    private int answered_correct;
    private int answered_wrong;
    /**
     * average_time_taken is stored, not derived. With time_taken at 120 and question_count at 4 it
     * does not become 30; it holds only what a caller sets.
     */
    private float average_time_taken;
    private int question_count;
    private String date_created;
    private String date_modified;

    /**
     * rank and attendees are plain ints, and nothing checks that rank lies between 1 and
     * attendees. Both read 0 until set.
     */
    private int rank;
    private int attendees;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getBlue_print_master_id() {
        return blue_print_master_id;
    }

    public void setBlue_print_master_id(int blue_print_master_id) {
        this.blue_print_master_id = blue_print_master_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(int total_marks) {
        this.total_marks = total_marks;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(float time_taken) {
        this.time_taken = time_taken;
    }

    public int getSkipped() {
        return skipped;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public int getAnswered_correct() {
        return answered_correct;
    }

    public void setAnswered_correct(int answered_correct) {
        this.answered_correct = answered_correct;
    }

    public int getAnswered_wrong() {
        return answered_wrong;
    }

    public void setAnswered_wrong(int answered_wrong) {
        this.answered_wrong = answered_wrong;
    }

    public float getAverage_time_taken() {
        return average_time_taken;
    }

    public void setAverage_time_taken(float average_time_taken) {
        this.average_time_taken = average_time_taken;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAttendees() {
        return attendees;
    }

    public void setAttendees(int attendees) {
        this.attendees = attendees;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with Strings in single quotes and numbers bare.
        // Floats print through string concatenation, so a score of 10 appears as score=10.0 and an
        // unset one as score=0.0. A field added to the class shows here only if it is also added
        // to this chain.
        return "TestSummary{" +
                "id=" + id +
                ", server_id=" + server_id +
                ", user_id=" + user_id +
                ", grade_id=" + grade_id +
                ", exam_id=" + exam_id +
                ", test_pack_id=" + test_pack_id +
                ", test_id=" + test_id +
                ", blue_print_master_id=" + blue_print_master_id +
                ", title='" + title + '\'' +
                ", total_marks=" + total_marks +
                ", total_time=" + total_time +
                ", score=" + score +
                ", time_taken=" + time_taken +
                ", skipped=" + skipped +
                ", answered_correct=" + answered_correct +
                ", answered_wrong=" + answered_wrong +
                ", average_time_taken=" + average_time_taken +
                ", question_count=" + question_count +
                ", date_created='" + date_created + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", rank=" + rank +
                ", attendees=" + attendees +
                '}';
    }
}
