/*
 * Abstract data-binding base for a header item layout with an icon and a label. In this document,
 * BadgeBinding is the concrete subclass that fills these two fields. The static inflate methods
 * inflate the layout through the library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.ResourceIdsB;

import bindingbase.BindingSetup;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.label = label;
   }

   public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      BindingSetup.getDefaultComponent();
      // Delegates to the other overload with a null component.
      return inflate(inflater, root, attachToRoot, null);
   }

   public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast throws ClassCastException unless the layout's generated binding extends this
      // class.
      return (HeaderItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.header_item, root, attachToRoot, component);
   }
}
