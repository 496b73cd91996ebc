/*
 * Wraps one exam's details in a single data field, read through getData; toString prints it
 * through ExamDetailsData's own toString, or "null" when absent.
 */
package com.lg.tnpsctamil.pojos.response.ExamDetailsResponse;

/**
 * The details of one exam.
 */
public class ExamDetailsResponse {

    private ExamDetailsData data;

    public ExamDetailsData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExamDetailsResponse{" +
                "data=" + data +
                '}';
    }
}
