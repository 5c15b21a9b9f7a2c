/*
 * Abstract base for a settings menu of three SettingsMenuButtonView buttons. inflate() calls
 * inflateInternal() with no parent and no attachment and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import app.di.ResourceIdsB;

import com.belvavik.android.presentation.views.SettingsMenuButtonView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsMenuBinding extends ViewDataBinding {

    public final SettingsMenuButtonView firstButton;

    public final SettingsMenuButtonView secondButton;

    public final SettingsMenuButtonView thirdButton;

    /**
     * Buttons are assigned by position: first argument to firstButton, second to secondButton,
     * third to thirdButton. i goes to ViewDataBinding as the observed-field count.
     */
    public SettingsMenuBinding(Object obj, View view, int i, SettingsMenuButtonView settingsMenuButtonView2, SettingsMenuButtonView settingsMenuButtonView, SettingsMenuButtonView settingsMenuButtonView3) {
        super(obj, view, i);
        this.firstButton = settingsMenuButtonView2;
        this.secondButton = settingsMenuButtonView;
        this.thirdButton = settingsMenuButtonView3;
    }

    public static SettingsMenuBinding inflate(LayoutInflater layoutInflater) {
        // The return value is discarded. Passing a null component falls back to whatever default
        // inflateInternal() uses.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, null);
    }

    public static SettingsMenuBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // obj is the binding component passed through to inflateInternal(); the caller attaches
        // the returned root itself.
        return (SettingsMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsB.settingsMenu, null, false, obj);
    }
}
