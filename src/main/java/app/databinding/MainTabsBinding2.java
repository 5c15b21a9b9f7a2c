/*
 * Declares the abstract data-binding base for the main tabbed layout. It holds final references to
 * the content layout, bottom navigation, two compose hosts, two tab layouts, a pager, a divider
 * and two text views. It also has two mutable slots, one for a LotteryCouponsViewModel and one for
 * a ViewPager. Subclasses pass the views through the constructor and must implement setViewModel,
 * while getViewModel returns whatever was last stored. The static inflate methods build the
 * concrete binding from ResourceIdsB.mainTabs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;

import app.di.ResourceIdsB;
import coupons.LotteryCouponsViewModel;

import com.belvavik.android.presentation.views.BottomNavigation;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.NonSwipeableViewPager;
import com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabsBinding2 extends ViewDataBinding {
  public final RelativeLayout contentLayout;

  public final BottomNavigation bottomNavigation;

  public final CustomFontText titleText;

  public final LinearLayout tabsLayout;

  public final ComposeView composeTop;

  public final ComposeView composeBottom;

  public final BaseTabLayout firstTabLayout;

  public final BaseTabLayout secondTabLayout;

  public final CustomFontText subtitleText;

  public final View divider;

  public final NonSwipeableViewPager pager;

  /**
   * Written by the concrete binding's setViewModel and null until then.
   */
  public LotteryCouponsViewModel mViewModel;

  /**
   * Written through setViewPager or setVariable in MainContentBinding; no getter is declared here.
   */
  public ViewPager mViewPager;

  public MainTabsBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RelativeLayout contentLayout,
      final BottomNavigation bottomNavigation, final CustomFontText titleText,
      final LinearLayout tabsLayout, final ComposeView composeTop, final ComposeView composeBottom,
      final BaseTabLayout firstTabLayout, final BaseTabLayout secondTabLayout,
      final CustomFontText subtitleText, final View divider, final NonSwipeableViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.bottomNavigation = bottomNavigation;
    this.titleText = titleText;
    this.tabsLayout = tabsLayout;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.pager = pager;
  }

  /**
   * Implemented by the concrete binding; getViewModel reads the field that the implementation
   * writes.
   */
  public abstract void setViewModel(final LotteryCouponsViewModel viewModel);

  public LotteryCouponsViewModel getViewModel() {
    return mViewModel;
  }

  public static MainTabsBinding2 inflate(final LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static MainTabsBinding2 inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root to its own
    // hierarchy.
    return (MainTabsBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.mainTabs, null, false, component);
  }
}
