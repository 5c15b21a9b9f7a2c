/*
 * Abstract data-binding base for a settings layout with a custom action bar and three switch rows,
 * plus inflate factories that take no parent. The concrete binding comes from
 * ViewDataBinding.inflateInternal for the layout and is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.SettingsSwitchView;

import resources.Layout;

abstract public class SettingsActionBarBinding extends ViewDataBinding {

    public final CustomActionBarView actionBar;
    public final SettingsSwitchView switchOne;
    public final SettingsSwitchView switchTwo;
    public final SettingsSwitchView switchThree;

    public SettingsActionBarBinding(Object bindingComponent, View root, int localFieldCount, CustomActionBarView actionBar, SettingsSwitchView switchOne, SettingsSwitchView switchTwo, SettingsSwitchView switchThree) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    public static SettingsActionBarBinding inflate(LayoutInflater inflater) {
        // The default component is looked up but unused, so the overload below receives null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static SettingsActionBarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToParent false mean the root is created detached. Its own layout
        // parameters are not resolved against any parent.
        return (SettingsActionBarBinding) ViewDataBinding.inflateInternal(inflater, Layout.settings_action_bar, null, false, bindingComponent);
    }
}
