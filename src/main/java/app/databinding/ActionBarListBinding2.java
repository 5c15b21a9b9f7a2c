/*
 * Declares the abstract data-binding base for the action-bar list layout. It holds final
 * references to eight views (action bar, empty state, list container, recycler, root and three
 * text views) and a mutable CampaignsViewModel slot. Subclasses supply the views through the
 * constructor, which first hands the component, root and observed-field count to ViewDataBinding.
 * The static inflate methods build the concrete binding through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.ResourceIdsB;
import app.ui.campaigns.CampaignsViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarListBinding2 extends ViewDataBinding {
  public final CustomActionBarView actionBar;

  public final EmptyStateView emptyState;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final RelativeLayout rootLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;

  /**
   * Public and not final, with no setter here, so it stays null until something assigns it.
   */
  public CampaignsViewModel mViewModel;

  public ActionBarListBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final CustomActionBarView actionBar,
      final EmptyStateView emptyState, final LinearLayout listContainer,
      final RecyclerView recyclerView, final RelativeLayout rootLayout,
      final AppCompatTextView titleText, final AppCompatTextView subtitleText,
      final AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.emptyState = emptyState;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Delegates to the two-argument overload with a null binding component.
   */
  public static ActionBarListBinding2 inflate(final LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActionBarListBinding2 inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates ResourceIdsB.actionBarList with no parent and without attaching, so the caller must
    // add the returned binding's root to a view hierarchy itself.
    return (ActionBarListBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.actionBarList, null, false, component);
  }
}
