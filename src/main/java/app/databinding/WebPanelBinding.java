/*
 * Binds the web page layout, which has a LinearLayout root, into the WebPageBinding fields. The
 * constructor maps five slots and sets the dirty flag through markDirtyAndRebind(), and
 * executeBindings() clears it; invalidateAll() only requests a rebind and does not set the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.di.Id;

import androidx.databinding.DataBindingComponent;

public class WebPanelBinding extends WebPageBinding {
  public static final android.util.SparseIntArray VIEW_INDICES = new android.util.SparseIntArray();
  public long mDirtyFlags = -1L;

  public final LinearLayout rootLayout;

  static {
    VIEW_INDICES.put(Id.web_header_layout, 1);
    VIEW_INDICES.put(Id.action_button, 2);
    VIEW_INDICES.put(Id.title_text, 3);
    VIEW_INDICES.put(Id.web_view, 4);
  }

  public WebPanelBinding(DataBindingComponent bindingComponent, View root) {
    // There are five slots: the root at 0 and the four ids at 1 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDICES));
  }
  public WebPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base order: slot 2 (action_button) first, then slot 1
    // (web_header_layout) as the RelativeLayout container, slot 3 as the title and slot 4 as the
    // WebView.
    super(bindingComponent, root, 0
        , (com.belvavik.android.presentation.views.CustomFontButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.belvavik.android.presentation.views.CustomFontText) bindings[3]
        , (android.webkit.WebView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        // Resets all dirty bits, so hasPendingBindings() returns false until the flags are marked again.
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

  /**
   * Leaves mDirtyFlags as it is. Once executeBindings() has cleared the flag, calling this does
   * not make hasPendingBindings() return true.
   */
  @Override
  public void invalidateAll() {
    requestRebind();
  }
}
