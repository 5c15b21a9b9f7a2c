/*
 * Abstract data binding for the frame-and-button layout, holding its container, button, frame, two
 * texts and divider as final fields. inflate hands over to inflateWithComponent with a null
 * component. That method calls ViewDataBinding.inflateInternal with the caller's parent and attach
 * flag, unlike the card and recycler bindings, which always inflate detached. The cast expects the
 * library to return FrameButtonBindingImpl or another subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

public abstract class FrameButtonBinding extends ViewDataBinding {

    /**
     * In FrameButtonBindingImpl this is the layout's root view itself, taken from slot 0.
     */
    public final LinearLayout container;

    public final CustomFontButton button;

    public final FrameLayout frame;

    public final CustomFontText firstText;

    public final CustomFontText secondText;

    public final View divider;

    public FrameButtonBinding(Object bindingComponent, View root, int fieldCount,
                              LinearLayout container, CustomFontButton button, FrameLayout frame,
                              CustomFontText firstText, CustomFontText secondText, View divider) {
        super(bindingComponent, root, fieldCount);
        this.container = container;
        this.button = button;
        this.frame = frame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    public static FrameButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static FrameButtonBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot, Object bindingComponent) {
        // Unlike inflate on the card binding, the parent and attach flag are forwarded, so the
        // root may already be in the parent when this returns.
        return (FrameButtonBinding) inflateInternal(
                inflater,
                ResourceIdsB.frameButton,
                root,
                attachToRoot,
                bindingComponent
        );
    }

}
