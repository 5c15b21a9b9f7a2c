/*
 * Abstract data binding base for the form layout that holds the fixed view references passed to
 * its constructor and two bound objects, a detail view model and a profile view model. The setters
 * are abstract, so a concrete subclass decides how setting each variable records a change and
 * triggers a rebind. Both inflate methods go through inflateInternal with the form layout, no
 * parent and no attach, and cast the result. The returned object is whichever binding class the
 * data binding runtime creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.detail.DetailViewModel;
import app.di.Layout;
import app.profile.ProfileViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;

public abstract class FormBinding4 extends ViewDataBinding {
  /**
   * These bound variables are not final and stay null until a subclass setter stores a value in
   * them.
   */
  public DetailViewModel model;

  public ProfileViewModel listener;

  public final BelvavikButton submitButton;

  public final AppCompatButton cancelButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final CustomFontText titleText;

  public final TextInputLayout emailLayout;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final CustomFontText firstLabel;

  public final CustomFontText secondLabel;

  public final CustomActionBarView actionBar;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText confirmInput;

  public final TextInputLayout confirmLayout;

  public FormBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      BelvavikButton submitButton, AppCompatButton cancelButton, TextInputEditText emailInput,
      TextInputEditText passwordInput, CustomFontText titleText, TextInputLayout emailLayout,
      LinearLayout firstRow, LinearLayout secondRow, CustomFontText firstLabel,
      CustomFontText secondLabel, CustomActionBarView actionBar, TextInputLayout passwordLayout,
      TextInputEditText confirmInput, TextInputLayout confirmLayout) {
    // _localFieldCount tells the runtime how many observable fields this binding can register for
    // change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.emailLayout = emailLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.actionBar = actionBar;
    this.passwordLayout = passwordLayout;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
  }

  public abstract void setModel(@Nullable DetailViewModel model);

  public abstract void setListener(@Nullable ProfileViewModel listener);

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater) {
    // The returned default component is not used; the call below passes null as the component
    // instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach false, the root is inflated detached, and the caller must add
    // it to a view hierarchy.
    return (FormBinding4) inflateInternal(inflater, Layout.form, null, false, bindingComponent);
  }
}
