/*
 * Abstract data-binding base for a layout with a header LinearLayout, a RecyclerView and an
 * empty-state view. Its static inflate factories go through ViewDataBinding.inflateInternal and
 * cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.EmptyStateView;

import resources.Layout;

abstract public class RecyclerEmptyBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final RecyclerView recyclerList;
    public final EmptyStateView emptyState;

    /**
     * Subclasses resolve the three views and pass them in. They are kept as final fields after the
     * superclass setup.
     */
    public RecyclerEmptyBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, RecyclerView recyclerList, EmptyStateView emptyState) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.recyclerList = recyclerList;
        this.emptyState = emptyState;
    }

    public static RecyclerEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component's value is discarded, so this overload always delegates with a
        // null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static RecyclerEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (RecyclerEmptyBinding) ViewDataBinding.inflateInternal(inflater, Layout.recycler_empty, parent, attachToParent, bindingComponent);
    }

}
