/*
 * Declares the button and FrameLayout fields of the tahmin_pro layout binding and the static
 * factories that inflate it through BaseBinding.inflateBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.BaseBinding;
import app.binding.BindingSetup;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontButton;

public abstract class TahminProBinding extends BaseBinding {
    /**
     * Subclasses pass both views here, and they are stored as given.
     */
    public TahminProBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton button, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.frameLayout = frameLayout;
    }

    public static TahminProBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
	    // The result of defaultComponent is ignored, and a null component is passed on.
	    BindingSetup.defaultComponent();
	    return inflate(inflater, root, attachToRoot, null);
    }

    public static TahminProBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if inflateBinding returns a binding of another type
        // for tahmin_pro.
        return (TahminProBinding) BaseBinding.inflateBinding(inflater, ResourceIdsB.tahmin_pro, root, attachToRoot, bindingComponent);
    }

    public final CustomFontButton button;
    public final FrameLayout frameLayout;
}
