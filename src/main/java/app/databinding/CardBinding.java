/*
 * Binds a dialog-style layout of four image-and-text pairs and a confirm button, casting the slots
 * that mapBindings builds into the DialogBindingBase fields. The dirty flag is the only state: the
 * constructor sets it to 1 through invalidateAll(), executeBindings() clears it, and
 * hasPendingBindings() reads it, each under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class CardBinding extends DialogBindingBase {
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  public long mDirtyFlags = -1L;

  public final LinearLayoutCompat rootLayout;

  static {
    VIEW_INDICES.put(Id.first_item_image, 1);
    VIEW_INDICES.put(Id.first_item_text, 2);
    VIEW_INDICES.put(Id.second_item_image, 3);
    VIEW_INDICES.put(Id.second_item_text, 4);
    VIEW_INDICES.put(Id.third_item_image, 5);
    VIEW_INDICES.put(Id.third_item_text, 6);
    VIEW_INDICES.put(Id.fourth_item_image, 7);
    VIEW_INDICES.put(Id.fourth_item_text, 8);
    VIEW_INDICES.put(Id.confirm_button, 9);
  }

  public CardBinding(DataBindingComponent bindingComponent, View root) {
    // There are ten slots: the root at 0 and the nine ids above at 1 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_INDICES));
  }
  public CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: first the button (slot 9), then the four
    // texts (even slots 2 to 8), then the four images (odd slots 1 to 7). Only slot 1 is cast to
    // AppCompatImageView, and if the layout changes a view's type, that view's cast fails.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Sets the flag to 1 before requesting the rebind, so hasPendingBindings() is already true when
   * a binding pass checks it.
   */
  public void invalidateAll() {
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

}
