/*
 * View binding for a ConstraintLayout holding a divider and three text views. inflate creates the
 * view, adds it to the parent only when attachToRoot is true, and passes it to bind. bind checks
 * the divider first, then the heading, secondary and title views in that order. It stops at the
 * first absent view and throws a NullPointerException with that view's resource name. The heading
 * view becomes titleText, the secondary view becomes subtitleText and the view under the title id
 * becomes detailText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final View divider;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public final CustomFontText detailText;

    public ConstraintTextBinding(ConstraintLayout root, View divider, CustomFontText titleText,
                                 CustomFontText subtitleText, CustomFontText detailText) {
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, but the false flag keeps the view detached until
        // the optional addView below.
        View view = inflater.inflate(ResourceIdsB.constraintText, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ConstraintTextBinding bind(View root) {
        // Updated before each lookup, so that on failure getResourceName reports the view that was
        // missing rather than the last one found.
        int id;
        View divider;
        CustomFontText titleText;
        CustomFontText subtitleText;
        CustomFontText detailText;
        id = Id.divider;
        divider = ViewBindings.findChildViewById(root, id);
        if (divider != null) {
            id = Id.headingText;
            titleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = Id.secondaryText;
                subtitleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    // The view found under the title id is stored as detailText, while titleText
                    // holds the heading view; keep this mapping in mind when changing the layout.
                    id = Id.titleText;
                    detailText = (CustomFontText) ViewBindings.findChildViewById(root, id);
                    if (detailText != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed.
                        return new ConstraintTextBinding((ConstraintLayout) root, divider, titleText,
                                subtitleText, detailText);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
