/*
 * Wraps a footer whose LinearLayout root holds three text views. inflate creates the view tree and
 * hands it to bind, which resolves the texts and throws with the missing view's resource name when
 * one is absent. The root is stored twice, as rootLayout and as containerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.di.Id;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final LinearLayout containerLayout;

    public final CustomFontText labelText;

    public final CustomFontText valueText;

    public final CustomFontText detailText;

    public FooterBinding2(LinearLayout rootLayout, LinearLayout containerLayout,
        CustomFontText labelText, CustomFontText valueText, CustomFontText detailText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FooterBinding2 bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException at once.
            LinearLayout containerLayout = (LinearLayout) rootView;

            // As with every lookup here, id is set first so the failure path can report which view
            // was missing.
            id = Id.sa;
            CustomFontText labelText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = Id.nb;
            CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = Id.Oc;
            CustomFontText detailText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            return new FooterBinding2((LinearLayout) rootView, containerLayout, labelText,
                valueText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FooterBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root the parent's
        // layout params without adding it yet. The root is added only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(ResourceIdsB.P0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
