/*
 * Base binding for a settings screen. It keeps the action bar view and two slots, a
 * SettingsViewModel and a ProfileViewModel, which subclasses fill through the abstract setters.
 * Its static methods inflate the settings layout without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomActionBarView;

import app.di.ResourceIdsB;
import app.profile.ProfileViewModel;
import app.settings.SettingsViewModel;

public abstract class SettingsActionBarBinding2 extends ViewDataBinding {
  public final CustomActionBarView actionBar;

  public SettingsViewModel mViewModel;

  public ProfileViewModel mPresenter;

  public SettingsActionBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  public abstract void setViewModel(SettingsViewModel viewModel);

  public abstract void setPresenter(ProfileViewModel presenter);

  public static SettingsActionBarBinding2 inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateWith(inflater, null);
  }

  public static SettingsActionBarBinding2 inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    // The settings layout must inflate to a subclass of this type; otherwise the cast throws
    // ClassCastException.
    return (SettingsActionBarBinding2)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.settingsLayout, null, false, bindingComponent);
  }
}
