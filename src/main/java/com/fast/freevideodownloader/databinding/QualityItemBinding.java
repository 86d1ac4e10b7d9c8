package com.fast.freevideodownloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.controllers.TextViewRoboto;
import com.fast.freevideodownloader.fragments.QualityDialogFragment;
import com.fast.freevideodownloader.pojos.VideoFormat;

/**
 * Row binding of the quality dialog: shows a format's quality and extension, and a tap on the row
 * passes the format to handler.startDownload.
 */
public class QualityItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 format, 2 handler, 4 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextViewRoboto qualityText;

    private VideoFormat format;
    private QualityDialogFragment.QualityAdapter.FormatClickHandler handler;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public QualityItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 0 is the count of observable fields, which matches onFieldChange never asking for a
        // rebind.
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and the tagged text at 1.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags that located these views leaves the tags free; setRootTag then marks
        // the root as belonging to this binding.
        this.rootLayout.setTag(null);
        this.qualityText = (TextViewRoboto) bindings[1];
        this.qualityText.setTag(null);
        setRootTag(view);
        // The id 1 comes back as sourceId in _internalCallbackOnClick; with only one clickable
        // view it is not checked there.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings both sets the text and attaches the
        // click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending bits, since full (4) passes both masks tested in
            // executeBindings, 5 and 4.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, even handler-only (2), although a pass for it draws nothing.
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
        // These ids must equal the ones the setters pass to notifyPropertyChanged: 3 for handler,
        // 5 for format.
        switch (variableId) {
            case 3:
                setHandler((QualityDialogFragment.QualityAdapter.FormatClickHandler) variable);
                return true;
            case 5:
                setFormat((VideoFormat) variable);
                return true;
        }
        return false;
    }

    public void setFormat(VideoFormat Format) {
        this.format = Format;
        // Only the dirty bit is set under the lock; requestRebind then schedules a pass that picks
        // it up.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setHandler(QualityDialogFragment.QualityAdapter.FormatClickHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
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
        // Flags are read and cleared in one locked step, so a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formatQuality = null;
        String formatExtension = null;
        // The field is copied once, so the whole pass works on one format.
        VideoFormat format = this.format;
        String formatQualityJavaLangStringFormatExtension = null;

        // The mask 5 is format(1) plus full(4). Changing only the handler (2) does not redraw the
        // row.
        if ((dirtyFlags & 5) != 0) {
            // With no format both parts stay null, and the text reads "null (null)".
            if (format != null) {
                // read format.quality
                formatQuality = format.getQuality();
                // read format.extension
                formatExtension = format.getExtension();
            }
            // A quality of "720p" with the extension "mp4" gives "720p (mp4)".
            formatQualityJavaLangStringFormatExtension = formatQuality + " (" + formatExtension + ")";
        }

        if ((dirtyFlags & 5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.qualityText, formatQualityJavaLangStringFormatExtension);
        }
        // The click is wired once, on a full rebind; the callback reads the current handler and
        // format at click time.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        QualityDialogFragment.QualityAdapter.FormatClickHandler handler = this.handler;
        // format
        VideoFormat format = this.format;

        // Without a handler the tap does nothing; the format is handed over as it is, null
        // included.
        handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {
            handler.startDownload(format);
        }
    }

    public static QualityItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_dialog_item carries this tag; any other view is refused
        // before its children are cast.
        if (!"layout/layout_dialog_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QualityItemBinding(bindingComponent, view);
    }
}
