package com.fast.freevideodownloader.ExpandableListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * An expandable list adapter whose rows come from holders. Subclasses say which rows have a swipe
 * menu; no menu items are defined, so none is drawn.
 */
public abstract class ExpandableAdapter extends BaseExpandableListAdapter {

    public abstract ExpandableHolder getGroupHolder(int groupPosition, boolean isExpanded,
                                                    View convertView, ViewGroup parent);

    public abstract ExpandableHolder getChildHolder(int groupPosition, int childPosition,
                                                    boolean isLastChild, View convertView,
                                                    ViewGroup parent);

    public abstract boolean isGroupMenuEnabled(int groupPosition);

    public abstract boolean isChildMenuEnabled(int groupPosition, int childPosition);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // A null holder throws NullPointerException here, so getGroupHolder must always return one
        // with its view set.
        return getGroupHolder(groupPosition, isExpanded, convertView, parent).view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The same rule applies to children: getChildHolder must never return null.
        return getChildHolder(groupPosition, childPosition, isLastChild, convertView, parent).view;
    }

    /**
     * Redraws the list from the adapter's current data.
     */
    public void refresh(boolean dataChanged) {
        // dataChanged is not read. Every call redraws, whatever is passed.
        notifyDataSetChanged();
    }
}
