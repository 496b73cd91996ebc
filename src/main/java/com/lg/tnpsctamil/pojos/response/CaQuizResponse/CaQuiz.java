/*
 * Wraps one Question from the test-question types; getQuestion returns null if the reply had no
 * question.
 */
package com.lg.tnpsctamil.pojos.response.CaQuizResponse;

import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;

/**
 * One question of a current-affairs quiz.
 */
public class CaQuiz {

    private Question question;

    public Question getQuestion() {
        return question;
    }

    @Override
    public String toString() {
        return "CaQuiz{" +
                "question=" + question +
                '}';
    }
}
