package com.fast.freevideodownloader.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.controllers.ButtonRoboto;

/**
 * Holds the search toolbar: the toolbar itself (the layout's root), the address input and the
 * search button. It has no variables; the screens that include it wire the views themselves.
 */
public class LayoutSearchToolbarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only flag, the full rebind.
     */
    private long mDirtyFlags = -1L;
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final ButtonRoboto searchButton;

    static {
        // This layout includes no other layout, so it has no child binding to forward to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText_search, 1);
        sViewsWithIds.put(R.id.button_search, 2);
    }

    /**
     * The root is the toolbar itself, and its layout tag is cleared once mapped. The input and
     * button are located by id and keep their tags. The final invalidateAll makes the first pass
     * run.
     */
    public LayoutSearchToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root toolbar at 0, the input at 1 and the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.searchInput = (EditText) bindings[1];
        this.searchButton = (ButtonRoboto) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit and schedules a pass. There is no child to invalidate.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags decide, since it contains no other binding.
     */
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
        // There are no expressions to apply. Clearing the flags under the lock is all a pass does.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a root tagged with this layout's name. A null or different tag throws.
     */
    public static LayoutSearchToolbarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_search_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchToolbarBinding(bindingComponent, view);
    }
}
