/*
 * Concrete binding for the main tabbed screen. The constructor maps twelve slots by ID, passes
 * slots 1 to 11 to MainTabsBinding2, and keeps slot 0 as the root ConstraintLayout. setVariable
 * routes two variable IDs to setters that store a ViewPager and a LotteryCouponsViewModel in the
 * inherited fields. mDirtyFlags, under the instance lock, drives hasPendingBindings, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.di.Id;
import coupons.LotteryCouponsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainContentBinding extends MainTabsBinding2 {
  /**
   * Eleven IDs map to slots 1 to 11; mapBindings is asked for 12 entries so that slot 0 is left
   * for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.contentLayout, 1);
    sViewsWithIds.put(Id.screenTitle, 2);
    sViewsWithIds.put(Id.tabsContainer, 3);
    sViewsWithIds.put(Id.secondaryText, 4);
    sViewsWithIds.put(Id.firstTabs, 5);
    sViewsWithIds.put(Id.secondTabs, 6);
    sViewsWithIds.put(Id.tabsDivider, 7);
    sViewsWithIds.put(Id.tabsPager, 8);
    sViewsWithIds.put(Id.bottomCompose, 9);
    sViewsWithIds.put(Id.topCompose, 10);
    sViewsWithIds.put(Id.bottomNavigation, 11);
  }

  // views
  public final ConstraintLayout rootLayout;

  public MainContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  public MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, Id.topCompose is slot 10 and becomes
    // composeTop, while Id.bottomCompose is slot 9 and becomes composeBottom.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (com.belvavik.android.presentation.views.BottomNavigation) bindings[11]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[10]
        , (androidx.compose.ui.platform.ComposeView) bindings[9]
        , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout) bindings[5]
        , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout) bindings[6]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[4]
        , (android.view.View) bindings[7]
        , (com.belvavik.android.presentation.views.NonSwipeableViewPager) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Uses 4 here, unlike the value 1 in the other bindings; any nonzero value makes hasPendingBindings report
        // pending work.
        mDirtyFlags = 4;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any ID other than 36 and 35, so the caller can tell the variable was not
    // taken. The casts throw ClassCastException when the value has the wrong type, while null
    // passes through.
    boolean variableSet = true;
    if (36 == variableId) {
      setViewPager((androidx.viewpager.widget.ViewPager) variable);
    }
    else if (35 == variableId) {
      setViewModel((coupons.LotteryCouponsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LotteryCouponsViewModel ViewModel) {
    // Only stores the model in the inherited field that getViewModel reads. It sets no dirty flag
    // and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  public void setViewPager(ViewPager ViewPager) {
    // Like setViewModel, this only stores the value into the inherited mViewPager field.
    this.mViewPager = ViewPager;
  }
}
