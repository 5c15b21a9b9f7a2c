/*
 * Declares the abstract data-binding base for a titled list: a root ConstraintLayout, a recycler,
 * a title and a divider, which RecyclerFooterBinding fills from its mapped slots. Unlike the other
 * bases here, its inflate methods take a parent and an attach flag and hand them to the library.
 * This lets the root receive parent layout params and be attached in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontText;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerWithTitleBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public final CustomFontText titleText;

  public final View divider;

  public RecyclerWithTitleBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout, final RecyclerView recyclerView,
      final CustomFontText titleText, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.divider = divider;
  }

  public static RecyclerWithTitleBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Delegates to the four-argument overload with a null binding component, passing root and
    // attachToRoot through unchanged.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RecyclerWithTitleBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    return (RecyclerWithTitleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.recyclerWithTitle, root, attachToRoot, component);
  }
}
