/*
 * Declares the view fields of the list_fragment layout binding and the static factories that
 * inflate it. Concrete subclasses supply the views through the constructor. Both inflate methods
 * route through BaseBinding.inflateBinding and cast its result back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;
import app.binding.BindingSetup;
import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;

public abstract class ListFragmentBinding2 extends BaseBinding{
    public ListFragmentBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, FrameLayout frameLayout, RecyclerView recyclerView, CustomFontText textView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static ListFragmentBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
	    // The result of defaultComponent is not used. This overload always passes a null component
	    // to the four-argument inflate.
	    BindingSetup.defaultComponent();
	    return inflate(inflater, root, attachToRoot, null);
    }

    public static ListFragmentBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding built for list_fragment is not a
        // ListFragmentBinding2.
        return (ListFragmentBinding2) BaseBinding.inflateBinding(inflater, ResourceIdsB.list_fragment, root, attachToRoot, bindingComponent);
    }

    public final LinearLayout contentLayout;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public final CustomFontText textView;
}
