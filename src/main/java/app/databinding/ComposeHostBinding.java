/*
 * Abstract binding for the compose_host layout, holding a ComposeView and a FrameLayout container
 * assigned by a subclass constructor. The three-argument inflate passes a null binding component
 * to the four-argument one. That overload inflates through ViewDataBinding.inflateInternal with
 * the given parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public ComposeHostBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, FrameLayout container
) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.container = container;
    }
    public final ComposeView composeView;
    /**
     * Both views are final, so they stay fixed for the life of the binding.
     */
    public final FrameLayout container;

    @NonNull
    public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.compose_host, root, attachToRoot, bindingComponent);
    }
}
