/*
 * Holds a form's label, text input, error text and two buttons as data-binding fields, and
 * inflates the form through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.ResourceIdsB;

import com.google.android.material.textfield.TextInputEditText;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding2 extends ViewDataBinding {
    @NonNull
    public final BelvavikButton cancelButton;

    @NonNull
    public final BelvavikButton doneButton;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * The views arrive already found; this constructor only stores them after the base class
     * records the root and the local field count.
     */
    public FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        BelvavikButton cancelButton, BelvavikButton doneButton, AppCompatTextView errorText,
        TextInputEditText inputText, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.errorText = errorText;
        this.inputText = inputText;
        this.labelText = labelText;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() but drops its result, then delegates with a null
     * component while keeping the caller's root and attach flag.
     */
    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns the binding made for it; the
        // cast fails if that binding is not a FormBinding2.
        return (FormBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.l0, root, attachToRoot, component);
    }
}
