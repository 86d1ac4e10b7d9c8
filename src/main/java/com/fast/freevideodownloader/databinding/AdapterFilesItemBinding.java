/*
 * Binds one folder tile from a FileFolderItem: a thumbnail resource, the folder name, and a
 * two-line label with the item count and size. setFolder sets bit 1, setListener sets bit 2 and
 * invalidateAll sets the full-rebind bit 4. executeBindings reads the folder only when bit 1 or 4
 * is set. A click anywhere on rootLayout goes through the shared clickListener and calls
 * listener.onClick() if a listener is present.
 */
package com.fast.freevideodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.adapters.FileCategoryAdapter;
import com.fast.freevideodownloader.controllers.TextViewRoboto;
import com.fast.freevideodownloader.pojos.FileFolderItem;

public class AdapterFilesItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work; it stays -1 until the constructor narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    public final ImageView thumbnail;
    public final LinearLayout rootLayout;
    public final TextViewRoboto itemCount;
    public final TextViewRoboto itemSize;

    private FileFolderItem folder;
    private FileCategoryAdapter.CategoryClick listener;
    private final View.OnClickListener clickListener;

    static {
        // No ids are needed: the four views all have expressions and fill slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AdapterFilesItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemCount = (TextViewRoboto) bindings[3];
        this.itemCount.setTag(null);
        this.itemSize = (TextViewRoboto) bindings[2];
        this.itemSize.setTag(null);
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 appears in both masks that executeBindings tests, so it refreshes the tile and
            // attaches the click listener.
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
                setListener((FileCategoryAdapter.CategoryClick) variable);
                return true;
            case 5:
                setFolder((FileFolderItem) variable);
                return true;
        }
        return false;
    }

    public void setFolder(FileFolderItem Folder) {
        this.folder = Folder;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setListener(FileCategoryAdapter.CategoryClick Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 2 is in no executeBindings mask, because the click callback reads the listener
            // when the click happens.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String folderName = null;
        int folderFiles = 0;
        FileFolderItem folder = this.folder;
        FileCategoryAdapter.CategoryClick listener = this.listener;
        String folderJavaLangStringSizeItemsNSizeFolderSizeMB = null;
        double folderSize = 0;
        int folderIconRes = 0;

        // 5 is 1|4: the folder changed, or a full rebind was requested.
        if ((dirtyFlags & 5) != 0) {


            // With a null folder the defaults stay: name null, icon resource 0 and the label "0
            // items\n(0.0MB)", since a double 0 prints as 0.0.
            if (folder != null) {
                // read folder.name

                folderName = folder.getName();
                // read folder.iconRes

                folderIconRes = folder.getIconRes();
                // read folder.size

                folderSize = folder.getSize();
                // read folder.fileCount

                folderFiles = folder.getFileCount();
            }

            // For example, 3 files and a size of 12.5 give "3 items\n(12.5MB)"; the newline puts
            // the size on a second line.
            folderJavaLangStringSizeItemsNSizeFolderSizeMB = folderFiles + " items\n("
                    + folderSize + "MB)";
        }

        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.loadImageResource(this.thumbnail, folderIconRes);
            // The count and size label goes into itemCount and the folder name goes into itemSize.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, folderJavaLangStringSizeItemsNSizeFolderSizeMB);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemSize, folderName);
        }
        if ((dirtyFlags & 4) != 0) {

            // The listener is attached only on a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // listener
        FileCategoryAdapter.CategoryClick listener = this.listener;


        listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {


            // No folder or view is passed to the listener.
            listener.onClick();
        }
    }

    public static AdapterFilesItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this tile layout's tag, or a RuntimeException reports the tag it
        // found.
        if (!"layout/adapter_files_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterFilesItemBinding(bindingComponent, view);
    }
}
