/*
 * Abstract binding for the button_frame layout, holding a button and a frame layout supplied by
 * the subclass constructor. Both inflate overloads reach ViewDataBinding.inflateInternal, the
 * shorter one with a null binding component, and return the result typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontButton;

public abstract class ButtonFrameBinding2 extends ViewDataBinding {

    public ButtonFrameBinding2(Object bindingComponent, View root, int localFieldCount, CustomFontButton button, FrameLayout frameLayout
) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.frameLayout = frameLayout;
    }
    public final CustomFontButton button;

    @NonNull
    public static ButtonFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ButtonFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.button_frame, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public final FrameLayout frameLayout;
}
