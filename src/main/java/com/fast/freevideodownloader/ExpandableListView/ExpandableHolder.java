package com.fast.freevideodownloader.ExpandableListView;

import android.view.View;

/**
 * The view of one group or child row of an ExpandableAdapter, and whether the row may be swiped
 * to show a menu.
 */
public class ExpandableHolder {

    public final View view;
    /**
     * This is fixed at construction, so a row's swipe setting changes only when a new holder is
     * built.
     */
    public final boolean swipeEnabled;

    public ExpandableHolder(View view, boolean swipeEnabled) {
        this.view = view;
        this.swipeEnabled = swipeEnabled;
    }
}
