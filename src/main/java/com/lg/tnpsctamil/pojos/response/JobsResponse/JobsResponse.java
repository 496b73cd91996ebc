/*
 * Wraps the job news items as a list under data; getData returns that same list, or null when none
 * came back.
 */
package com.lg.tnpsctamil.pojos.response.JobsResponse;

import java.util.List;

/**
 * Job news items; the first one is shown.
 */
public class JobsResponse {

    private List<Jobs> data;

    public List<Jobs> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "JobsResponse{" +
                "data=" + data +
                '}';
    }
}
