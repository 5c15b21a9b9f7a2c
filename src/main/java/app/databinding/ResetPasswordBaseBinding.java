/*
 * Data-binding base for the reset_password layout. It stores eleven views as final fields and a
 * mutable ResetPasswordViewModel reference, declares setViewModel for subclasses, and inflates the
 * layout without a parent through ViewDataBinding.inflateInternal. ResetPasswordBinding is the
 * subclass here that fills these fields from a mapped view array and implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.ResetPasswordCodeOptionView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.di.ResourceIdsB;
import resetpassword.ResetPasswordViewModel;

public abstract class ResetPasswordBaseBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs. ResetPasswordBinding's implementation only assigns it.
   */
  public ResetPasswordViewModel viewModel;

  public final BelvavikButton submitButton;

  public final RelativeLayout rootLayout;

  public final CustomActionBarView actionBar;

  public final TextInputLayout emailLayout;

  public final LinearLayout formLayout;

  public final TextInputLayout passwordLayout;

  public final AppCompatTextView titleText;

  public final RelativeLayout containerLayout;

  public final ResetPasswordCodeOptionView codeOptionView;

  public final TextInputEditText emailInput;

  public final TextInputEditText codeInput;

  /**
   * ResetPasswordBinding passes these views as indices of its mapped view array. Reordering the
   * parameters means reordering those casts as well, or views land in the wrong fields.
   */
  public ResetPasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelvavikButton submitButton, RelativeLayout rootLayout, CustomActionBarView actionBar,
      TextInputLayout emailLayout, LinearLayout formLayout, TextInputLayout passwordLayout,
      AppCompatTextView titleText, RelativeLayout containerLayout,
      ResetPasswordCodeOptionView codeOptionView, TextInputEditText emailInput,
      TextInputEditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.emailLayout = emailLayout;
    this.formLayout = formLayout;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.codeOptionView = codeOptionView;
    this.emailInput = emailInput;
    this.codeInput = codeInput;
  }

  public abstract void setViewModel(ResetPasswordViewModel viewModel);

  public static ResetPasswordBaseBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component when none is given.
    return inflate(inflater, null);
  }

  public static ResetPasswordBaseBinding inflate(LayoutInflater inflater,
      Object component) {
    // Always inflates detached, so the caller must attach getRoot() where it is needed.
    return (ResetPasswordBaseBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.reset_password, null, false, component);
  }
}
