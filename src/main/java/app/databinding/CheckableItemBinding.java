/*
 * Abstract binding for the checkable_item layout, holding a checkbox and a row layout assigned by
 * a subclass constructor. The three-argument inflate passes a null binding component to the
 * four-argument one, which inflates through ViewDataBinding.inflateInternal with the caller's
 * parent and attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public CheckableItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox, RelativeLayout rowLayout
) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.rowLayout = rowLayout;
    }
    public final AppCompatCheckBox checkBox;

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.checkable_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public final RelativeLayout rowLayout;
}
