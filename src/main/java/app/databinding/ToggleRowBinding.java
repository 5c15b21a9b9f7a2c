/*
 * Declares the views of a toggle row layout, which are a title text, a toggle button and a
 * relative layout, along with the static entry points that inflate the layout through the data
 * binding library. A concrete subclass passes in the views, and callers then read them through the
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.Layout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleRowBinding extends ViewDataBinding {

    // views
    public final CustomFontText title;
    public final ToggleButton toggleDarkTheme;
    public final RelativeLayout root;


    /**
     * The field named root is set from the rootLayout argument, not from the root parameter that
     * goes to the superclass.
     */
    public ToggleRowBinding(Object component, View root, int localFieldCount, CustomFontText title, ToggleButton toggleDarkTheme, RelativeLayout rootLayout) {
        super(component, root, localFieldCount);
        this.root = rootLayout;
        this.title = title;
        this.toggleDarkTheme = toggleDarkTheme;
    }



    /**
     * Forwards to the overload below with a null component.
     */
    public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ToggleRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true requires a non-null root.
        return ViewDataBinding.inflateInternal(inflater, Layout.toggle_row, root, attachToRoot, component);
    }

}
