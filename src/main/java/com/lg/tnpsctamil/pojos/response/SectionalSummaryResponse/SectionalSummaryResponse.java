/*
 * Wraps the per-section summaries as a list of SectionalSummary under data; getData returns that
 * same list, or null when absent.
 */
package com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse;

import java.util.List;

/**
 * One user's summary of each section of one test.
 */
public class SectionalSummaryResponse {

    private List<SectionalSummary> data;

    public List<SectionalSummary> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SectionalSummaryResponse{" +
                "data=" + data +
                '}';
    }
}
