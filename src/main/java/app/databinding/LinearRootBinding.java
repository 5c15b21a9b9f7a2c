/*
 * Wraps a layout whose only bound view is its root LinearLayout. bind() rejects a null view with a
 * NullPointerException naming rootView and casts any other view to LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    public final LinearLayout rootView;

    public LinearRootBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static LinearRootBinding bind(View view) {
        if (view != null) {
            return new LinearRootBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
