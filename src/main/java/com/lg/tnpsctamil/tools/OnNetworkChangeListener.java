package com.lg.tnpsctamil.tools;

/**
 * Single-method callback; onChange receives a view id string.
 */
public interface OnNetworkChangeListener {
    void onChange(String viewId);
}
