/*
 * Declares the data-binding base type for the date picker dialog layout, holding its close image,
 * two buttons, picker view and title; a subclass fills these in through the constructor. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with no parent and no attachment, so
 * callers must place the returned root themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.datepicker.STDatePickerView;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DatePickerBinding extends ViewDataBinding {

    public final AppCompatImageView closeImage;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final STDatePickerView datePicker;

    public final CustomFontText titleText;

    public DatePickerBinding(Object bindingComponent, View root, int localFieldCount,
                             AppCompatImageView closeImage, AppCompatButton firstButton,
                             AppCompatButton secondButton, STDatePickerView datePicker,
                             CustomFontText titleText) {
        // The parent class receives the binding component, root view and local field count. The
        // view fields below are only stored and never checked for null.
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.datePicker = datePicker;
        this.titleText = titleText;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first and then passes a null binding component to the overload below.
     */
    public static DatePickerBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static DatePickerBinding inflate(LayoutInflater inflater,
                                            Object bindingComponent) {
        // A null parent with attachToParent false inflates the dialog layout's root detached. The
        // cast fails if the layout produces a binding of another type.
        return (DatePickerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.datePickerDialog, null,
                false, bindingComponent);
    }
}
