/*
 * Turns CompoundButton checked changes into calls on one Listener, adding the fixed source id
 * given at construction so a single listener can serve several bound views.
 */
package app.binding.clicks;

import android.widget.CompoundButton;

/**
 * The checked-change listener the data-binding compiler generates for a binding class: it hands each
 * change to the binding with the id of the view's listener expression.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    /**
     * Set once in the constructor and passed unchanged with every change.
     */
    final int mSourceId;

    public CheckedChangeHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
