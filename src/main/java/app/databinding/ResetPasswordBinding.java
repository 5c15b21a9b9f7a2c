/*
 * Concrete binding for reset_password. The static map tells mapBindings which array slot each view
 * id fills, and the second constructor casts those slots into the base fields, registers itself on
 * the root and marks itself dirty. dirtyFlags tracks pending work, but executeBindings only clears
 * it. setVariable routes a single variable id to setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.ResetPasswordCodeOptionView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.di.Id;
import resetpassword.ResetPasswordViewModel;

public class ResetPasswordBinding extends ResetPasswordBaseBinding {
  /**
   * Maps view ids to slots 1 through 10 of the array that mapBindings fills. Slot 0 is the root,
   * which becomes rootLayout.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();
  static {
viewIdsMap.put(Id.R_button_view, 1);
viewIdsMap.put(Id.R_textView, 2);
viewIdsMap.put(Id.R_viewHorizontal, 3);
viewIdsMap.put(Id.R_viewPassword, 4);
viewIdsMap.put(Id.R_viewPalnName, 5);
viewIdsMap.put(Id.R_view, 6);
viewIdsMap.put(Id.R_relativePlanName, 7);
viewIdsMap.put(Id.R_linearCode, 8);
viewIdsMap.put(Id.R_activity_reset_password, 9);
viewIdsMap.put(Id.R_viewEmail, 10);
  }

  /**
   * A nonzero value means bindings are pending. It starts at -1, and invalidateAll replaces that
   * before any rebind.
   */
  public long dirtyFlags = -1L;

  public ResetPasswordBinding(DataBindingComponent component, View root) {
    // 11 is the array size, one more than the highest slot in viewIdsMap.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdsMap));
  }

  public ResetPasswordBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0, (BelvavikButton) views[9], (RelativeLayout) views[0],
        (CustomActionBarView) views[1], (TextInputLayout) views[6], (LinearLayout) views[2],
        (TextInputLayout) views[4], (AppCompatTextView) views[3], (RelativeLayout) views[8],
        (ResetPasswordCodeOptionView) views[10], (TextInputEditText) views[7],
        (TextInputEditText) views[5]);
    // Clears the root tag that mapBindings used to locate it. setRootTag then stores this binding
    // on the root so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
            // Only variable id 14 is handled. Any other id returns false, so the caller knows the
            // value was not applied.
            case (14) : {
                setViewModel((ResetPasswordViewModel) variable);
                break;
            }
            default : {
                variableSet = false;
                break;
            }
        }
    return variableSet;
  }

  @Override
  public void setViewModel(ResetPasswordViewModel viewModel) {
    // Stores the reference only: no dirty flag is set and no rebind is requested by this call.
    this.viewModel = viewModel;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until executeBindings runs.
        dirtyFlags = 0x2L;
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
