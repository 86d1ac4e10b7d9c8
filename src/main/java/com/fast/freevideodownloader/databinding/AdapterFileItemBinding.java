/*
 * Binds one file row: an icon, a name, a size in MB and a "more" button. Each of the five
 * variables has a setter that sets its own dirty bit (1 icon, 2 listener, 4 name, 8 path, 16
 * size), notifies and requests a rebind. Bit 32 is the full rebind set by invalidateAll.
 * executeBindings updates only the views whose inputs changed. Image loading is handed to
 * BindingAdapters.loadImage, with the path as the source and the icon drawable as the placeholder.
 * A click on moreButton reaches _internalCallbackOnClick, which calls listener.open().
 */
package com.fast.freevideodownloader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.freevideodownloader.adapters.FileAdapter;
import com.fast.freevideodownloader.controllers.TextViewRoboto;

public class AdapterFileItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work; it stays -1 until the constructor narrows it to 32.
     */
    private long mDirtyFlags = -1L;
    public final TextView title;
    public final TextViewRoboto sizeText;
    public final ImageView icon;
    private final LinearLayout rootLayout;
    public final ImageView moreButton;

    private Drawable iconDrawable;
    private FileAdapter.OpenFileClick listener;
    private String name;
    private String path;
    private float sizeMb;
    private final View.OnClickListener clickListener;

    static {
        // No includes and no id-only views: all five views have expressions and fill slots 0 to 4.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AdapterFileItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.sizeText = (TextViewRoboto) bindings[3];
        this.sizeText.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (ImageView) bindings[4];
        this.moreButton.setTag(null);
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask tested in executeBindings, so it refreshes every view
            // and sets the click listener.
            mDirtyFlags = 32;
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
            case 2:
                // Casting the Object to float unboxes a Float; a null value throws
                // NullPointerException and any other type throws ClassCastException.
                setSize((float) variable);
                return true;
            case 3:
                setListener((FileAdapter.OpenFileClick) variable);
                return true;
            case 4:
                setPath((String) variable);
                return true;
            case 6:
                setIcon((Drawable) variable);
                return true;
            case 7:
                setName((String) variable);
                return true;
        }
        return false;
    }

    public void setIcon(Drawable Icon) {
        this.iconDrawable = Icon;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setListener(FileAdapter.OpenFileClick Listener) {
        this.listener = Listener;
        synchronized (this) {
            // No executeBindings mask includes bit 2; the listener is read when the click happens.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setName(String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setPath(String Path) {
        this.path = Path;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSize(float Size) {
        this.sizeMb = Size;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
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
        // Clearing under the lock lets a setter that runs during binding mark a new pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.iconDrawable;
        FileAdapter.OpenFileClick listener = this.listener;
        String name = this.name;
        String path = this.path;
        float size = this.sizeMb;
        String javaLangStringSizeSizeMB = null;

        // 48 is 16|32. For example, a size of 2.5 gives "2.5 MB".
        if ((dirtyFlags & 48) != 0) {
            javaLangStringSizeSizeMB = size + " MB";
        }
        // 36 is 4|32, so the title changes only when the name changes or on a full rebind.
        if ((dirtyFlags & 36) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, name);
        }
        if ((dirtyFlags & 48) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, javaLangStringSizeSizeMB);
        }
        // 41 is 1|8|32: a new icon or a new path reloads the image, since both are arguments to
        // loadImage.
        if ((dirtyFlags & 41) != 0) {
            BindingAdapters.loadImage(this.icon, path, icon);
        }
        // Set only on a full rebind; the shared listener stays attached afterward.
        if ((dirtyFlags & 32) != 0) {
            this.moreButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // listener
        FileAdapter.OpenFileClick listener = this.listener;


        // A click before any listener is set is ignored.
        listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {


            // open() receives no view and no file data.
            listener.open();
        }
    }

    public static AdapterFileItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this row layout's tag, or a RuntimeException reports the tag it
        // found.
        if (!"layout/adapter_file_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterFileItemBinding(bindingComponent, view);
    }
}
