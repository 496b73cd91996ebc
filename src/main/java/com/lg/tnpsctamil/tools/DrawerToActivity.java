/*
 * Callback for passing a settings string to the host and having it fill an ExpandableListView.
 */
package com.lg.tnpsctamil.tools;

import android.widget.ExpandableListView;

public interface DrawerToActivity {
    void communicate(String settings);

    void prepareNumberList(ExpandableListView expandable_number_list);
}
