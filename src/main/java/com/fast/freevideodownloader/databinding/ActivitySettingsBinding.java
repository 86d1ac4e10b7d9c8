/*
 * Binds the settings screen layout to a Settings object and a click listener. The constructor
 * takes its views from mapBindings by slot index, then calls invalidateAll so that the first
 * executeBindings fills every view. Each setter stores its value, ORs a bit into mDirtyFlags,
 * notifies and requests a rebind. executeBindings takes and clears that mask under the lock and
 * updates only the views whose bits are set. A click on layoutSettings goes through the shared
 * clickListener to _internalCallbackOnClick, which forwards it to the listener. The included
 * toolbar binding is invalidated and executed along with this one.
 */
package com.fast.freevideodownloader.databinding;

import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.controllers.TextViewRoboto;
import com.fast.freevideodownloader.main.SettingsActivity;
import com.fast.freevideodownloader.pojos.Settings;
import com.google.android.gms.ads.AdView;

public class ActivitySettingsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work: 2 is settingsItem, 4 is listener and 8 is a full rebind. The
     * initial -1 marks everything dirty until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;
    public final AdView adView;
    public final LinearLayout layoutDownloaded;
    public final LinearLayout layoutDownloading;
    public final LinearLayout layoutHowToWork;
    public final LinearLayout layoutSettings;
    public final LinearLayout layoutRetryDownload;
    private final LinearLayout layoutRoot;
    public final SwitchCompat switchOption1;
    public final SwitchCompat switchOption2;
    public final SwitchCompat switchOption3;
    public final SwitchCompat switchOption4;
    public final TextViewRoboto versionText;
    public final LayoutToolbarBinding toolbar;

    private Settings settingsItem;
    private SettingsActivity.SettingsClickListener listener;
    private final View.OnClickListener clickListener;

    static {
        // Thirteen view slots in all; slot 7 is reserved for an included layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // The toolbar include sits under the root view (slot 0) and fills slot 7 of the bindings
        // array.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        // These views have ids but no expressions, so they get slots 8 to 12 only so that the
        // public fields can be set.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_retry_download, 8);
        sViewsWithIds.put(R.id.layout_downloading, 9);
        sViewsWithIds.put(R.id.layout_downloaded, 10);
        sViewsWithIds.put(R.id.layout_how_to_work, 11);
        sViewsWithIds.put(R.id.adView_admob_banner, 12);
    }

    public ActivitySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // Slots 0 to 6 are views with expressions (their tags are cleared below), slot 7 is the
        // toolbar binding and slots 8 to 12 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[12];
        this.layoutDownloaded = (LinearLayout) bindings[10];
        this.layoutDownloading = (LinearLayout) bindings[9];
        this.layoutHowToWork = (LinearLayout) bindings[11];
        this.layoutSettings = (LinearLayout) bindings[2];
        // Clears the tag that mapBindings used to find this view.
        this.layoutSettings.setTag(null);
        this.layoutRetryDownload = (LinearLayout) bindings[8];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.switchOption1 = (SwitchCompat) bindings[1];
        this.switchOption1.setTag(null);
        this.switchOption2 = (SwitchCompat) bindings[6];
        this.switchOption2.setTag(null);
        this.switchOption3 = (SwitchCompat) bindings[5];
        this.switchOption3.setTag(null);
        this.switchOption4 = (SwitchCompat) bindings[4];
        this.switchOption4.setTag(null);
        this.versionText = (TextViewRoboto) bindings[3];
        this.versionText.setTag(null);
        this.toolbar = (LayoutToolbarBinding) bindings[7];
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // A single listener with callback id 1 serves the one clickable view and routes clicks to
        // _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this the views would stay empty until a variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns the mask rather than ORing into it. Because executeBindings tests 10
            // (8|2), bit 8 alone refreshes every setting-driven view as well as the click listener
            // and the title.
            mDirtyFlags = 8;
        }
        // The toolbar keeps its own dirty mask, so it has to be invalidated separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts, because executeBindings runs it too.
        if (this.toolbar.hasPendingBindings()) {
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
        switch (variableId) {
            case 3:
                setListener((SettingsActivity.SettingsClickListener) variable);
                return true;
            case 5:
                setSettingsItem((Settings) variable);
                return true;
        }
        return false;
    }

    /**
     * The views read the item's values only at the next executeBindings. If the item's fields
     * change later, the screen changes only when this method or invalidateAll is called again.
     */
    public void setSettingsItem(Settings SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No mask tested in executeBindings includes bit 4, because the click callback reads
     * this.listener when the click happens.
     */
    public void setListener(SettingsActivity.SettingsClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 4;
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
        // Copying and clearing the mask under the lock means a setter called during binding sets a
        // fresh bit and schedules another pass, so that change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingsItemOption1Enabled = false;
        boolean settingsItemOption4Enabled = false;
        boolean settingsItemOption3Enabled = false;
        int settingsItemVersion = 0;
        int settingsItemOption1EnabledViewVISIBLEViewGONE = 0;
        boolean settingsItemOption2Enabled = false;
        String valueOfSettingsItemVersion = null;
        Settings settingsItem = this.settingsItem;
        SettingsActivity.SettingsClickListener listener = this.listener;

        // 10 is 2|8, so this branch runs when the item changed or on a full rebind. After only
        // setListener the mask is 4, and 4 & 10 = 0, so nothing is read.
        if ((dirtyFlags & 10) != 0) {


            // With a null item the defaults stay: all switches off, layoutSettings GONE and the
            // version text "0".
            if (settingsItem != null) {
                // read settingsItem.option1Enabled

                settingsItemOption1Enabled = settingsItem.isOption1Enabled();
                // read settingsItem.option4Enabled

                settingsItemOption4Enabled = settingsItem.isOption4Enabled();
                // read settingsItem.version

                settingsItemVersion = settingsItem.getVersion();
                // read settingsItem.option2Enabled

                settingsItemOption2Enabled = settingsItem.isOption2Enabled();
                // read settingsItem.option3Enabled

                settingsItemOption3Enabled = settingsItem.isOption3Enabled();
            }
            if ((dirtyFlags & 10) != 0) {
                if (settingsItemOption1Enabled) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // read settingsItem.option1Enabled ? View.VISIBLE : View.GONE
            settingsItemOption1EnabledViewVISIBLEViewGONE = ((settingsItemOption1Enabled) ? (View.VISIBLE) : (View.GONE));

            // Concatenation turns the int into text; for example, version 12 becomes "12".
            valueOfSettingsItemVersion = "" + settingsItemVersion;
        }

        // Bit 8 only: the click listener and the title are set once per full rebind, not on every
        // item change.
        if ((dirtyFlags & 8) != 0) {

            this.layoutSettings.setOnClickListener(this.clickListener);
            this.toolbar.setTitle("Settings");
        }
        if ((dirtyFlags & 10) != 0) {

            // layoutSettings is shown only while option 1 is enabled.
            this.layoutSettings.setVisibility(settingsItemOption1EnabledViewVISIBLEViewGONE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOption1, settingsItemOption1Enabled);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOption2, settingsItemOption2Enabled);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOption3, settingsItemOption3Enabled);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOption4, settingsItemOption4Enabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, valueOfSettingsItemVersion);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // listener
        SettingsActivity.SettingsClickListener listener = this.listener;


        // A click that arrives before a listener is set does nothing.
        listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {


            listener.onSettingsClick(view);
        }
    }

    public static ActivitySettingsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
