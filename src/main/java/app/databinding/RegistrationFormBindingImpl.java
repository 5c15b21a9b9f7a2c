/*
 * Concrete binding for the registration form. Setters and observable-property callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose mask overlaps them. Clicks and checkbox changes arrive
 * through ClickHandler and CheckedChangeHandler, which call back into onClick and onCheckedChanged
 * with a source id; clicks go to the current ClickListener and checkbox changes go to the view
 * model. Bit 0x40, set by invalidateAll, is in every mask and is the only bit that installs the
 * listeners.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.CustomIconButton;

import app.bank.FormViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.adapters.BankPropertyBindingAdapter;
import app.binding.clicks.CheckedChangeHandler;
import app.binding.clicks.ClickHandler;
import listeners.ClickListener;
import app.di.Id;

public class RegistrationFormBindingImpl extends RegistrationFormBinding implements ClickHandler.Listener, CheckedChangeHandler.Listener {
  /**
   * Places slots 14 to 16 by view id; mapBindings fills the remaining slots of the 17-element
   * array itself.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Id.formContainer, 14);
    sViewsWithIds.put(Id.emailLayout, 15);
    sViewsWithIds.put(Id.passwordLayout, 16);
  }

  /**
   * Bits: 0x1 means the model was set or wholly changed, 0x2 the position, 0x4 the listener, 0x8,
   * 0x10 and 0x20 model fields 12, 10 and 32, and 0x40 full invalidation. The field starts at -1
   * until the constructor's invalidateAll replaces it with 0x40.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final ConstraintLayout mboundView31;

  public final ConstraintLayout mboundView41;

  public final View.OnClickListener mCallback14;

  public final View.OnClickListener mCallback12;

  public final View.OnClickListener mCallback15;

  public final CompoundButton.OnCheckedChangeListener mCallback13;

  public final View.OnClickListener mCallback11;

  public RegistrationFormBindingImpl(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 17, null, sViewsWithIds));
  }

  public RegistrationFormBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // There is one observed local field (slot 0, the view model); array slots follow the layout,
    // so for example slot 13 becomes submitButton and slot 4 becomes titleText.
    super(_bindingComponent, _root, 1, (CustomIconButton) _bindings[2], (CustomFontButton) _bindings[7], (CustomFontButton) _bindings[12], (CustomFontButton) _bindings[6], (CustomFontButton) _bindings[13], (AppCompatCheckBox) _bindings[5], (AppCompatCheckBox) _bindings[11], (RelativeLayout) _bindings[14], (TextInputEditText) _bindings[9], (TextInputEditText) _bindings[10], (TextInputLayout) _bindings[15], (TextInputLayout) _bindings[16], (CustomFontText) _bindings[4]);
    this.backButton.setTag(null);
    this.loginButton.setTag(null);
    this.registerButton.setTag(null);
    this.forgotButton.setTag(null);
    this.submitButton.setTag(null);
    this.rememberCheckBox.setTag(null);
    this.termsCheckBox.setTag(null);
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText = (TextView) _bindings[1];
    this.subtitleText.setTag(null);
    this.mboundView31 = (ConstraintLayout) _bindings[3];
    this.mboundView31.setTag(null);
    this.mboundView41 = (ConstraintLayout) _bindings[8];
    this.mboundView41.setTag(null);
    this.emailField.setTag(null);
    this.passwordField.setTag(null);
    this.titleText.setTag(null);
    setRootTag(_root);
    // Source ids 1, 2, 4 and 5 are clicks and 3 is the checkbox change; executeBindings attaches
    // id 2 to login, 4 to register, 1 to forgot, 5 to submit and 3 to the terms checkbox.
    this.mCallback14 = new ClickHandler(this, 4);
    this.mCallback12 = new ClickHandler(this, 2);
    this.mCallback15 = new ClickHandler(this, 5);
    this.mCallback13 = new CheckedChangeHandler(this, 3);
    this.mCallback11 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for unknown ids, so the caller can tell the variable belongs to another
    // layout.
    if (21 == variableId) {
      setViewModel((FormViewModel) variable);
    }
    else if (25 == variableId) {
      setPosition((Integer) variable);
    }
    else if (8 == variableId) {
      setListener((ClickListener) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Assigns instead of ORing, so pending bits are dropped, but 0x40 is part of every mask below
   * and everything is rebound anyway.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, registered by setViewModel; any other id returns false and no
    // rebind follows.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((FormViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Translates a property id of the observed view model into its dirty bit, and returning true
   * tells the framework a rebind is needed. Field 0 stands for all properties and marks the same
   * bit as replacing the model. For example, field 32 sets 0x20, which only the 0x61 mask reads,
   * so only submitButton's enabled state is refreshed.
   */
  public final boolean onViewModelChanged(FormViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 12) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    if (fieldId == 32) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * No mask in executeBindings includes the listener bit; onClick reads mListener at click time,
   * so the rebind requested here changes no view.
   */
  public void setListener(ClickListener listener) {
    this.mListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  public void setViewModel(FormViewModel viewModel) {
    // Moves the property-change registration to the new model, or drops it for null, before
    // storing it, so changes to the old model stop reaching onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  public void setPosition(Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  /**
   * Each click case copies the three slots and forwards the view, model and position to the
   * listener. A null listener drops the click, while a null model or position is passed on as
   * null, and an unknown source id does nothing.
   */
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        FormViewModel viewModel = mViewModel;
        Integer position = mPosition;
        ClickListener listener = mListener;

        if (listener != null) {
          listener.onClick(callbackArg_0, viewModel, position);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        FormViewModel viewModel = mViewModel;
        Integer position = mPosition;
        ClickListener listener = mListener;

        if (listener != null) {
          listener.onClick(callbackArg_0, viewModel, position);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        FormViewModel viewModel = mViewModel;
        Integer position = mPosition;
        ClickListener listener = mListener;

        if (listener != null) {
          listener.onClick(callbackArg_0, viewModel, position);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        FormViewModel viewModel = mViewModel;
        Integer position = mPosition;
        ClickListener listener = mListener;

        if (listener != null) {
          listener.onClick(callbackArg_0, viewModel, position);
        }
        break;
      }
    }
  }

  /**
   * Ignores the source id: the new checked state is written to the view model through
   * setRememberChecked, and dropped when no model is set.
   */
  @Override
  public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    FormViewModel viewModel = mViewModel;

    if (viewModel != null) {
      viewModel.setRememberChecked(callbackArg_1);
    }
  }

  @Override
  public void executeBindings() {
    // Flags are copied and reset under the lock, so changes made while views are updated set fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    // localize variables for thread safety
    FormViewModel viewModel = mViewModel;
    int rememberCheckBoxVisibility;
    int contactDetailsVisibility;
    TextWatcher viewModelEmailFilter;
    String viewModelEmailText;
    String viewModelResetButtonText;
    String viewModelSubmitButtonText;
    String viewModelTitle;
    TextWatcher viewModelPasswordFilter;
    int contactDetailsHiddenVisibility;
    boolean viewModelRememberChecked;
    boolean viewModelSubmitEnabled;

    // 0x79 covers every bit read below, and each later mask lies within it; when none is set, the
    // defaults are assigned and no view update runs.
    if ((dirtyFlags & 0x79L) != 0) {
      long contactDetailsFlags = dirtyFlags & 0x49L;
      if (contactDetailsFlags != 0) {
        // safeUnbox turns a null Boolean, or the null from a missing model, into false, so without
        // a model mboundView31 is shown and mboundView41 is hidden.
        boolean viewModelContactDetailsVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isContactDetailsVisible() : null);
        if (contactDetailsFlags != 0) {
          dirtyFlags |= viewModelContactDetailsVisible ? 4352L : 2176L;
        }
        // the two containers swap depending on contact details visibility
        if (viewModelContactDetailsVisible) {
          contactDetailsHiddenVisibility = 8;
        } else {
          contactDetailsHiddenVisibility = 0;
        }
        if (!viewModelContactDetailsVisible) {
          contactDetailsVisibility = 8;
        } else {
          contactDetailsVisibility = 0;
        }
      } else {
        contactDetailsHiddenVisibility = 0;
        contactDetailsVisibility = 0;
      }
      // Mask 0x61 means the model (0x1), field 32 (0x20) or full invalidation (0x40).
      if ((dirtyFlags & 0x61L) != 0) {
        viewModelSubmitEnabled = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isSubmitEnabled() : null);
      } else {
        viewModelSubmitEnabled = false;
      }
      // These six values depend only on the model object itself, so they are refreshed when it is
      // replaced or on full invalidation, not on a single field notification; with no model, all
      // six become null.
      if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
        viewModelEmailFilter = viewModel.getEmailFilter();
        viewModelEmailText = viewModel.getEmailText();
        viewModelResetButtonText = viewModel.getResetButtonText();
        viewModelSubmitButtonText = viewModel.getSubmitButtonText();
        viewModelTitle = viewModel.getTitle();
        viewModelPasswordFilter = viewModel.getPasswordFilter();
      } else {
        viewModelEmailFilter = null;
        viewModelEmailText = null;
        viewModelResetButtonText = null;
        viewModelSubmitButtonText = null;
        viewModelTitle = null;
        viewModelPasswordFilter = null;
      }
      long rememberFlags = dirtyFlags & 0x51L;
      if (rememberFlags != 0) {
        viewModelRememberChecked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isRememberChecked() : null);
        if (rememberFlags != 0) {
          dirtyFlags |= viewModelRememberChecked ? 1024L : 512L;
        }
        // The remember checkbox is visible only while checked; with no model it is unchecked and
        // gone.
        rememberCheckBoxVisibility = viewModelRememberChecked ? 0 : 8;
      } else {
        rememberCheckBoxVisibility = 0;
        viewModelRememberChecked = false;
      }
    } else {
      viewModelSubmitEnabled = false;
      viewModelRememberChecked = false;
      viewModelEmailFilter = null;
      viewModelEmailText = null;
      viewModelResetButtonText = null;
      viewModelSubmitButtonText = null;
      rememberCheckBoxVisibility = 0;
      viewModelPasswordFilter = null;
      viewModelTitle = null;
      contactDetailsHiddenVisibility = 0;
      contactDetailsVisibility = 0;
    }
    // Text values and watchers are reapplied together, and a null from a missing model is passed
    // to each adapter as is.
    if ((dirtyFlags & 0x41L) != 0) {
      BankPropertyBindingAdapter.setIconUrl(backButton, viewModelResetButtonText);
      TextViewBindingAdapter.setText(subtitleText, viewModelSubmitButtonText);
      BankPropertyBindingAdapter.setTextWatcher(emailField, viewModelEmailFilter);
      TextViewBindingAdapter.setText(emailField, viewModelEmailText);
      BankPropertyBindingAdapter.setTextWatcher(passwordField, viewModelPasswordFilter);
      TextViewBindingAdapter.setText(passwordField, viewModelSubmitButtonText);
      TextViewBindingAdapter.setText(titleText, viewModelTitle);
    }
    // Listeners are attached only on full invalidation; setListener and setPosition never reach
    // this branch, because the handlers read the current slots on every click.
    if ((dirtyFlags & 0x40L) != 0) {
      loginButton.setOnClickListener(mCallback12);
      registerButton.setOnClickListener(mCallback14);
      forgotButton.setOnClickListener(mCallback11);
      submitButton.setOnClickListener(mCallback15);
      CompoundButtonBindingAdapter.setListeners(termsCheckBox, mCallback13, null);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      submitButton.setEnabled(viewModelSubmitEnabled);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      CompoundButtonBindingAdapter.setChecked(rememberCheckBox, viewModelRememberChecked);
      rememberCheckBox.setVisibility(rememberCheckBoxVisibility);
      CompoundButtonBindingAdapter.setChecked(termsCheckBox, viewModelRememberChecked);
    }
    // Mask 0x49 means the model, field 12 or full invalidation; both containers are set in the
    // same pass, with opposite visibility.
    if ((dirtyFlags & 0x49L) != 0) {
      mboundView31.setVisibility(contactDetailsHiddenVisibility);
      mboundView41.setVisibility(contactDetailsVisibility);
    }
  }

}
