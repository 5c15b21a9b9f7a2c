/*
 * Abstract data-binding base for a layout with a LinearLayout root, a RecyclerView list and an
 * EmptyStateView. Its static inflate methods inflate the layout through the library and cast the
 * result, so the layout's generated binding must extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import bindingbase.BindingSetup;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.EmptyStateView;

public abstract class EmptyListBinding extends ViewDataBinding {
   public final LinearLayout rootLayout;
   public final RecyclerView itemList;
   public final EmptyStateView emptyState;

   /**
    * Stores the three views as given, with no null check. A subclass supplies them from its mapped
    * bindings.
    */
   public EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, RecyclerView itemList, EmptyStateView emptyState) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.itemList = itemList;
      this.emptyState = emptyState;
   }

   public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      BindingSetup.getDefaultComponent();
      // Delegates to the other overload with a null binding component.
      return inflate(inflater, root, attachToRoot, null);
   }

   public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The library inflates the layout and returns its binding. The cast throws
      // ClassCastException if that binding is not an EmptyListBinding.
      return (EmptyListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.empty_list, root, attachToRoot, component);
   }
}
