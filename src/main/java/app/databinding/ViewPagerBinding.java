/*
 * Concrete binding for a layout holding a single ViewPager. The constructor maps two slots by ID,
 * passes the pager (slot 1) to PagerBinding, and keeps slot 0 as the root RelativeLayout.
 * mDirtyFlags, guarded by the instance lock, marks pending work: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPagerBinding extends PagerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Nonzero from the start, so pending work is reported even before the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.viewPager, 1);
  }

  // views
  public final RelativeLayout rootLayout;

  public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  public ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Calls requestRebind after marking dirty so that a pass is scheduled with the new flags.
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
    // Returns true for every ID and keeps nothing.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
