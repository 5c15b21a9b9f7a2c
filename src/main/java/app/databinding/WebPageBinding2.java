/*
 * Concrete binding for a layout with an action bar and a web view. mapBindings fills a three-slot
 * array using the static id map. The constructor passes slots 1 and 2 to WebViewBinding, keeps
 * slot 0 as its own LinearLayout root, registers itself on the root view and marks itself dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belvavik.android.presentation.views.CustomActionBarView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.di.Id;

public class WebPageBinding2 extends WebViewBinding {
  /**
   * Assigns web_action_bar to slot 1 and web_view to slot 2, leaving slot 0 for the root.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();
  static {
viewIdsMap.put(Id.web_action_bar, 1);
viewIdsMap.put(Id.web_view, 2);
  }

  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public WebPageBinding2(DataBindingComponent component, View root) {
    // 3 is the array size: the root plus the two mapped views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdsMap));
  }

  public WebPageBinding2(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0, (CustomActionBarView) views[1], (WebView) views[2]);
    this.rootLayout = (LinearLayout) views[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports true for every variable id without storing anything.
    return true;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
