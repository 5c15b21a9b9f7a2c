package V3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under the short name the view-binding classes call. */
public final class b_2 {
    private b_2() {
    }

    /** {@link ViewBindings#findChildViewById(View, int)} */
    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
