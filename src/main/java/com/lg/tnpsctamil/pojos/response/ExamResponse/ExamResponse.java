/*
 * Wraps the exam list under data; getData returns that same list, not a copy, or null when the
 * response held none.
 */
package com.lg.tnpsctamil.pojos.response.ExamResponse;

import java.util.List;

/**
 * The exams of the selected language and category.
 */
public class ExamResponse {

    private List<Exam> data;

    public List<Exam> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExamResponse{" +
                "data=" + data +
                '}';
    }
}
