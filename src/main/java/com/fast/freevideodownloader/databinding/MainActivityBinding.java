package com.fast.freevideodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.controllers.ButtonRoboto;
import com.fast.freevideodownloader.main.MainActivity;

/**
 * Binds the main screen: the included search toolbar, the fragment container and the five
 * navigation buttons, whose clicks go to the handler's onNavigationClick with the tapped button.
 */
public class MainActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 handler, 2 full rebind.
     */
    private long mDirtyFlags = -1L;
    public final ButtonRoboto backButton;
    public final ButtonRoboto forwardButton;
    public final ButtonRoboto homeButton;
    public final ButtonRoboto downloadsButton;
    public final ButtonRoboto settingsButton;
    public final FrameLayout frameContainer;
    private final LinearLayout rootLayout;
    public final LayoutSearchToolbarBinding toolbarLayout;

    /**
     * May stay null. Taps then reach the callback and are dropped.
     */
    private MainActivity.NavigationHandler handler;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener forwardClickListener;
    private final View.OnClickListener homeClickListener;
    private final View.OnClickListener downloadsClickListener;
    private final View.OnClickListener settingsClickListener;

    static {
        // Eight slots: the buttons are tagged 1 to 5, slot 6 of the root holds the included
        // toolbar and slot 7 is the container found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_search_toolbar"}, new int[]{6}, new int[]{R.layout.layout_search_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 7);
    }

    /**
     * The buttons take slots 1 to 5 and must match the listener numbers below. The listeners are
     * created after mapping, and invalidateAll runs last, so the first pass finds them in place to
     * attach.
     */
    public MainActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.backButton = (ButtonRoboto) bindings[1];
        this.backButton.setTag(null);
        this.forwardButton = (ButtonRoboto) bindings[2];
        this.forwardButton.setTag(null);
        this.homeButton = (ButtonRoboto) bindings[3];
        this.homeButton.setTag(null);
        this.downloadsButton = (ButtonRoboto) bindings[4];
        this.downloadsButton.setTag(null);
        this.settingsButton = (ButtonRoboto) bindings[5];
        this.settingsButton.setTag(null);
        // The container is located by id, so it keeps its tag, unlike the tagged buttons.
        this.frameContainer = (FrameLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (LayoutSearchToolbarBinding) bindings[6];
        // Registers the toolbar as a child binding so that its own pending changes are run with
        // this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(view);
        // One listener per button, numbered 1 to 5 in the order of the slots.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.forwardClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.homeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.downloadsClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.settingsClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Bit 2 is the only bit that makes executeBindings attach the click listeners. It also
     * invalidates the toolbar so the toolbar reruns too.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding's flags or the toolbar's are set. Only the own flags are read
     * under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes pending only inside the toolbar binding still count as pending here.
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
        // The id must equal the one setHandler passes to notifyPropertyChanged.
        switch (variableId) {
            case 3:
                // A value of another type throws ClassCastException here.
                setHandler((MainActivity.NavigationHandler) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 1 is set but never tested by executeBindings. The new handler takes effect because each
     * tap reads the field, not through any rewiring. Null is accepted.
     */
    public void setHandler(MainActivity.NavigationHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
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
        // The buttons are wired once, on a full rebind. The callback reads this.handler at click
        // time, so a new handler needs no rewiring.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.forwardButton.setOnClickListener(this.forwardClickListener);
            this.homeButton.setOnClickListener(this.homeClickListener);
            this.downloadsButton.setOnClickListener(this.downloadsClickListener);
            this.settingsButton.setOnClickListener(this.settingsClickListener);
        }
        // Runs on every pass, whichever bits were set.
        executeBindingsOn(this.toolbarLayout);
    }

    /**
     * All five buttons make the same call with the tapped button, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        MainActivity.NavigationHandler handler = this.handler;

        // The field was read once into a local, so the null check and the call use the same
        // handler even if it is replaced meanwhile. No tap reaches here before the first full pass
        // has attached the listeners.
        handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {
            handler.onNavigationClick(callbackArg_0);
        }
    }

    /**
     * Accepts only a root tagged with this layout's name. A null or different tag throws.
     */
    public static MainActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }
}
