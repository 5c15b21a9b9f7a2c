/*
 * Abstract binding for the settings_switches layout, holding four SettingsSwitchView fields in
 * first-to-fourth order. It also has a settingsModel slot that subclasses assign through
 * setSettingsModel. Both inflate overloads end in ViewDataBinding.inflateInternal with no parent
 * and attachToRoot false, the one-argument form passing a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import app.profile.ProfileViewModel;
import com.belvavik.android.presentation.views.SettingsSwitchView;

public abstract class SettingsSwitchesBinding extends ViewDataBinding {

    public SettingsSwitchesBinding(Object bindingComponent, View root, int localFieldCount, SettingsSwitchView firstSwitch, SettingsSwitchView secondSwitch, SettingsSwitchView thirdSwitch, SettingsSwitchView fourthSwitch
) {
        super(bindingComponent, root, localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
    }
    public final SettingsSwitchView firstSwitch;
    public final SettingsSwitchView secondSwitch;
    public final SettingsSwitchView thirdSwitch;
    public final SettingsSwitchView fourthSwitch;

    /**
     * Null until a subclass's setSettingsModel runs; SettingsSwitchGroupBinding also reaches it
     * through setVariable with id 28.
     */
    public ProfileViewModel settingsModel;

    public abstract void setSettingsModel(@Nullable ProfileViewModel settingsModel);

    @NonNull
    public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static SettingsSwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsB.settings_switches, null, false, bindingComponent);
    }
}
