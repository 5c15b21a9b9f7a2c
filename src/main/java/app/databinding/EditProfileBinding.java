/*
 * Base binding for a profile edit screen. It exposes final references to the name, email and phone
 * fields with their input layouts, the action bar, the photo, camera and gallery buttons, the save
 * button, and the error and title texts, all handed in by a concrete subclass. It carries a
 * ListItem view model slot that subclasses fill through setViewModel. Its static methods inflate
 * the edit profile layout detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;
import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.ResourceIdsB;
import app.list.ListItem;

public abstract class EditProfileBinding extends ViewDataBinding {
  public final BelvavikButton saveButton;

  public final TextInputEditText nameField;

  public final TextInputLayout nameLayout;

  public final TextInputEditText emailField;

  public final TextInputEditText phoneField;

  public final TextInputLayout emailLayout;

  public final TextInputLayout phoneLayout;

  public final RelativeLayout formContainer;

  public final CustomActionBarView actionBar;

  public final LinearLayout contentLayout;

  public final CustomIconButton photoButton;

  public final CustomIconButton cameraButton;

  public final CustomIconButton galleryButton;

  public final AppCompatTextView errorText;

  public final CustomFontText titleText;

  /**
   * Declared here but assigned only by a subclass, so it is null until one does.
   */
  public ListItem mViewModel;

  /**
   * Only stores the view references and passes the binding component, the root and the
   * observed-field count to ViewDataBinding; no view is touched here.
   */
  public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BelvavikButton saveButton, TextInputEditText nameField, TextInputLayout nameLayout,
      TextInputEditText emailField, TextInputEditText phoneField, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, RelativeLayout formContainer, CustomActionBarView actionBar,
      LinearLayout contentLayout, CustomIconButton photoButton, CustomIconButton cameraButton,
      CustomIconButton galleryButton, AppCompatTextView errorText, CustomFontText titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameField = nameField;
    this.nameLayout = nameLayout;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.formContainer = formContainer;
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.photoButton = photoButton;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.errorText = errorText;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the concrete binding type produced by inflation defines what happens on
   * assignment.
   */
  public abstract void setViewModel(ListItem viewModel);

  public static EditProfileBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateWith(inflater, null);
  }

  /**
   * Casts whatever inflateInternal builds for editProfileLayout; if the layout does not produce an
   * EditProfileBinding subclass, the cast throws ClassCastException.
   */
  public static EditProfileBinding inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    return (EditProfileBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.editProfileLayout, null, false, bindingComponent);
  }
}
