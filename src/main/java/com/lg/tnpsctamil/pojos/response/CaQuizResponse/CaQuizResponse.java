/*
 * The list is null if the reply lacks a data key and empty when the quiz has no questions.
 */
package com.lg.tnpsctamil.pojos.response.CaQuizResponse;

import java.util.List;

/**
 * The questions of one current-affairs quiz.
 */
public class CaQuizResponse {

    private List<CaQuiz> data;

    public List<CaQuiz> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CaQuizResponse{" +
                "data=" + data +
                '}';
    }
}
