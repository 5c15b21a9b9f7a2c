/*
 * Holds a single ViewPager and inflates its layout with no parent and no component, casting the
 * binding that inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the pager found by a subclass after the base constructor records the root.
     */
    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates with a null component.
     */
    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is returned detached, with no layout params from a parent; a binding of another
        // type for this layout fails the cast.
        return (PagerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.H, null, false, component);
    }
}
