/*
 * Concrete binding for a list with a header image and header texts. The constructor maps six slots
 * by ID and passes the root (0), image (1), container (4), recycler (5), title (3) and subtitle
 * (2) to RecyclerListBinding2. Pending work is kept in mDirtyFlags, guarded by the instance lock.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerHeaderBinding extends RecyclerListBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.headerImage, 1);
    sViewsWithIds.put(Id.headerSubtitle, 2);
    sViewsWithIds.put(Id.headerTitle, 3);
    sViewsWithIds.put(Id.listContainer, 4);
    sViewsWithIds.put(Id.recyclerView, 5);
  }

  public RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public RecyclerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Id.headerTitle sits in slot 3 and Id.headerSubtitle in slot 2, so the title argument is read
    // from bindings[3] before the subtitle is read from bindings[2].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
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
