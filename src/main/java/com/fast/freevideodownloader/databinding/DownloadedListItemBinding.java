/*
 * Binds one row of the finished download list: the item's name, a single size text and a
 * thumbnail, plus one button that calls an open-file handler with the row's item. Each setter
 * stores its variable, sets a dirty bit and asks for a rebind. executeBindings takes and clears
 * the bits under the object lock and refreshes only the views they cover. The size text shows the
 * downloaded size unless it is zero or less, in which case it shows the total size. The 0x10 and
 * 0x20 bits record that choice for the current pass, so only the needed string is built.
 */
package com.fast.freevideodownloader.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fast.freevideodownloader.fragments.DownloadingFragment.DownloadingAdapter.OpenFileHandler;
import com.fast.freevideodownloader.pojos.DownloadingItem;

/**
 * Implements the click Listener so the button's listener routes back into
 * _internalCallbackOnClick.
 */
public class DownloadedListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto nameText;
    public final com.fast.freevideodownloader.controllers.TextViewRoboto sizeText;
    public final android.widget.ImageView thumbnailView;
    public final android.widget.ImageView toggleButton;
    // variables
    private DownloadingItem item;
    private Drawable placeholder;
    private OpenFileHandler handler;
    // listeners
    private final android.view.View.OnClickListener toggleClickListener;

    private final android.widget.LinearLayout rootLayout;
    // 0x1 item, 0x2 placeholder, 0x4 handler, 0x8 listeners; 0x10/0x20 pick which size is shown
    private long dirtyFlags = -1L;

    public DownloadedListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, then the thumbnail, name, size and button at 1 to 4. Each
        // view's tag is cleared after its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.nameText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[2];
        this.nameText.setTag(null);
        this.sizeText = (com.fast.freevideodownloader.controllers.TextViewRoboto) bindings[3];
        this.sizeText.setTag(null);
        this.thumbnailView = (android.widget.ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton = (android.widget.ImageView) bindings[4];
        this.toggleButton.setTag(null);
        setRootTag(root);
        // listeners
        toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone refreshes everything, since it lies inside the 0x9 and 0xb masks as
                // well as passing the listener test.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A handler-only change (0x4) still counts as pending, although no view depends on it.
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
                setHandler((OpenFileHandler) variable);
                return true;
            case 5:
                setItem((DownloadingItem) variable);
                return true;
        }
        return false;
    }

    /**
     * The bit is set under the same lock executeBindings takes, so a change made during a bind
     * waits for the next pass.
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
     * 0x4 is outside every mask executeBindings tests. The handler is read only when the button is
     * clicked.
     */
    public void setHandler(OpenFileHandler Handler) {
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
        // Snapshot and clear under the lock. The 0x10 and 0x20 bits added below live only in this
        // local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetNameJavaLangObjectNullItemFalseItemGetName = null;
        com.fast.freevideodownloader.pojos.DownloadingItem item = this.item;
        java.lang.String javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB = null;
        java.lang.String itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl = null;
        java.lang.String javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB = null;
        android.graphics.drawable.Drawable placeholder = this.placeholder;
        OpenFileHandler handler = this.handler;
        java.lang.String shownSizeText = null;
        boolean itemDownloadedSizeMbAtMost0 = false;
        double itemTotalSizeMb = 0.0;
        double itemDownloadedSizeMb = 0.0;
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // Only the downloaded size and the name are read here. The total size is read
                // later, and only when the 0x20 branch needs it.
                if (item != null) {
                    itemDownloadedSizeMb = item.getDownloadedSizeMb();
                    itemGetNameJavaLangObjectNullItemFalseItemGetName = item.getName();
                }
                // sizes are the item's MB values; a non-positive downloaded size falls back to
                // the total size
                itemDownloadedSizeMbAtMost0 = itemDownloadedSizeMb <= 0.0;
                // Exactly one of 0x20 or 0x10 is added whenever the item bit or the full-refresh
                // bit is set.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemDownloadedSizeMbAtMost0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // Read whenever 0xb is set, so a placeholder-only change (flags 0x2) still passes the
            // current URL while the name and size are left alone.
            if (item != null) {
                itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl = item.getThumbnailUrl();
            }
        }
        // Only the chosen branch's string is built: 0x20 builds the total-size text, 0x10 the
        // downloaded-size text.
        if ((dirtyFlags & 0x20L) != 0) {
            // The null check is repeated because this branch runs for a null item. Its downloaded
            // size stays 0.0, so the total-size branch is chosen and the row shows "0.0 MB".
            itemTotalSizeMb = item != null ? item.getTotalSizeMb() : 0.0;
            javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB = itemTotalSizeMb + " MB";
        }
        if ((dirtyFlags & 0x10L) != 0) {
            javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB = itemDownloadedSizeMb + " MB";
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // For example a downloaded size of 0 MB with a total size of 40 MB shows "40.0 MB";
            // a downloaded size of 25.5 MB shows "25.5 MB".
            shownSizeText = itemDownloadedSizeMbAtMost0 ? javaLangStringItemTotalSizeMbConcatenationJavaLangStringMB : javaLangStringItemDownloadedSizeMbConcatenationJavaLangStringMB;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGetNameJavaLangObjectNullItemFalseItemGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, shownSizeText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The URL and the placeholder go to the loader together, so changing either one
            // reloads the thumbnail.
            BindingAdapters.loadImage(this.thumbnailView, itemGetThumbnailUrlJavaLangObjectNullItemFalseItemGetThumbnailUrl, placeholder);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached on the first bind and on each invalidateAll; only the handler and item it
            // reads change later.
            this.toggleButton.setOnClickListener(toggleClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        OpenFileHandler handler = this.handler;
        // item
        com.fast.freevideodownloader.pojos.DownloadingItem item = this.item;

        // The handler and item are read at click time. A null handler ignores the click, and a
        // null item is passed on as is.
        handlerJavaLangObjectNull = handler != null;
        if (handlerJavaLangObjectNull) {
            handler.openFile(item);
        }
    }
    public static DownloadedListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this row's layout string. Any other tag, including none,
        // throws with that tag in the message.
        if (!"layout/downloaded_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadedListItemBinding(bindingComponent, view);
    }
}
