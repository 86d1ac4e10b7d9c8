package android.databinding.generated.callback;

import android.view.View;

/**
 * The click listener a data binding build generates for click expressions: it hands each click
 * to its binding together with the number the binding gave this listener, so one binding can
 * tell its listeners apart.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    /**
     * This number is handed back on every click. A binding with several click expressions gives
     * each of its listeners a different one.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The constructor does not check mListener, so it must be non-null before the first click.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
