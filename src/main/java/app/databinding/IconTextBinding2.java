/*
 * Holds an icon and a label text as data-binding fields and inflates them with no parent, so the
 * caller attaches the returned root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final CustomFontText labelText;

    /**
     * The subclass passes both views already found; this constructor only stores them after the
     * base constructor runs.
     */
    public IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconImage, CustomFontText labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
     */
    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attach set to false, the root is returned detached and without
        // layout params taken from a parent.
        return (IconTextBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.B1, null, false, component);
    }
}
