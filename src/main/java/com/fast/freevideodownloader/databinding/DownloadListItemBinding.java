/*
 * Binds one row of the in-progress download list: the item's name, sizes, speed, progress and a
 * pause or play icon go into the row's views, and a thumbnail URL and placeholder go to an image
 * loader. The toggle and remove buttons call a handler with the row's item. Each setter stores its
 * variable, sets a dirty bit and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views they cover. Clicks read the handler and
 * item when the click happens, so they use the last values set even before a rebind has run.
 */
package com.fast.freevideodownloader.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.fragments.DownloadingFragment.DownloadingAdapter.DownloadActionHandler;
import com.fast.freevideodownloader.pojos.DownloadingItem;

/**
 * Implements the click Listener so both button listeners route back into _internalCallbackOnClick,
 * each with its own source id.
 */
public class DownloadListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto nameText;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto downloadedText;
    public final android.widget.ImageView thumbnailView;
    public final android.widget.ImageView toggleButton;
    public final android.widget.ImageView removeButton;
    public final android.widget.ProgressBar progressBar;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto sizeText;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto speedText;
    // variables
    private DownloadingItem item;
    private Drawable placeholder;
    private DownloadActionHandler handler;
    // listeners
    private final android.view.View.OnClickListener toggleClickListener;
    private final android.view.View.OnClickListener removeClickListener;

    private final android.widget.LinearLayout rootLayout;
    // 0x1 item, 0x2 placeholder, 0x4 handler, 0x8 listeners; 0x10/0x20 pick the play or pause icon
    private long dirtyFlags = -1L;

    public DownloadListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the root and its tagged child views into nine slots, with the root in slot 0.
        // Each view's tag is cleared right after its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nameText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[2];
        this.nameText.setTag(null);
        this.downloadedText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[3];
        this.downloadedText.setTag(null);
        this.thumbnailView = (android.widget.ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.toggleButton = (android.widget.ImageView) bindings[7];
        this.toggleButton.setTag(null);
        this.removeButton = (android.widget.ImageView) bindings[8];
        this.removeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.sizeText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[6];
        this.sizeText.setTag(null);
        this.speedText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[5];
        this.speedText.setTag(null);
        setRootTag(root);
        // listeners
        toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        removeClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind once the views are cast and both listeners are built.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Setting only 0x8 still refreshes the whole row, because 0x8 lies inside the 0x9
                // mask (texts, icon, progress) and the 0xb mask (thumbnail) as well as passing the
                // listener test.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over counts as pending until executeBindings clears the field,
            // including a handler-only 0x4 that updates no view.
            if (dirtyFlags != 0) {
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
            case 1:
                setPlaceholder((Drawable) variable);
                return true;
            case 3:
                setHandler((DownloadActionHandler) variable);
                return true;
            case 5:
                setItem((DownloadingItem) variable);
                return true;
        }
        return false;
    }

    /**
     * The bit is set under the same lock executeBindings uses to take and clear the flags, so a
     * change made during a bind is kept for the next pass rather than lost.
     */
    public void setItem(DownloadingItem Item) {
        this.item = Item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);

        super.requestRebind();
    }
    public void setPlaceholder(Drawable Placeholder) {
        this.placeholder = Placeholder;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }
    /**
     * 0x4 lies outside the 0x9 and 0xb masks, so a handler change alone updates no view. Clicks
     * read this field directly.
     */
    public void setHandler(DownloadActionHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
                dirtyFlags |= 0x4L;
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
        // Snapshot, then clear under the lock. Bits set by setters after this point wait for the
        // next pass, and this pass works only from the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetNameJavaLangObjectNullItemFalseItemGetName = null;
        com.fast.freevideodownloader.pojos.DownloadingItem item = this.item;
        java.lang.String javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB = null;
        java.lang.String itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl = null;
        java.lang.String javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB = null;
        android.graphics.drawable.Drawable placeholder = this.placeholder;
        android.graphics.drawable.Drawable toggleButtonAndroidDrawableIconMediaPauseToggleButtonAndroidDrawableIconMediaPlay = null;
        DownloadActionHandler handler = this.handler;
        java.lang.String javaLangStringItemSpeedConcatenationJavaLangStringKBS = null;
        double itemDownloadedSizeMb = 0.0;
        double itemTotalSizeMb = 0.0;
        int itemProgress = 0;
        int itemSpeed = 0;
        int itemStatus = 0;
        // 0xb covers item, placeholder and the 0x8 full refresh, and 0x9 inside it narrows to item
        // or full refresh. Example: after setPlaceholder alone the flags are 0x2, so only the
        // thumbnail URL is read and loadImage runs while the texts stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null item the numbers stay 0 and the name null, so the row shows "0.0
                // MB", "0 KB/s", the pause icon and an empty name. The two " MB" texts read the
                // item's sizes in MB (downloadedSizeMb, totalSizeMb), not its byte counts.
                if (item != null) {
                    itemDownloadedSizeMb = item.getDownloadedSizeMb();
                    itemProgress = item.getProgress();
                    itemSpeed = item.getSpeed();
                    itemTotalSizeMb = item.getTotalSizeMb();
                    itemStatus = item.getStatus();
                    itemGetNameJavaLangObjectNullItemFalseItemGetName = item.getName();
                }
                // Plain double and int concatenation: a downloaded size of 12.5 gives "12.5 MB", a
                // whole 40 gives "40.0 MB", and a speed of 300 gives "300 KB/s".
                javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB = itemDownloadedSizeMb + " MB";
                javaLangStringItemSpeedConcatenationJavaLangStringKBS = itemSpeed + " KB/s";
                javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB = itemTotalSizeMb + " MB";
                // status 0 shows the pause icon, anything else the play icon
                boolean itemStatusEquals0 = itemStatus == 0;
                // These bits go into the local copy, which was already cleared from the field, so
                // they mark this pass only.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemStatusEquals0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Example: status 0 gives icon_media_pause, while status 1 or -1 gives
                // icon_media_play. The drawable is looked up through the toggle button itself.
                toggleButtonAndroidDrawableIconMediaPauseToggleButtonAndroidDrawableIconMediaPlay = itemStatusEquals0 ? getDrawableFromResource(toggleButton, R.drawable.icon_media_pause) : getDrawableFromResource(toggleButton, R.drawable.icon_media_play);
            }
            // Read whenever 0xb is set, so a placeholder-only change still passes the current
            // item's URL. With a null item the URL stays null.
            if (item != null) {
                itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl = item.getThumbnailUrl();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGetNameJavaLangObjectNullItemFalseItemGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downloadedText, javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.toggleButton, toggleButtonAndroidDrawableIconMediaPauseToggleButtonAndroidDrawableIconMediaPlay);
            // The item's progress is passed on unchanged; a null item gives 0.
            this.progressBar.setProgress(itemProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, javaLangStringItemSpeedConcatenationJavaLangStringKBS);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The URL and the placeholder go to the loader together, so a change to either one
            // reloads the thumbnail.
            BindingAdapters.loadImage(this.thumbnailView, itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl, placeholder);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached on the first bind and on each invalidateAll. The listeners themselves never
            // change; only the handler and item they read do.
            this.toggleButton.setOnClickListener(toggleClickListener);
            this.removeButton.setOnClickListener(removeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // An id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                DownloadActionHandler handler = this.handler;
                // item
                com.fast.freevideodownloader.pojos.DownloadingItem item = this.item;

                // The handler and item are read now rather than taken from the last bind, so
                // values set since then are already in use.
                handlerJavaLangObjectNull = handler != null;
                if (handlerJavaLangObjectNull) {
                    // A null item is passed on as is; only a null handler stops the call.
                    handler.toggleDownload(item);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull_1 = false;
                // handler
                DownloadActionHandler handler_1 = this.handler;
                // item
                com.fast.freevideodownloader.pojos.DownloadingItem item_1 = this.item;

                // Same pattern as the toggle case: with no handler the click does nothing.
                handlerJavaLangObjectNull_1 = handler_1 != null;
                if (handlerJavaLangObjectNull_1) {
                    handler_1.cancelDownload(item_1);
                }
                break;
            }
        }
    }
    public static DownloadListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals the layout string for this row. Any other tag,
        // including none, throws with that tag in the message.
        if (!"layout/download_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadListItemBinding(bindingComponent, view);
    }
}
