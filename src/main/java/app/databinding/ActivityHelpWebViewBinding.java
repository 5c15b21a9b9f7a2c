/*
 * Binds a layout that has no variables: the constructor maps the inflated views, hands the toolbar
 * and web view to the base binding and marks itself dirty so one rebind is requested;
 * executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomActionBarView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_help_web_view: an action bar above a web view; there are no variables.
 */
public class ActivityHelpWebViewBinding extends WebPageBinding3 {
  /**
   * Maps view ids to slots of the array mapBindings fills; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(Id.toolbar, 1);
    sViewsWithIds.put(Id.webView, 2);
  }

  public final LinearLayout rootLayout;

  public ActivityHelpWebViewBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root, the toolbar and the web view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public ActivityHelpWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observed local fields, as no variable is bound.
    super(bindingComponent, root, 0, (CustomActionBarView) bindings[1], (WebView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag links the root to this binding so DataBindingUtil.getBinding can find it.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
