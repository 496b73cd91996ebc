/*
 * Pairs each login provider with a fixed lowercase code; getLoginTypeCode returns that code, so
 * the constant's own name is never what gets sent or saved.
 */
package com.lg.tnpsctamil.enums;

/**
 * The social account a user logged in with. getLoginTypeCode is the text sent as login_type and
 * saved as "LoginType".
 */
public enum LoginType {
    GoogleApp("google"),
    FacebookApp("facebook");

    private final String loginTypeCode;

    private LoginType(String loginTypeCode) {
        this.loginTypeCode = loginTypeCode;
    }

    public String getLoginTypeCode() {
        return this.loginTypeCode;
    }
}
