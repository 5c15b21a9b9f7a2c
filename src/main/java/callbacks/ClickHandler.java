/*
 * Adapts View.OnClickListener to a shared BoundClickListener: each instance keeps the sourceId it
 * was built with and passes it, with the clicked view, to onBoundClick, so one listener can
 * dispatch clicks from many views.
 */
package callbacks;

import android.view.View;

/**
 * The click listener the data-binding compiler generates for a binding class: it hands each click
 * to the binding with the id of the view's listener expression.
 */
public final class ClickHandler implements View.OnClickListener {
    final BoundClickListener mListener;
    final int mSourceId;

    public ClickHandler(BoundClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onBoundClick(mSourceId, callbackArg_0);
    }

    public interface BoundClickListener {
        void onBoundClick(int sourceId, View callbackArg_0);
    }
}
