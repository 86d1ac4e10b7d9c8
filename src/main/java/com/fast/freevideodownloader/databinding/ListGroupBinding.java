package com.fast.freevideodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.controllers.TextViewRoboto;

/**
 * Holds a group header of the downloads list, a single text. It has no variables; the list sets
 * the text itself.
 */
public class ListGroupBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only flag, the full rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextViewRoboto textViewGroupItem;

    static {
        // There are no includes. The text is located by id and keeps its tag; only the root's
        // layout tag is cleared.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_group_item, 1);
    }

    /**
     * Takes the root and the text, then marks everything dirty so the first pass runs and clears
     * the flags.
     */
    public ListGroupBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the text found by id at 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewGroupItem = (TextViewRoboto) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit. A pass here changes no view; it only empties the flags.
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
    public static ListGroupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListGroupBinding(bindingComponent, view);
    }
}
