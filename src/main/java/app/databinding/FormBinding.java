/*
 * Abstract data binding for a form layout with email and password inputs, two TextInputLayouts, a
 * submit button, a checkbox, a close button and an error text. Instances come from the data
 * binding library through inflateInternal; this class only stores the fifteen view references it
 * is given. Unlike the other inflaters here, it takes no parent, so the form is always inflated
 * detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    public final AppCompatTextView labelText;

    public final BelvavikButton submitButton;

    public final MCheckBox checkBox;

    public final View dividerView;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final CustomIconButton closeButton;

    public final LinearLayout buttonsLayout;

    public final RelativeLayout contentPanel;

    public final ConstraintLayout formLayout;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final AppCompatTextView errorText;

    /**
     * Stores each view as passed; a concrete subclass supplies them, and _localFieldCount goes to
     * the base class unchanged.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       AppCompatTextView labelText, BelvavikButton submitButton,
                       MCheckBox checkBox, View dividerView, ImageView iconLeft,
                       ImageView iconRight, CustomIconButton closeButton,
                       LinearLayout buttonsLayout, RelativeLayout contentPanel,
                       ConstraintLayout formLayout, TextInputEditText emailInput,
                       TextInputEditText passwordInput, TextInputLayout emailLayout,
                       TextInputLayout passwordLayout, AppCompatTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.closeButton = closeButton;
        this.buttonsLayout = buttonsLayout;
        this.contentPanel = contentPanel;
        this.formLayout = formLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
    }

    /**
     * Uses a null binding component and delegates to the two-argument overload.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static FormBinding inflate(LayoutInflater inflater,
                                      Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned binding's root has no
        // parent and attaching it is left to the caller.
        return (FormBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.form, null, false, bindingComponent);
    }
}
