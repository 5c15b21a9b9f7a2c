package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

/**
 * Binding whose single child, in slot 1, is passed up to TextItemBinding as its text view.
 */
public class BannerBinding extends TextItemBinding {
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  /**
   * Set to all bits (-1) at first, then to 1 by the constructor.
   */
  public long mDirtyFlags = -1L;

  public final RelativeLayout rootLayout;

  static {
    VIEW_INDICES.put(Id.banner_text, 1);
  }

  public BannerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root in slot 0 and banner_text in slot 1.
    this(bindingComponent, root, w(bindingComponent, root, 2, null, VIEW_INDICES));
  }
  public BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[1]
        );
    // The root of this layout must be a RelativeLayout.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    F(root);
    // rebind dirty flags
    markDirtyAndRebind();
  }
  /**
   * Marks bit 0 dirty under the lock and then calls B().
   */
  public void markDirtyAndRebind() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    B();
  }
  @Override
  public void n() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean s() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean G(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean x(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
