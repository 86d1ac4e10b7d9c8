/*
 * Holds the tutorial screen's views, a ViewPager and a done button, which are found by id because
 * the layout has no variables or expressions. The dirty-mask cycle still runs: invalidateAll sets
 * bit 2, and executeBindings only clears it, so hasPendingBindings turns false after one pass.
 */
package com.fast.freevideodownloader.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.controllers.ButtonRoboto;

public class ActivityTutorialBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    public final ButtonRoboto buttonDone;
    private final RelativeLayout rootLayout;
    public final ViewPager viewPagerHowToWork;

    static {
        // There are no included layouts; the root takes slot 0 and the two id-only views take
        // slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager_how_to_work, 1);
        sViewsWithIds.put(R.id.button_done, 2);
    }

    public ActivityTutorialBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.buttonDone = (ButtonRoboto) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPagerHowToWork = (ViewPager) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this layout uses.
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
        // There is nothing to bind; taking and clearing the mask under the lock is all that is
        // needed to end the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTutorialBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the adapter-agnostic tutorial layout tag, or a RuntimeException
        // reports the tag it found.
        if (!"layout/activity_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTutorialBinding(bindingComponent, view);
    }
}
