/*
 * Wraps the sections as a list under data, kept in server order; getData returns that list, or
 * null when absent.
 */
package com.lg.tnpsctamil.pojos.response.TestQuestionResponse;

import java.util.List;

/**
 * The sections of one test, in order.
 */
public class TestQuestionResponse {

    private List<BlueprintSection> data;

    public List<BlueprintSection> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TestQuestionResponse{" +
                "data=" + data +
                '}';
    }
}
