/*
 * Concrete data binding for the list screen. The constructor maps the root's views into a ten-slot
 * array using the static ID-to-slot table, passes slots 1 to 9 to EmptyStateListBinding3, and
 * keeps slot 0 as the root ConstraintLayout. mDirtyFlags, guarded by the instance lock, tracks
 * pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. No variables or observable fields are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListScreenBinding2 extends EmptyStateListBinding3 {
  /**
   * Fills slots 1 to 9 only; slot 0 holds the root, which is why mapBindings is asked for 10
   * entries.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.listRoot, 1);
    sViewsWithIds.put(Id.actionButton, 2);
    sViewsWithIds.put(Id.iconView, 3);
    sViewsWithIds.put(Id.primaryText, 4);
    sViewsWithIds.put(Id.tabsContainer, 5);
    sViewsWithIds.put(Id.secondaryText, 6);
    sViewsWithIds.put(Id.listTabs, 7);
    sViewsWithIds.put(Id.recyclerView, 8);
    sViewsWithIds.put(Id.emptyState, 9);
  }

  // views
  public final ConstraintLayout rootLayout4;

  public ListScreenBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  public ListScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super constructor's order, not slot order. Slot 2 (Id.actionButton)
    // goes first and slot 9 (Id.emptyState) goes second.
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.CustomFontButton) bindings[2]
        , (com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.belvavik.android.presentation.views.tablayout.base.BaseTabLayout) bindings[7]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[4]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[6]
        );
    this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then links this binding to the root
    // view.
    this.rootLayout4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
