/*
 * Binds a FrameLayout root with one required title text view. inflate() builds the frameText
 * layout, and bind() looks up the title, failing with a NullPointerException that names the
 * resource if the title is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

    public final FrameLayout root;

    public final CustomFontText titleText;

    public FrameTextBinding(FrameLayout root, CustomFontText titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the FrameLayout root, not parent, is returned. The root is
        // added to parent afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(ResourceIdsB.frameText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTextBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the error below can name it if the title is absent.
            id = Id.frameTitleText;
            CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new FrameTextBinding((FrameLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
