package com.fast.freevideodownloader.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.fast.freevideodownloader.controllers.TextViewRoboto;

/**
 * Holds the plain toolbar (the layout's root) and shows the title variable in its title text.
 */
public class LayoutToolbarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 title, 2 full rebind.
     */
    private long mDirtyFlags = -1L;
    public final Toolbar toolbar;
    public final TextViewRoboto titleText;

    private String title;

    static {
        // There is no id map: the title text is found by its binding tag, and its tag is cleared
        // after mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Clears the layout tags on both the root toolbar and the title text once they are mapped. The
     * final invalidateAll sets the full bit, so the first pass writes the title even if it is
     * null.
     */
    public LayoutToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root toolbar at 0 and the tagged title text at 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.titleText = (TextViewRoboto) bindings[1];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 lies inside the mask 3, so a full rebind always rewrites the title text.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands a variable to its setter by property id (the id the setter passes to
     * notifyPropertyChanged). Returns false for an id this layout does not use.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id must equal the one setTitle passes to notifyPropertyChanged.
        switch (variableId) {
            case 8:
                // A value that is not a String throws ClassCastException here.
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the title, then sets bit 1 under the lock before the pass is requested, so that pass
     * picks it up. Null is accepted.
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
        // The field is read after the flags are cleared, so a concurrent setTitle is at worst
        // applied twice, never lost.
        String title = this.title;

        // The mask 3 is title(1) plus full(2). A null title shows an empty text.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    /**
     * Accepts only a root tagged with this layout's name. A null or different tag throws.
     */
    public static LayoutToolbarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
}
