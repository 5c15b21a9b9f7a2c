/*
 * Concrete two-way binding for four settings switches. Setting the SettingsViewModel registers it
 * for property changes, and each notified property sets one dirty bit. executeBindings then pushes
 * only the switches whose bit is set into the SettingsSwitchView instances. In the other
 * direction, each switch gets an InverseBindingListener that reads its checked state and writes it
 * back through the matching setter of the current model. The presenter is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.SettingsSwitchView;

import app.binding.adapters.SettingsSwitchBindingAdapter;
import app.di.Id;
import app.profile.ProfileViewModel;
import app.settings.SettingsViewModel;

public class SettingsSwitchesBindingImpl extends SettingsActionBarBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the action bar is located by id, into slot 5 of the six-slot array; mapBindings fills
    // slots 0 to 4 itself.
    sViewsWithIds.put(Id.settingsActionBar, 5);
  }

  public final RelativeLayout rootLayout;

  public final SettingsSwitchView notificationSwitch;

  public final SettingsSwitchView soundSwitch;

  public final SettingsSwitchView vibrationSwitch;

  public final SettingsSwitchView darkModeSwitch;

  /**
   * Bits: 0x1 means the model was set or wholly changed, 0x4 field 15, 0x8 field 39, 0x10 field
   * 22, 0x20 field 11, and 0x40 full invalidation. The field starts at -1 until the constructor's
   * invalidateAll sets 0x40.
   */
  public long mDirtyFlags = -1L;

  /**
   * Runs when the notification switch changes. The state is read back through the adapter and
   * dropped if no model is set, so a toggle made before setViewModel reaches no model. The three
   * listeners below follow the same pattern for their own switch and setter.
   */
  public InverseBindingListener firstSwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = SettingsSwitchBindingAdapter.isChecked(notificationSwitch);
      // localize variables for thread safety
      SettingsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        viewModel.setPushNotificationOn(callbackArg_0);
      }
    }
  };
  public InverseBindingListener secondSwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = SettingsSwitchBindingAdapter.isChecked(soundSwitch);
      // localize variables for thread safety
      SettingsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        viewModel.setSoundOn(callbackArg_0);
      }
    }
  };
  public InverseBindingListener thirdSwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = SettingsSwitchBindingAdapter.isChecked(vibrationSwitch);
      // localize variables for thread safety
      SettingsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        viewModel.setVibrationOn(callbackArg_0);
      }
    }
  };
  public InverseBindingListener fourthSwitchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = SettingsSwitchBindingAdapter.isChecked(darkModeSwitch);
      // localize variables for thread safety
      SettingsViewModel viewModel = mViewModel;

      if (viewModel != null) {
        viewModel.setDarkModeOn(callbackArg_0);
      }
    }
  };

  public SettingsSwitchesBindingImpl(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
  }

  public SettingsSwitchesBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // There is one observed local field, slot 0, for the view model; array slots 1 to 4 become the
    // notification, sound, vibration and dark mode switches.
    super(_bindingComponent, _root, 1, (CustomActionBarView) _bindings[5]);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.notificationSwitch = (SettingsSwitchView) _bindings[1];
    this.notificationSwitch.setTag(null);
    this.soundSwitch = (SettingsSwitchView) _bindings[2];
    this.soundSwitch.setTag(null);
    this.vibrationSwitch = (SettingsSwitchView) _bindings[3];
    this.vibrationSwitch.setTag(null);
    this.darkModeSwitch = (SettingsSwitchView) _bindings[4];
    this.darkModeSwitch.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (28 == variableId) {
      setPresenter((ProfileViewModel) variable);
    }
    else if (37 == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the presenter: it sets no dirty bit, requests no rebind, and executeBindings never
   * reads it.
   */
  @Override
  public void setPresenter(ProfileViewModel presenter) {
    this.mPresenter = presenter;
  }

  @Override
  public void setViewModel(SettingsViewModel viewModel) {
    // Swaps the property-change registration to the new model before storing it, so notifications
    // from a replaced model no longer reach onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  /**
   * Assigns rather than ORs; 0x40 is in every mask below, so all four switches and their listeners
   * are rebound.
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
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((SettingsViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Maps a notified property to the switch that shows it: 15 to notification (0x4), 39 to sound
   * (0x8), 22 to vibration (0x10) and 11 to dark mode (0x20). Field 0 means all properties and
   * sets 0x1. Unknown fields return false and request no rebind.
   */
  public final boolean onViewModelChanged(SettingsViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 15) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 39) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    if (fieldId == 22) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    if (fieldId == 11) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the lock, so a change made during this pass schedules
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }
    // localize variables for thread safety
    SettingsViewModel viewModel = mViewModel;
    boolean isPushNotificationOn = false;
    boolean isVibrationOn;
    boolean isSoundOn;
    boolean isDarkModeOn;

    // Example: if only field 39 changed, the flags are 0x8, so this block runs and only the 0x49
    // test passes. isSoundOn then gets isSoundOn() and only soundSwitch is updated, while the
    // other locals stay false and are not applied.
    if ((dirtyFlags & 0x7dL) != 0) {
      isVibrationOn = (dirtyFlags & 0x51L) != 0 && viewModel != null ? viewModel.isVibrationOn() : false;
      boolean pushNotificationOn = (dirtyFlags & 0x45L) != 0 && viewModel != null ? viewModel.isPushNotificationOn() : false;
      isDarkModeOn = (dirtyFlags & 0x61L) != 0 && viewModel != null ? viewModel.isDarkModeOn() : false;
      // isPushNotificationOn briefly holds the sound value; the next two lines move it to
      // isSoundOn and restore the notification value from pushNotificationOn.
      if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
        isPushNotificationOn = viewModel.isSoundOn();
      }
      isSoundOn = isPushNotificationOn;
      isPushNotificationOn = pushNotificationOn;
    } else {
      isSoundOn = false;
      isVibrationOn = false;
      isDarkModeOn = false;
    }
    if ((dirtyFlags & 0x45L) != 0) {
      SettingsSwitchBindingAdapter.setChecked(notificationSwitch, isPushNotificationOn);
    }
    // Listeners are installed only on full invalidation, which is once after construction unless
    // invalidateAll is called again.
    if ((dirtyFlags & 0x40L) != 0) {
      SettingsSwitchBindingAdapter.setListeners(notificationSwitch, null, firstSwitchListener);
      SettingsSwitchBindingAdapter.setListeners(soundSwitch, null, secondSwitchListener);
      SettingsSwitchBindingAdapter.setListeners(vibrationSwitch, null, thirdSwitchListener);
      SettingsSwitchBindingAdapter.setListeners(darkModeSwitch, null, fourthSwitchListener);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      SettingsSwitchBindingAdapter.setChecked(soundSwitch, isSoundOn);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      SettingsSwitchBindingAdapter.setChecked(vibrationSwitch, isVibrationOn);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      SettingsSwitchBindingAdapter.setChecked(darkModeSwitch, isDarkModeOn);
    }
  }
}
