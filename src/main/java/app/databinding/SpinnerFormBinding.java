/*
 * Binds a form layout with a title, a text input inside its wrapping layout, a spinner, a
 * container and an action button, using view-binding lookups. bind checks the six children in a
 * fixed order, stops at the first missing one, reports its resource name and casts the root to
 * ConstraintLayout. inflate creates a detached root, and inflateInternal can optionally attach it
 * to a parent. Both paths end in bind, so any object they return has all six children present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Id;
import app.di.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de formulario con campo de texto, spinner y botón.
 */
public final class SpinnerFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final BelvavikButton actionButton;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final RelativeLayout containerLayout;
    public final Spinner spinner;
    public final TextView titleText;

    /**
     * Stores the given references without checks; only bind guarantees that none of them is null.
     */
    public SpinnerFormBinding(ConstraintLayout rootLayout, BelvavikButton actionButton, TextInputEditText inputField,
                               TextInputLayout inputLayout, RelativeLayout containerLayout,
                               Spinner spinner, TextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.containerLayout = containerLayout;
        this.spinner = spinner;
        this.titleText = titleText;
    }

    /**
     * The lookup order is action button, input field, input layout, container, spinner and title.
     * For example, a layout missing only the spinner passes the first four checks and then throws
     * with the spinner id in the message.
     */
    public static SpinnerFormBinding bind(View view) {
        int id = Id.spinner_form_action_button;
        BelvavikButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = Id.spinner_form_input_field;
            TextInputEditText inputField = ViewBindings.findChildViewById(view, id);
            if (inputField != null) {
                id = Id.spinner_form_input_layout;
                TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
                if (inputLayout != null) {
                    id = Id.spinner_form_container_layout;
                    RelativeLayout containerLayout = ViewBindings.findChildViewById(view, id);
                    if (containerLayout != null) {
                        id = Id.spinner_form_spinner;
                        Spinner spinner = ViewBindings.findChildViewById(view, id);
                        if (spinner != null) {
                            id = Id.spinner_form_title_text;
                            TextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // A root that is not a ConstraintLayout fails this cast even after
                                // every child was found.
                                return new SpinnerFormBinding((ConstraintLayout) view, actionButton, inputField, inputLayout, containerLayout, spinner, titleText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, so the root has no parent layout parameters and
     * the caller must place it.
     */
    public static SpinnerFormBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, null, false);
    }

    /**
     * This is a plain LayoutInflater call, unlike ViewDataBinding.inflateInternal: it inflates
     * without attaching, adds the view to parent only when requested and then calls bind. Passing
     * attachToParent true with a null parent fails at addView.
     */
    public static SpinnerFormBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(Layout.spinner_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
