/*
 * Binds a layout with a RelativeLayout root and one text view, which goes to the TextItemBinding
 * base. The constructor marks the dirty flag through markDirtyAndRebind(), and executeBindings()
 * clears it. invalidateAll() only calls requestRebind() and leaves mDirtyFlags as it is, so once
 * executeBindings() has run, hasPendingBindings() stays false until markDirtyAndRebind() is called
 * again.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class BannerBinding extends TextItemBinding {
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  public long mDirtyFlags = -1L;

  public final RelativeLayout rootLayout;

  static {
    VIEW_INDICES.put(Id.banner_text, 1);
  }

  public BannerBinding(DataBindingComponent bindingComponent, View root) {
    // There are two slots: the root at 0 and banner_text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_INDICES));
  }
  public BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    markDirtyAndRebind();
  }
  /**
   * Marks bit 0 dirty under the lock and then calls super.requestRebind().
   */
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
    // Accepts every variable id and ignores the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Requests a rebind without setting mDirtyFlags, unlike markDirtyAndRebind().
   */
  @Override
  public void invalidateAll() {
    requestRebind();
  }
}
