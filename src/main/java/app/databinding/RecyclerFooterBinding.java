/*
 * Concrete binding for a titled list layout. The constructor maps four slots by ID and passes the
 * root (slot 0), recycler (slot 3), title (slot 1) and divider (slot 2) to
 * RecyclerWithTitleBinding. A dirty flag under the instance lock marks pending work, and
 * executeBindings only clears it. Variables are accepted without being stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerFooterBinding extends RecyclerWithTitleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.listTitle, 1);
    sViewsWithIds.put(Id.listDivider, 2);
    sViewsWithIds.put(Id.itemsRecycler, 3);
  }

  public RecyclerFooterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public RecyclerFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
        , (android.view.View) bindings[2]
        );
    // rootLayout is the inherited field that the super constructor set from slot 0. Its tag is
    // cleared before setRootTag links this binding to root.
    this.rootLayout.setTag(null);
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
