package com.fast.freevideodownloader.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;

/**
 * Holds the downloads screen: the included search toolbar, the tabs and their pager. It has no
 * variables, so a pass only runs the toolbar's own bindings.
 */
public class DownloadsActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only flag, the full rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LayoutSearchToolbarBinding toolbarLayout;

    static {
        // Four slots: slots 1 and 2 are found by id and slot 3 of the root holds the included
        // toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_search_toolbar"}, new int[]{3}, new int[]{R.layout.layout_search_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout_downloads, 1);
        sViewsWithIds.put(R.id.viewPager_downloads, 2);
    }

    /**
     * Maps the inflated tree into slots and keeps the typed views. The root's layout tag is
     * cleared once it has been read, so a later bind on this same view throws. It ends by marking
     * everything dirty so the first pass runs.
     */
    public DownloadsActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.toolbarLayout = (LayoutSearchToolbarBinding) bindings[3];
        setContainedBinding(this.toolbarLayout);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-rebind bit rather than adding to them. It also invalidates
     * the toolbar, so the next pass reruns both.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding's flags are set or the toolbar still has work. Only this binding's
     * own flags are read under its lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are bound in this layout, so a field change never needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a change made during the pass sets them again
     * and gets a pass of its own. No flag is tested here, so every pass runs the toolbar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarLayout);
    }

    /**
     * Accepts only a root tagged with this layout's name. Any other tag throws, including a null
     * tag.
     */
    public static DownloadsActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag compares false instead of throwing a
        // NullPointerException.
        if (!"layout/activity_downloads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadsActivityBinding(bindingComponent, view);
    }
}
