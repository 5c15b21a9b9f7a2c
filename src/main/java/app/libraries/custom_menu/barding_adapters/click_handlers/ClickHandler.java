/*
 * Builds a click listener that forwards every click to one shared binding listener, tagged with
 * the source id fixed at construction. One binding can therefore serve many views and tell them
 * apart by that id.
 */
package app.libraries.custom_menu.barding_adapters.click_handlers;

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
        // The clicked view is passed on as well, so the binding's handler sees both which
        // expression fired and on which view.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface BoundClickListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
