/*
 * Abstract data-binding base for a list screen layout. It holds an empty-state view, an action
 * button, a RecyclerView, header and content layouts, and four text views. Both of its inflate
 * entry points inflate without a parent. A subclass supplies the views in this constructor's
 * order, and several text parameters share the CustomFontText type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import bindingbase.BindingSetup;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.EmptyStateView;

public abstract class ListScreenBinding extends ViewDataBinding {
   public final EmptyStateView emptyState;
   public final CustomIconButton actionButton;
   public final LinearLayout contentLayout;
   public final RecyclerView recyclerView;
   public final RelativeLayout headerLayout;
   public final CustomFontText titleText;
   public final CustomFontText subtitleText;
   public final CustomFontText footerText;
   public final CustomFontText hintText;

   public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateView emptyState, CustomIconButton actionButton, LinearLayout contentLayout, RecyclerView recyclerView, RelativeLayout headerLayout, CustomFontText titleText, CustomFontText subtitleText, CustomFontText footerText, CustomFontText hintText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.emptyState = emptyState;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.hintText = hintText;
   }

   public static ListScreenBinding inflate(LayoutInflater inflater) {
      BindingSetup.getDefaultComponent();
      // Calls this class's own static inflateInternal with a null component. It is not the
      // library's method of the same name, which that method calls in turn.
      return inflateInternal(inflater, null);
   }

   public static ListScreenBinding inflateInternal(LayoutInflater inflater, Object component) {
      // A null parent with false returns an unattached root whose layout parameters are not
      // resolved against any parent, so the caller must add it to a hierarchy. The cast requires
      // the layout's binding to extend this class.
      return (ListScreenBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.list_screen, null, false, component);
   }
}
