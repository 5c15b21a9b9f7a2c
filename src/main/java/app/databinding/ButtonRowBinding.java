/*
 * Holds typed references to the four child views of a button row whose root is a LinearLayout.
 * bind looks up each view by id in a fixed order. It either builds the binding from all four or
 * throws an exception that names the first id it could not find. getRoot returns that same root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Id;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomFontText labelText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton, @NonNull AppCompatImageView iconImage,
            @NonNull CustomFontText labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // Each step assigns this before it searches, so after a break it still holds the id of the
        // missing view, which the exception after the block reports.
        int id;
        // Any break leaves this labelled block early and skips the return. For example, if both
        // buttons are found but Id.button_row_icon is not, id is left at Id.button_row_icon, and
        // that resource name goes into the message.
        missingId: {
            id = Id.first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = Id.second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = Id.button_row_icon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = Id.button_row_label;
            CustomFontText labelText = (CustomFontText) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new ButtonRowBinding((LinearLayout) rootView, firstButton, secondButton, iconImage,
                    labelText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
