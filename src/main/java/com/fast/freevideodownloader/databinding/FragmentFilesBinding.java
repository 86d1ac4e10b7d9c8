/*
 * Holds the views of a files screen: a swipe-to-refresh layout around a recycler view, and an ad
 * banner, inside a relative layout. It has no bound variables or expressions. The constructor
 * finds each view by resource id and keeps it in a public field for other code to use. The bind
 * cycle only sets and clears one dirty bit.
 */
package com.fast.freevideodownloader.databinding;

import android.view.View;

import com.fast.freevideodownloader.R;

public class FragmentFilesBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Resource id to slot index for mapBindings. Slot 0 is the root, so the three views here
        // take 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView_files, 2);
        sViewsWithIds.put(R.id.adView_admob_banner, 3);
    }

    public final com.google.android.gms.ads.AdView adView;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView fileList;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    private long dirtyFlags = -1L;

    public FragmentFilesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above. The root's tag is the only one cleared,
        // because the other views are located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets the one bit this layout uses; executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next bind pass.
            if (dirtyFlags != 0) {
                return true;
            }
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

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only takes and clears the flag under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentFilesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's string. Any other tag, including none,
        // throws with that tag in the message.
        if (!"layout/fragment_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilesBinding(bindingComponent, view);
    }
}
