/*
 * Abstract data-binding base for a layout with one button, two texts and an icon, plus static
 * factories that inflate that layout. Inflation goes through ViewDataBinding.inflateInternal,
 * which creates the concrete binding registered for the layout resource and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

import resources.Layout;

abstract public class ButtonTextImageBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;
    public final ImageView iconView;

    public ButtonTextImageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, CustomFontText titleText, CustomFontText subtitleText, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent but discards its result, so the overload below
     * always receives a null binding component.
     */
    public static ButtonTextImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static ButtonTextImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only if the layout resource maps to a subclass of this type. When
        // attachToParent is true, the inflated root is added to a non-null parent.
        return (ButtonTextImageBinding) ViewDataBinding.inflateInternal(inflater, Layout.button_text_image, parent, attachToParent, bindingComponent);
    }
}
