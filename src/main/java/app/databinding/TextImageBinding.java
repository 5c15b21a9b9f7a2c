/*
 * Abstract binding for the text_image layout, holding a title text, a subtitle text and an icon
 * image assigned by a subclass constructor. The three-argument inflate forwards to the
 * four-argument one with a null binding component. That overload inflates through
 * ViewDataBinding.inflateInternal using the caller's parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontText;

public abstract class TextImageBinding extends ViewDataBinding {

    public TextImageBinding(Object bindingComponent, View root, int localFieldCount, CustomFontText titleText, CustomFontText subtitleText, ImageView iconView
) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
    public final CustomFontText titleText;
    public final CustomFontText subtitleText;
    public final ImageView iconView;

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated view is added to root;
        // otherwise the caller must add it.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.text_image, root, attachToRoot, bindingComponent);
    }
}
