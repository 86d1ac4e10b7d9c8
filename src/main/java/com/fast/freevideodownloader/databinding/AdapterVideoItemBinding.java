/*
 * Binds one video row from a MediaItem: a thumbnail set from the item's icon resource and a title
 * from its name. setItem sets bit 1, setListener sets bit 2 and invalidateAll sets bit 4 for a
 * full rebind. executeBindings copies and clears the mask, then refreshes the row when bit 1 or 4
 * is set. A row click forwards the current item to listener.openInBrowser when a listener is set.
 */
package com.fast.freevideodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.adapters.VideoAdapter;
import com.fast.freevideodownloader.controllers.TextViewRoboto;
import com.fast.freevideodownloader.pojos.MediaItem;

public class AdapterVideoItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work; it stays -1 until the constructor narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    public final ImageView thumbnail;
    private final LinearLayout rootLayout;
    public final TextViewRoboto title;

    private MediaItem item;
    private VideoAdapter.VideoUrlClick listener;
    private final View.OnClickListener clickListener;

    static {
        // The root, thumbnail and title all have expressions and fill slots 0 to 2, so no id table
        // is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AdapterVideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextViewRoboto) bindings[2];
        this.title.setTag(null);
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        switch (variableId) {
            case 3:
                setListener((VideoAdapter.VideoUrlClick) variable);
                return true;
            case 5:
                setItem((MediaItem) variable);
                return true;
        }
        return false;
    }

    public void setItem(MediaItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setListener(VideoAdapter.VideoUrlClick Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 2 appears in no mask, because the listener is fetched when the click happens.
            mDirtyFlags |= 2;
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
        // The mask is cleared under the lock so that a setter running during binding triggers
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        MediaItem item = this.item;
        VideoAdapter.VideoUrlClick listener = this.listener;
        // Holds the item's icon resource id, or 0 when there is no item.
        int itemAudioTypeTYPEMUSIC = 0;

        // 5 is 1|4: the item was replaced or a full rebind was requested.
        if ((dirtyFlags & 5) != 0) {


            // Without an item, the title is set to null and the resource to 0.
            if (item != null) {
                // read item.iconRes

                itemAudioTypeTYPEMUSIC = item.getIconRes();
                // read item.name

                itemName = item.getName();
            }
        }

        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.loadImageResource(this.thumbnail, itemAudioTypeTYPEMUSIC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemName);
        }
        if ((dirtyFlags & 4) != 0) {

            // The click listener is attached only during a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // listener
        VideoAdapter.VideoUrlClick listener = this.listener;
        // item
        MediaItem item = this.item;


        // Both the listener and the item are read when the click happens, so the newest item is
        // passed even if the views have not been rebound yet; a null item is passed as it is.
        listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {


            listener.openInBrowser(item);
        }
    }

    public static AdapterVideoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the video row layout's tag, or a RuntimeException reports the tag it
        // found.
        if (!"layout/adapter_video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterVideoItemBinding(bindingComponent, view);
    }
}
