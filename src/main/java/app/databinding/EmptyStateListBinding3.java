/*
 * Declares the abstract data-binding base for a list screen with an action button, a
 * call-to-action empty state, an icon, a tab layout, a recycler and two text views.
 * ListScreenBinding2 subclasses it and passes each view, found by ID, into the constructor. The
 * constructor hands the component, root and observed-field count to ViewDataBinding, then stores
 * the views as final fields. The static inflate methods create the concrete binding from
 * ResourceIdsB.emptyStateList.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateListBinding3 extends ViewDataBinding {
  public final CustomFontButton actionButton;

  public final EmptyStateViewWithCallToAction emptyState;

  public final AppCompatImageView iconView;

  public final LinearLayout containerLayout;

  public final RecyclerView recyclerView;

  public final RelativeLayout rootLayout;

  public final BaseTabLayout tabLayout;

  public final CustomFontText titleText;

  public final CustomFontText subtitleText;

  /**
   * Parameter order, not layout order, decides which view lands in which field, and
   * ListScreenBinding2 casts its slots to match this order.
   */
  public EmptyStateListBinding3(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final CustomFontButton actionButton,
      final EmptyStateViewWithCallToAction emptyState, final AppCompatImageView iconView,
      final LinearLayout containerLayout, final RecyclerView recyclerView,
      final RelativeLayout rootLayout, final BaseTabLayout tabLayout,
      final CustomFontText titleText, final CustomFontText subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.emptyState = emptyState;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Uses a null component, the same as calling the two-argument overload with null.
   */
  public static EmptyStateListBinding3 inflate(final LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static EmptyStateListBinding3 inflate(final LayoutInflater inflater,
      final Object component) {
    // There is no parent and no attach step, so no parent layout params are applied and the caller
    // must attach the root.
    return (EmptyStateListBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.emptyStateList, null, false, component);
  }
}
