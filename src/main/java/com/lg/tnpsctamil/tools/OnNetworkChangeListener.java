package com.lg.tnpsctamil.tools;

/**
 * Single-method callback; onChange receives the connectivity status string from NetworkUtil.
 */
public interface OnNetworkChangeListener {
    void onChange(String status);
}
