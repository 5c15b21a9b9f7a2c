/*
 * Abstract data-binding base for a layout with two buttons, two texts and an icon. A concrete
 * subclass finds these views and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;

abstract public class ButtonPairTextBinding extends ViewDataBinding {

    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;
    public final ImageView iconView;

    /**
     * The superclass constructor registers the component, the root and the local field count
     * first. The five views are then kept in final fields that callers read directly.
     */
    public ButtonPairTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton, CustomFontText titleText, CustomFontText subtitleText, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }

}
