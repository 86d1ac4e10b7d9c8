package com.fast.freevideodownloader.ExpandableListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView fed by an ExpandableAdapter. The menu side a swiped row would stick to is
 * kept; no menu items are defined, so none is drawn.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    private int mMenuStickTo;

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any int is kept exactly as given. No range is checked.
     */
    public void setmMenuStickTo(int menuStickTo) {
        this.mMenuStickTo = menuStickTo;
    }

    public void setAdapter(ExpandableAdapter adapter) {
        // The cast selects the platform's ExpandableListAdapter overload. ExpandableListView's
        // ListAdapter overload throws instead of setting an adapter.
        super.setAdapter((ExpandableListAdapter) adapter);
    }
}
