/*
 * Abstract base for the input-form layout, holding seven child views that its constructor sets
 * once. Its static helpers inflate ResourceIdsB.inputForm through
 * ViewDataBinding.inflateInternal(), which returns the concrete binding, and cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.di.ResourceIdsB;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding2 extends ViewDataBinding {

    public final TextInputEditText inputEdit;

    public final TextInputLayout inputLayout;

    public final AppCompatTextView labelText;

    public final CustomFontText errorText;

    public final ImageView imageView;

    public final BelvavikButton primaryButton;

    public final BelvavikButton secondaryButton;

    /**
     * The parameter order is image, primary button, secondary button, edit text, input layout,
     * error text, label. i passes on to ViewDataBinding as the number of observed fields.
     */
    public InputFormBinding2(Object obj, View view, int i, ImageView imageView2, BelvavikButton belvavikButton, BelvavikButton belvavikButton2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, CustomFontText customFontText, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.primaryButton = belvavikButton;
        this.secondaryButton = belvavikButton2;
        this.inputEdit = textInputEditText;
        this.inputLayout = textInputLayout;
        this.errorText = customFontText;
        this.labelText = appCompatTextView;
    }

    public static InputFormBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The return value is discarded. A null component is passed to inflateInternal().
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, viewGroup, z, null);
    }

    /**
     * obj is the binding component given to inflateInternal(). The cast fails with
     * ClassCastException if the layout's binding does not extend this class.
     */
    public static InputFormBinding2 inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true, inflateInternal() is asked to attach the inflated view to viewGroup.
        return (InputFormBinding2) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsB.inputForm, viewGroup, z, obj);
    }
}
