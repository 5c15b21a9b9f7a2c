/*
 * Turns view clicks into calls on one Listener, adding the source id fixed at construction so a
 * single listener can tell which bound view was clicked.
 */
package app.binding.clicks;

import android.view.View;

/**
 * The click listener the data-binding compiler generates for a binding class: it hands each click
 * to the binding with the id of the view's listener expression.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
