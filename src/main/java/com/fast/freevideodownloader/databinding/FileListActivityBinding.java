package com.fast.freevideodownloader.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds the file list screen: the included search toolbar, the list and the banner, and shows
 * the title variable as the title of the included toolbar.
 */
public class FileListActivityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 title, 2 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final AdView adView;
    public final LayoutSearchToolbarBinding toolbarLayout;

    private String title;

    static {
        // Four slots: slots 1 and 2 are found by id and slot 3 of the root holds the included
        // toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_search_toolbar"}, new int[]{3}, new int[]{R.layout.layout_search_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView_file_list, 1);
        sViewsWithIds.put(R.id.adView_admob_banner, 2);
    }

    /**
     * Maps the slots, clears the root's layout tag and registers the toolbar as a child binding.
     * The final invalidateAll sets the full bit, so the title is applied on the first pass even if
     * it was never set.
     */
    public FileListActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.adView = (AdView) bindings[2];
        this.toolbarLayout = (LayoutSearchToolbarBinding) bindings[3];
        setContainedBinding(this.toolbarLayout);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 is inside the mask 3 that executeBindings tests, so a full rebind always reapplies the
     * title.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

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
     * Hands a variable to its setter by property id (the id the setter passes to
     * notifyPropertyChanged). Returns false for an id this layout does not use.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id must equal the one setTitle passes to notifyPropertyChanged, or listeners and
        // this switch would disagree.
        switch (variableId) {
            case 8:
                // A value that is not a String throws ClassCastException here.
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Null is accepted and reaches Toolbar.setTitle on the next pass. The flag is set under the
     * lock before the pass is requested, so that pass sees it.
     */
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared. A setTitle landing in between is shown
        // now and then once more on the next pass.
        String title = this.title;

        // The mask 3 is title(1) plus full(2). The search toolbar has no title text of its own,
        // so the title goes on the toolbar.
        if ((dirtyFlags & 3) != 0) {
            this.toolbarLayout.toolbar.setTitle(title);
        }
        executeBindingsOn(this.toolbarLayout);
    }

    public static FileListActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's name. A null or different tag throws.
        if (!"layout/activity_file_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FileListActivityBinding(bindingComponent, view);
    }
}
