/*
 * Checks a phone number with a single regular expression; null gives false instead of throwing.
 */
package com.lg.tnpsctamil.utils;

public class ValidationUtils {

    /**
     * An Indian mobile number: exactly 10 digits, the first 6 to 9, no prefix or spaces.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }
}
