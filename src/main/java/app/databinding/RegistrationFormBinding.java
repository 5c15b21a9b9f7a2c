/*
 * Base binding for a login and registration form. It holds final references to the back button,
 * four text buttons, two checkboxes, the email and password fields with their layouts, the
 * container and the title. It has three mutable slots, a FormViewModel, a position and a
 * ClickListener, which RegistrationFormBindingImpl fills and reads when bindings run or a button
 * is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;

import app.bank.FormViewModel;
import listeners.ClickListener;

public abstract class RegistrationFormBinding extends ViewDataBinding {
  public final CustomIconButton backButton;

  public final CustomFontButton loginButton;

  public final CustomFontButton registerButton;

  public final CustomFontButton forgotButton;

  public final CustomFontButton submitButton;

  public final AppCompatCheckBox rememberCheckBox;

  public final AppCompatCheckBox termsCheckBox;

  public final RelativeLayout formContainer;

  public final TextInputEditText emailField;

  public final TextInputEditText passwordField;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final CustomFontText titleText;

  public FormViewModel mViewModel;

  /**
   * Boxed, so it may be null; the Impl forwards it unchanged to the listener on each click.
   */
  public Integer mPosition;

  /**
   * When null, the Impl's onClick drops every click.
   */
  public ClickListener mListener;

  /**
   * Only stores references; the subclass clears view tags and creates the click handlers after
   * this returns.
   */
  public RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomIconButton backButton, CustomFontButton loginButton, CustomFontButton registerButton,
      CustomFontButton forgotButton, CustomFontButton submitButton,
      AppCompatCheckBox rememberCheckBox, AppCompatCheckBox termsCheckBox,
      RelativeLayout formContainer, TextInputEditText emailField, TextInputEditText passwordField,
      TextInputLayout emailLayout, TextInputLayout passwordLayout, CustomFontText titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotButton = forgotButton;
    this.submitButton = submitButton;
    this.rememberCheckBox = rememberCheckBox;
    this.termsCheckBox = termsCheckBox;
    this.formContainer = formContainer;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
  }
}
