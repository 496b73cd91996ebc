/*
 * success defaults to false, so a reply missing that key reads the same as a refusal.
 */
package com.lg.tnpsctamil.pojos.response;

/**
 * Reply that only says whether the server accepted the request.
 */
public class CommonResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "CommonResponse{" +
                "success=" + success +
                '}';
    }
}
