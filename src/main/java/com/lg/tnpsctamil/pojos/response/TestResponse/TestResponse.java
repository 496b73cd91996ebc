/*
 * Wraps one pack's tests as a list of UserTest under data; getData returns that same list, or null
 * when absent.
 */
package com.lg.tnpsctamil.pojos.response.TestResponse;

import java.util.List;

/**
 * The tests of one test pack for one user.
 */
public class TestResponse {

    private List<UserTest> data;

    public List<UserTest> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TestResponse{" +
                "data=" + data +
                '}';
    }
}
