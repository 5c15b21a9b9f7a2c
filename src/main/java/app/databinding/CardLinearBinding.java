/*
 * View binding for a card layout whose root is a LinearLayout. inflate creates the view,
 * optionally adds it to the given parent, and passes it to bind. bind looks up the card, heading
 * and label views one at a time and builds the binding only if all three exist. The container
 * field is the root itself cast to LinearLayout, so root and container refer to the same view. At
 * the first missing child, bind throws a NullPointerException naming that child's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.di.Id;
import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public final class CardLinearBinding implements ViewBinding {

    public final LinearLayout root;

    public final MaterialCardView card;

    public final LinearLayout container;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public CardLinearBinding(LinearLayout root, MaterialCardView card, LinearLayout container,
                             CustomFontText titleText, CustomFontText subtitleText) {
        this.root = root;
        this.card = card;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CardLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the inflater use its layout parameters, while false keeps the
        // view detached; attaching is done in the next step, so bind always receives the inflated
        // root.
        View view = inflater.inflate(ResourceIdsB.cardLinear, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static CardLinearBinding bind(View root) {
        // id always holds the id currently being searched, so a failed lookup leaves it pointing
        // at the missing view; a missing heading, for example, leaves the heading's id for the
        // error message below.
        int id;
        MaterialCardView card;
        LinearLayout container;
        CustomFontText titleText;
        CustomFontText subtitleText;
        id = Id.card;
        card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
        if (card != null) {
            // Not a lookup: the root itself serves as the container.
            container = (LinearLayout) root;
            id = Id.cardHeading;
            titleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = Id.labelText;
                subtitleText = (CustomFontText) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    return new CardLinearBinding((LinearLayout) root, card, container, titleText,
                            subtitleText);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
