/*
 * Binds an info card with a LinearLayout root. inflate() builds ResourceIdsB.infoCard and
 * optionally adds it to parent. bind() then resolves an icon and three text views in order,
 * throwing a NullPointerException that names the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import app.di.ResourceIdsB;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {

    public final LinearLayout root;

    public final AppCompatImageView icon;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public final CustomFontText valueText;

    /**
     * Stores the given views without checks. The three text views share a type, so their order in
     * the call must match the field names.
     */
    public InfoCardBinding(LinearLayout root, AppCompatImageView icon,
                           CustomFontText titleText, CustomFontText subtitleText,
                           CustomFontText valueText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InfoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the card root. When attachToParent is
        // true, parent must not be null because addView is called on it.
        View root = inflater.inflate(ResourceIdsB.infoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoCardBinding bind(View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves the missing view's id behind
            // for the error message.
            id = Id.infoIcon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Id.infoTitleText;
            CustomFontText titleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Id.infoSubtitleText;
            CustomFontText subtitleText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Id.infoValueText;
            CustomFontText valueText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException.
            return new InfoCardBinding((LinearLayout) rootView, icon, titleText, subtitleText,
                    valueText);
        }
        // For example, if the icon and title are found but the subtitle is not, id holds
        // Id.infoSubtitleText and the message ends with that resource's name; the value view is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
