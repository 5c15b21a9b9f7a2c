/*
 * Abstract data binding base for a single button that is fixed at construction. The callback and
 * position fields stay mutable, for subclasses to set and read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import listeners.ClickListener;

import com.belvavik.android.presentation.views.CustomFontButton;

public abstract class CustomButtonBaseBinding extends ViewDataBinding {
    public final CustomFontButton button;
    public ClickListener callback;
    public Integer position;

    public CustomButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomFontButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
