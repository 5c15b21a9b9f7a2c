/*
 * Shows four communication-permission switches and sends each change to the server one flag at a
 * time. On creation it observes two streams: the settings load and the update result. A successful
 * load stores the preferences on the app's member, sets the switches and only then attaches change
 * listeners. Every toggle submits a request through ProfileViewModel. Whatever that update's
 * outcome, the listeners are cleared and settings are requested again, so the switches are rebound
 * before listeners come back. The listenersAttached flag is the shared state that keeps one set of
 * listeners on at a time.
 */
package com.belvavik.android.presentation.ui.profile.settings.permission

import com.belvavik.android.presentation.views.checked
import android.os.Bundle
import android.view.LayoutInflater
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.UserPreferencesDto
import com.belvavik.android.data.request.UserPreferencesPutRequest
import com.belvavik.android.presentation.views.SettingsSwitchView
import app.databinding.SettingsSwitchesBinding
import app.network.DataState
import app.profile.ProfileViewModel
import resources.StringIds
import app.support.DialogHelper
import app.util2.orDefault

class CommunicationPrefsActivity : CommunicationPrefsActivityInjector<SettingsSwitchesBinding, ProfileViewModel>(ProfileViewModel::class.java) {
    companion object {
        /**
         * Handles the states from loading user settings. A success with null data only hides the
         * progress dialog and leaves the switches and listeners as they were.
         */
        private fun handlePreferencesState(activity: CommunicationPrefsActivity, state: DataState<*>) {
            when (state.status) {
                DataState.Status.LOADING -> activity.showProgressDialog()
                DataState.Status.SUCCESS -> {
                    activity.hideProgressDialog()
                    (state.data as UserPreferencesDto?)?.let { prefs ->
                        BelvavikApp.member?.preferences = prefs
                        activity.bindPreferences(prefs)
                        // Listeners go on after bindPreferences, so setting the switches from
                        // loaded data cannot reach submitUserPreferences through them.
                        activity.attachSwitchListeners()
                    }
                }
                DataState.Status.ERROR -> {
                    activity.hideProgressDialog()
                    DialogHelper.showDefault(
                        activity,
                        black50Message = state.message
                    )
                }
                else -> {}
            }
        }

        /**
         * Handles the result of one submitted switch change. Success and error both end by
         * detaching the listeners and calling loadUserSettings again, so the switches are set from
         * the reloaded values before any listener is back.
         */
        private fun handleUpdateState(
            activity: CommunicationPrefsActivity,
            viewModel: ProfileViewModel,
            state: DataState<*>
        ) {
            when (state.status) {
                DataState.Status.LOADING -> activity.showProgressDialog()
                DataState.Status.SUCCESS -> {
                    DialogHelper.showDefault(
                        activity,
                        black50Message = activity.getString(StringIds.preferences_updated)
                    )
                    // Clearing resets listenersAttached to false, which lets
                    // handlePreferencesState attach listeners again after the reload succeeds.
                    activity.clearListeners()
                    viewModel.loadUserSettings()
                }
                DataState.Status.ERROR -> {
                    activity.hideProgressDialog()
                    DialogHelper.showDefault(
                        activity,
                        black50Message = state.error?.message
                    )
                    activity.clearListeners()
                    viewModel.loadUserSettings()
                }
                else -> {
                    activity.hideProgressDialog()
                }
            }
        }

        private val CommunicationPrefsActivity.binding: SettingsSwitchesBinding
            get() = this.binding

        private val CommunicationPrefsActivity.viewModel: ProfileViewModel
            get() = this.viewModel
    }

    // Switch listeners are attached once, after preferences have been shown
    private var listenersAttached = false

    override fun inflateBinding(inflater: LayoutInflater): SettingsSwitchesBinding =
        SettingsSwitchesBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The LiveData returned by loadUserSettings feeds handlePreferencesState, while update
        // results come through userPreferencesResult; both observers follow this activity's
        // lifecycle.
        viewModel.loadUserSettings().observe(this) { state ->
            handlePreferencesState(this, state)
        }
        viewModel.userPreferencesResult.observe(this) { state ->
            handleUpdateState(this, viewModel, state)
        }
    }

    /**
     * The switch-to-field mapping is not positional: fourthSwitch is SMS, firstSwitch is call
     * center, secondSwitch is email and thirdSwitch is notifications, and attachSwitchListeners
     * keeps the same mapping. Null flags go through orDefault.
     */
    fun bindPreferences(preferences: UserPreferencesDto) {
        binding.fourthSwitch.checked = preferences.smsAllowed.orDefault()
        binding.firstSwitch.checked = preferences.callCenterAllowed.orDefault()
        binding.secondSwitch.checked = preferences.emailAllowed.orDefault()
        binding.thirdSwitch.checked = preferences.notificationsAllowed.orDefault()
    }

    private fun setupBinding() {
        // The layout binding gets the view model and this activity as lifecycle owner so its bound
        // expressions can read and observe the model.
        binding.settingsModel = viewModel
        binding.lifecycleOwner = this
    }

    private fun attachSwitchListeners() {
        // A repeated successful load while listeners are already on returns here and leaves the
        // existing listeners in place.
        if (listenersAttached) return
        binding.fourthSwitch.setChangeListener(object : SettingsSwitchView.OnChangeListener {
            override fun onChange() {
                // Each request sets only the field for the switch that changed, read from that
                // switch's current state. The other constructor arguments are left at their
                // defaults.
                viewModel.submitUserPreferences(
                    UserPreferencesPutRequest(
                        smsAllowed = this@CommunicationPrefsActivity.binding.fourthSwitch.checked
                    )
                )
            }
        })
        binding.secondSwitch.setChangeListener(object : SettingsSwitchView.OnChangeListener {
            override fun onChange() {
                viewModel.submitUserPreferences(
                    UserPreferencesPutRequest(
                        emailAllowed = this@CommunicationPrefsActivity.binding.secondSwitch.checked
                    )
                )
            }
        })
        binding.firstSwitch.setChangeListener(object : SettingsSwitchView.OnChangeListener {
            override fun onChange() {
                viewModel.submitUserPreferences(
                    UserPreferencesPutRequest(
                        callCenterAllowed = this@CommunicationPrefsActivity.binding.firstSwitch.checked
                    )
                )
            }
        })
        binding.thirdSwitch.setChangeListener(object : SettingsSwitchView.OnChangeListener {
            override fun onChange() {
                viewModel.submitUserPreferences(
                    UserPreferencesPutRequest(
                        notificationsAllowed = this@CommunicationPrefsActivity.binding.thirdSwitch.checked
                    )
                )
            }
        })
        listenersAttached = true
    }

    /**
     * Used before each reload that follows an update, so rebinding the switches happens with no
     * listener attached.
     */
    fun clearListeners() {
        binding.fourthSwitch.setChangeListener(null)
        binding.secondSwitch.setChangeListener(null)
        binding.firstSwitch.setChangeListener(null)
        binding.thirdSwitch.setChangeListener(null)
        listenersAttached = false
    }
}
