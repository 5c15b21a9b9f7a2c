/*
 * Binds the form layout into the FormBinding3 fields. The root view itself serves as
 * loginFormScreen2, so there is no separate root field. The constructor maps eight slots and marks
 * the dirty flag through markDirtyAndRebind(), and executeBindings() clears the flag;
 * invalidateAll() only requests a rebind and leaves the flag as it is.
 */
package app.databinding;

import android.view.View;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class LoginFormBinding4 extends FormBinding3 {
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    VIEW_INDICES.put(Id.form_screen_layout, 1);
    VIEW_INDICES.put(Id.secondary_text, 2);
    VIEW_INDICES.put(Id.form_text, 3);
    VIEW_INDICES.put(Id.form_input, 4);
    VIEW_INDICES.put(Id.secondary_button, 5);
    VIEW_INDICES.put(Id.primary_button, 6);
    VIEW_INDICES.put(Id.form_image, 7);
  }

  public LoginFormBinding4(DataBindingComponent bindingComponent, View root) {
    // There are eight slots: the root at 0 and the seven ids at 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_INDICES));
  }
  public LoginFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 (the root) becomes loginFormScreen2 and slot 1 (form_screen_layout) becomes
    // loginFormScreen1. Slot 6 (primary_button) is button and slot 5 (secondary_button) is
    // button2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[2]
        );
    // loginFormScreen2 is the root here, so this clears the root's tag before setRootTag() stores
    // the binding on it.
    this.loginFormScreen2.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    markDirtyAndRebind();
  }
  public void markDirtyAndRebind() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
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
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }
}
