/*
 * Data-binding base for the main_form layout. It holds twenty-two views as final fields plus a
 * mutable WithdrawViewModel reference and declares setViewModel for a subclass to implement. Both
 * static inflate methods build the binding through ViewDataBinding.inflateInternal, always without
 * a parent, so the caller must place the root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontEditText;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.di.ResourceIdsB;
import app.withdraw.WithdrawViewModel;

public abstract class MainFormBinding extends ViewDataBinding {
  /**
   * Public and not final, it starts as null. Nothing in this class assigns it.
   */
  public WithdrawViewModel viewModel;

  /**
   * The three buttons and the containers below are stored as given. Nothing here wires listeners
   * or values to them.
   */
  public final BelvavikButton primaryButton;

  public final BelvavikButton secondaryButton;

  public final BelvavikButton tertiaryButton;

  public final LinearLayout buttonContainer;

  public final MaterialCardView cardView;

  public final MCheckBox checkBox;

  public final ConstraintLayout contentLayout;

  public final CustomActionBarView actionBar;

  public final CustomFontText titleText;

  public final CustomFontEditText nameInput;

  public final CustomFontEditText phoneInput;

  public final AppCompatImageView imageView;

  public final LinearLayoutCompat optionsLayout;

  public final ConstraintLayout footerLayout;

  public final RelativeLayout headerLayout;

  public final NestedScrollView scrollView;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final LinearLayout actionsLayout;

  public final MaterialCardView summaryCard;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it. The
   * views are stored unchecked in parameter order, so any caller must pass them in exactly this
   * order.
   */
  public MainFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelvavikButton primaryButton, BelvavikButton secondaryButton, BelvavikButton tertiaryButton,
      LinearLayout buttonContainer, MaterialCardView cardView, MCheckBox checkBox,
      ConstraintLayout contentLayout, CustomActionBarView actionBar, CustomFontText titleText,
      CustomFontEditText nameInput, CustomFontEditText phoneInput, AppCompatImageView imageView,
      LinearLayoutCompat optionsLayout, ConstraintLayout footerLayout, RelativeLayout headerLayout,
      NestedScrollView scrollView, TextInputEditText emailInput, TextInputEditText passwordInput,
      TextInputLayout emailLayout, TextInputLayout passwordLayout, LinearLayout actionsLayout,
      MaterialCardView summaryCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.buttonContainer = buttonContainer;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.actionBar = actionBar;
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.imageView = imageView;
    this.optionsLayout = optionsLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.actionsLayout = actionsLayout;
    this.summaryCard = summaryCard;
  }

  /**
   * Left to the subclass; this class only declares the view-model slot and its setter.
   */
  public abstract void setViewModel(WithdrawViewModel viewModel);

  public static MainFormBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With no component argument, this overload passes a null component.
    return inflate(inflater, null);
  }

  public static MainFormBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is fixed to null and attach to false, so the layout root's XML layout attributes
    // are not applied until the caller adds getRoot() to a container.
    return (MainFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsB.main_form, null, false, component);
  }
}
