// Stand-in for the Facebook SDK (core): FacebookException, a failed Facebook call. No Facebook code.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
