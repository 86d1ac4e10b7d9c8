/*
 * Holds the views of the browser screen: a web view, an ad banner, a progress layout with its bar,
 * and a download button. It has no bound variables or expressions. The constructor finds each view
 * by its resource id and stores it in a public field for other code to use. The bind cycle only
 * sets and clears a single dirty bit.
 */
package com.fast.freevideodownloader.databinding;

import android.view.View;

import com.fast.freevideodownloader.R;

public class FragmentBrowserBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView_browser, 1);
        sViewsWithIds.put(R.id.adView_admob_banner, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
        sViewsWithIds.put(R.id.google_progress, 4);
        sViewsWithIds.put(R.id.button_download, 5);
    }

    public final com.google.android.gms.ads.AdView adView;
    public final android.widget.ImageView downloadButton;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout progressLayout;
    public final android.webkit.WebView browserView;
    private final android.widget.FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentBrowserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above. Only the root's tag is cleared, since the
        // other views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adView = (com.google.android.gms.ads.AdView) bindings[2];
        this.downloadButton = (android.widget.ImageView) bindings[5];
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.browserView = (android.webkit.WebView) bindings[1];
        // Marks the root so a later lookup finds this binding; invalidateAll then schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets the single bit this layout uses; the next executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings next runs.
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
        // Nothing is bound here, so the pass only clears the flag under the lock, which turns
        // hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentBrowserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with the browser layout string. Any other tag, including
        // none, throws with that tag in the message.
        if (!"layout/fragment_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrowserBinding(bindingComponent, view);
    }
}
