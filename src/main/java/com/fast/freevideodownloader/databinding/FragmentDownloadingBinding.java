/*
 * Holds the views of the downloads screen: a swipe-menu expandable list and an ad banner inside a
 * relative layout. It has no bound variables or expressions. The constructor finds both views by
 * resource id and exposes them as public fields for other code to fill. The bind cycle only sets
 * and clears one dirty bit, which keeps hasPendingBindings accurate.
 */
package com.fast.freevideodownloader.databinding;

import android.view.View;

import com.fast.freevideodownloader.ExpandableListView.SwipeMenuExpandableListView;
import com.fast.freevideodownloader.R;

public class FragmentDownloadingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.download_list, 1);
        sViewsWithIds.put(R.id.adView_admob_banner, 2);
    }

    public final com.google.android.gms.ads.AdView adView;
    public final SwipeMenuExpandableListView downloadList;
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentDownloadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids above. Only the root's tag is cleared, because
        // the other two views are located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[2];
        this.downloadList = (SwipeMenuExpandableListView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // The one bit this layout uses, set here and cleared by the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the following bind pass clears the flag.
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
        // There are no expressions to evaluate, so the pass just takes and clears the flag under
        // the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentDownloadingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's string. Any other tag, including none,
        // throws a RuntimeException naming the tag.
        if (!"layout/fragment_downloading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDownloadingBinding(bindingComponent, view);
    }
}
