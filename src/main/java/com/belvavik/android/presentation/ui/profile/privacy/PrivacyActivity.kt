/*
 * Mirrors three stored boolean preferences onto three settings switches and writes each switch's
 * state back whenever it changes. onCreate takes the preferences helper from the view model. It
 * first loads the stored values into the switches and only then attaches the listeners. Each
 * listener keeps the helper and the binding, and on a change it reads its own switch and stores
 * the value under a fixed key. A key that has never been stored reads as false.
 */
package com.belvavik.android.presentation.ui.profile.privacy

import com.belvavik.android.presentation.views.changeListener
import com.belvavik.android.presentation.views.checked
import android.os.Bundle
import android.view.LayoutInflater
import privacymodel.PrivacyViewModel
import app.databinding.SettingsActionBarBinding
import app.support2.PreferencesHelper
import com.belvavik.android.presentation.ui.BindingViewModelActivity
import com.belvavik.android.presentation.views.SettingsSwitchView

class PrivacyActivity : BindingViewModelActivity<SettingsActionBarBinding,PrivacyViewModel>(PrivacyViewModel::class.java) {

    override fun inflateBinding(inflater: LayoutInflater): SettingsActionBarBinding {
        return SettingsActionBarBinding.inflate(inflater)
    }

    /**
     * None of this activity's listeners is attached yet when onCreate calls this, so these
     * assignments cannot set off a write back through them.
     */
    fun restoreSwitchStates(binding: SettingsActionBarBinding, preferencesHelper: PreferencesHelper) {
        binding.run {
            // The pairing is switchThree with the name flag, switchTwo with the balance flag and
            // switchOne with the account activities flag, and the listener classes below use the
            // same pairing.
            switchThree.checked = preferencesHelper.getBoolean("PRIVACY_NAME",false)
            switchTwo.checked = preferencesHelper.getBoolean("PRIVACY_BALANCE",false)
            switchOne.checked = preferencesHelper.getBoolean("PRIVACY_ACCOUNT_ACTIVITIES",false)
        }
    }

    fun bindSwitchListeners(binding: SettingsActionBarBinding, preferencesHelper: PreferencesHelper) {
        binding.run {
            // Inside run, this is the binding, so each listener later reads its switch from the
            // same binding the activity shows.
            switchThree.changeListener = PrivacyNameListener(preferencesHelper,this)
            switchTwo.changeListener = PrivacyBalanceListener(preferencesHelper,this)
            switchOne.changeListener = PrivacyActivitiesListener(preferencesHelper,this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceHelper = viewModel.preferencesHelper
        restoreSwitchStates(binding,preferenceHelper)
        bindSwitchListeners(binding,preferenceHelper)
    }

    /**
     * The listener gets no value from the callback, so it stores whatever the switch shows at the
     * moment onChanged fires.
     */
    private class PrivacyNameListener(private val preferencesHelper: PreferencesHelper, private val binding: SettingsActionBarBinding) : SettingsSwitchView.ChangeListener {
        override fun onChanged() {
             preferencesHelper.setBoolean("PRIVACY_NAME",binding.switchThree.checked)
        }
    }

    private class PrivacyBalanceListener(private val preferencesHelper: PreferencesHelper, private val binding: SettingsActionBarBinding) : SettingsSwitchView.ChangeListener {
        override fun onChanged() {
            preferencesHelper.setBoolean("PRIVACY_BALANCE",binding.switchTwo.checked)
        }
    }

    private class PrivacyActivitiesListener(private val preferencesHelper: PreferencesHelper, private val binding: SettingsActionBarBinding) : SettingsSwitchView.ChangeListener {
        override fun onChanged() {
            preferencesHelper.setBoolean("PRIVACY_ACCOUNT_ACTIVITIES",binding.switchOne.checked)
        }
    }

}
