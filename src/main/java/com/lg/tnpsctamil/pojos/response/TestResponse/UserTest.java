/*
 * Carries one user's view of a test: titles, counts, end date, progress, several ids and time
 * used, read through getters with no setters. It crosses screens as a Serializable Intent extra,
 * so any new field must itself be Serializable. The ids server_id, grade_id, exam_id,
 * test_pack_id, test_id and blue_print_master_id are separate ints, each 0 when absent.
 */
package com.lg.tnpsctamil.pojos.response.TestResponse;

import java.io.Serializable;

/**
 * One test of a pack as seen by one user. progress_status is -1 (needs a subscription), 0 or 1
 * (start), 2 (resume) or 3 (finished). time_taken is the seconds already used. Serializable
 * because it is passed between the test screens as an Intent extra.
 */
public class UserTest implements Serializable {

    private String title;
    private String test_title;
    private int section_count;
    private int question_count;
    /**
     * Server text "yyyy-MM-dd HH:mm:ss"; LGDateUtils.getDateInLong turns it into millis, or 0 when
     * it can't be read.
     */
    private String end_date;
    /**
     * 0 and 1 both mean start, so a check for the start case must accept both values; -1 is the
     * only negative one.
     */
    private int progress_status;
    private int server_id;
    private int grade_id;
    private int exam_id;
    private int test_pack_id;
    private int test_id;
    private int blue_print_master_id;
    /**
     * Seconds, not minutes: 300 means 5 minutes already spent; 0 when the test has not been
     * started or the value is absent.
     */
    private int time_taken;

    public String getTitle() {
        return title;
    }

    public String getTest_title() {
        return test_title;
    }

    public int getSection_count() {
        return section_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getProgress_status() {
        return progress_status;
    }

    public int getServer_id() {
        return server_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public int getTest_pack_id() {
        return test_pack_id;
    }

    public int getTest_id() {
        return test_id;
    }

    public int getBlue_print_master_id() {
        return blue_print_master_id;
    }

    public int getTime_taken() {
        return time_taken;
    }

    /**
     * Prints all thirteen fields, handy for checking what an Intent extra carried between screens.
     */
    @Override
    public String toString() {
        return "UserTest{" +
                "title='" + title + '\'' +
                ", test_title='" + test_title + '\'' +
                ", section_count=" + section_count +
                ", question_count=" + question_count +
                ", end_date='" + end_date + '\'' +
                ", progress_status=" + progress_status +
                ", server_id=" + server_id +
                ", grade_id=" + grade_id +
                ", exam_id=" + exam_id +
                ", test_pack_id=" + test_pack_id +
                ", test_id=" + test_id +
                ", blue_print_master_id=" + blue_print_master_id +
                ", time_taken=" + time_taken +
                '}';
    }
}
