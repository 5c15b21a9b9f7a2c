/*
 * View binding for a FrameLayout that holds one text view. inflate creates the view, adds it to
 * the parent only when attachToRoot is true, and passes it to bind. bind finds the text view and
 * throws a NullPointerException naming its resource when the view is absent. root and rootCopy are
 * the same FrameLayout object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class FrameTextBinding2 implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout rootCopy;

    public final CustomFontText text;

    public FrameTextBinding2(FrameLayout root, FrameLayout rootCopy, CustomFontText text) {
        this.root = root;
        this.rootCopy = rootCopy;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater) {
        // With a null parent, no layout parameters come from a container and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(ResourceIdsB.frameText, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FrameTextBinding2 bind(View root) {
        int id;
        // The cast runs before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException rather than with the missing-view error.
        FrameLayout rootView = (FrameLayout) root;
        CustomFontText text;
        id = Id.frameText;
        text = (CustomFontText) ViewBindings.findChildViewById(root, id);
        if (text != null) {
            // The same root object is passed twice, once for each of the two layout fields.
            return new FrameTextBinding2(rootView, rootView,text);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
