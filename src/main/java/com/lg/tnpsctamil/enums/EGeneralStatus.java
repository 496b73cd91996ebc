/*
 * Two constants, each carrying the fixed int code that getCode returns, so the server never gets
 * the ordinal.
 */
package com.lg.tnpsctamil.enums;

/**
 * A yes/no flag as the server's int code: YES is 1, NO is 0.
 */
public enum EGeneralStatus {
    YES(1),
    NO(0);

    private final int code;

    private EGeneralStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
