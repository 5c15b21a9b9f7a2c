/*
 * Declares a binding base for the recycler list layout that stores its header, frame, RecyclerView
 * and empty-state text; the static inflate methods hand layout creation to
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding3 extends app.binding.BaseBinding {
  public final LinearLayout headerLayout;

  public final FrameLayout frameLayout;

  public final RecyclerView recyclerView;

  public final CustomFontText emptyText;

  /**
   * The first three arguments go unchanged to the BaseBinding constructor; the four views are kept
   * exactly as given.
   */
  public RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, FrameLayout frameLayout, RecyclerView recyclerView,
      CustomFontText emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public static RecyclerListBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument overload calls DataBindingUtil.getDefaultComponent() and then passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RecyclerListBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Any component, including null, is forwarded as is; the cast throws ClassCastException if the
    // layout's binding is not a RecyclerListBinding3.
    return (RecyclerListBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.recycler_list, root, attachToRoot, component);
  }
}
