/*
 * Wraps an exam's packs as a list under data; getData returns that same list, or null when none
 * came back.
 */
package com.lg.tnpsctamil.pojos.response.TestPacksResponse;

import java.util.List;

/**
 * The test packs of one exam.
 */
public class TestPacksResponse {

    private List<TestPack> data;

    public List<TestPack> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TestPacksResponse{" +
                "data=" + data +
                '}';
    }
}
