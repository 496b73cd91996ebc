/*
 * The list is null when data is absent and may be empty, so get(0) throws in either case.
 */
package com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse;

import java.util.List;

/**
 * Current-affairs items; the first one is shown.
 */
public class CurrentAffairsResponse {

    private List<CurrentAffairs> data;

    public List<CurrentAffairs> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CurrentAffairsResponse{" +
                "data=" + data +
                '}';
    }
}
