/*
 * Wraps the categories as a list under data; getData returns that same list, or null when none
 * came back.
 */
package com.lg.tnpsctamil.pojos.response.GradeResponse;

import java.util.List;

/**
 * The exam categories of one language.
 */
public class GradeResponse {

    private List<Grade> data;

    public List<Grade> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GradeResponse{" +
                "data=" + data +
                '}';
    }
}
