/*
 * A static facade with no instances that forwards one child-view lookup, where T is inferred at
 * each call site and the result is null when no child has the id.
 */
package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under the name the view-binding classes of this package call. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** {@link ViewBindings#findChildViewById(View, int)} */
    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
