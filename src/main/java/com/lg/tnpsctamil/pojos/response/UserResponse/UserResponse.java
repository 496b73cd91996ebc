/*
 * Wraps one User under data, not a list; getData returns it, or null when absent.
 */
package com.lg.tnpsctamil.pojos.response.UserResponse;

/**
 * One user: a single object, not a list.
 */
public class UserResponse {

    private User data;

    public User getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResponse{" +
                "data=" + data +
                '}';
    }
}
