/*
 * Sets a RecyclerView's adapter only when a different instance arrives, so rebinding the same
 * adapter skips a redundant setAdapter call.
 */
package app.bindings;

import androidx.recyclerview.widget.RecyclerView;

/** Binding adapter that gives a list its adapter. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void bindSource(RecyclerView view, RecyclerView.Adapter<?> source) {
        if (view.getAdapter() != source) {
            view.setAdapter(source);
        }
    }
}
