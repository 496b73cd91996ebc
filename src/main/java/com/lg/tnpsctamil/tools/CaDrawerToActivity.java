/*
 * Callback for passing a settings string to the host and having it fill a RecyclerView.
 */
package com.lg.tnpsctamil.tools;

import androidx.recyclerview.widget.RecyclerView;

public interface CaDrawerToActivity {
    void communicate(String settings);

    void prepareNumberList(RecyclerView expandable_number_list);
}
