/*
 * Wraps one TestSummary under data, not a list, so getData returns that object itself, or null
 * when none came back.
 */
package com.lg.tnpsctamil.pojos.response.TestSummaryResponse;

/**
 * One user's summary of one test: a single object, not a list.
 */
public class TestSummaryResponse {

    private TestSummary data;

    public TestSummary getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TestSummaryResponse{" +
                "data=" + data +
                '}';
    }
}
