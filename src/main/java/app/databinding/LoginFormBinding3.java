/*
 * Concrete data binding for a form layout. The constructor maps six slots by ID and passes slots
 * 5, 4, 1, 3 and 2 (two buttons, the title, the input and the message) to FormBinding2 in that
 * order. It keeps slot 0 as the root LinearLayout. A dirty flag under the instance lock marks
 * pending work, and executeBindings only clears it. Variables and field changes never alter any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginFormBinding3 extends FormBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, which is nonzero, and the constructor's invalidateAll then sets it to 1. Either
   * way the binding reports pending work until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.formTitle, 1);
    sViewsWithIds.put(Id.formMessage, 2);
    sViewsWithIds.put(Id.formInput, 3);
    sViewsWithIds.put(Id.formSecondButton, 4);
    sViewsWithIds.put(Id.formFirstButton, 5);
  }

  // views
  public final LinearLayout rootLayout;

  public LoginFormBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public LoginFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.BelvavikButton) bindings[5]
        , (com.belvavik.android.presentation.views.BelvavikButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    // Zero local fields are registered, so nothing is observed and no change can trigger a rebind.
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
