/*
 * Binds a layout with no variables to its views: the constructor maps them, hands the icon button,
 * the two side containers and the three texts to IconToolbarBinding, and requests one rebind; a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.di.Id;

import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_bank_property (the layout of BankPropertyView); there are no variables, the view
 * fills the fields itself.
 */
public class ViewBankPropertyBinding extends IconToolbarBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers are fixed by the base constructor call below, which casts each slot to its view
    // type.
    sViewsWithIds.put(Id.iconButton, 1);
    sViewsWithIds.put(Id.startLayout, 2);
    sViewsWithIds.put(Id.endLayout, 3);
    sViewsWithIds.put(Id.titleText, 4);
    sViewsWithIds.put(Id.subtitleText, 5);
    sViewsWithIds.put(Id.captionText, 6);
  }

  public final RelativeLayout rootLayout;

  public ViewBankPropertyBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus the six ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ViewBankPropertyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomIconButton) bindings[1], (LinearLayout) bindings[2],
        (LinearLayout) bindings[3], (CustomFontText) bindings[4], (CustomFontText) bindings[5],
        (CustomFontText) bindings[6]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending.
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
    // No observable fields exist, so no change ever asks for a rebind.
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
