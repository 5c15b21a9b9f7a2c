/*
 * Loads notification preferences through the profile view model, shows them in a data-bound layout
 * and submits them again when the bound holder changes. onCreate connects the view model to the
 * binding, then observes two live data streams and starts the load. The types stream drives the
 * progress dialog and, on success, binds the returned preferences. From then on, a property
 * callback submits each change. Each submit result is passed to onSuccessOrError, whose block
 * forwards the holder's current value to the push notification manager.
 */
package com.belvavik.android.presentation.ui.profile.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.Observable
import app.databinding.SettingsActionBarBinding2
import app.network.DataState
import app.profile.ProfileViewModel
import app.support2.PushNotificationManager
import app.util2.onSuccessOrError
import com.belvavik.android.data.dto.notification.NotificationPrefDto

class NotificationPrefActivity : NotificationPrefActivityInjector<SettingsActionBarBinding2, ProfileViewModel>(ProfileViewModel::class.java) {

    private class NotificationPrefChangeCallback(val viewModel: ProfileViewModel) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, which: Int) {
            viewModel.submitNotificationPrefs()
        }
    }

    private fun setupBinding(){
        // The lifecycle owner lets data-bound expressions in the layout update only while this
        // activity is active.
        binding.setPresenter(viewModel)
        binding.setLifecycleOwner(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SettingsActionBarBinding2 {
        return SettingsActionBarBinding2.inflate(inflater)
    }

    fun observeViewModel(){
        viewModel.apply {
            // Any status other than success or loading hides the dialog and leaves the preferences
            // unbound.
            notificationTypes.observe(this@NotificationPrefActivity) { state: DataState<*> ->
                when(state.status){
                    DataState.Status.SUCCESS -> {
                        hideProgressDialog()
                        (state.data as NotificationPrefDto?)?.let {
                            showPreferences(it)
                        }
                    }
                    DataState.Status.LOADING -> showProgressDialog()
                    else -> hideProgressDialog()
                }
            }
            notificationPrefsResult.observe(this@NotificationPrefActivity) {
                it!!.onSuccessOrError { _ ->
                    val value = viewModel.notificationPrefHolder.get()
                    // This reads the holder instead of the result payload, so push settings follow
                    // what the screen currently shows, and the non-null assertion relies on
                    // showPreferences having filled the holder first.
                    PushNotificationManager.updatePushSettings(value!!)
                }
            }
            loadNotificationTypes()
        }
    }

    fun showPreferences(response: NotificationPrefDto) {
        viewModel.apply {
            binding.setViewModel(setNotificationPref(response))
            binding.executePendingBindings()
            // The callback is added only after the binding is set and pending bindings have run,
            // so updates made while binding come before it exists; each successful load adds one
            // more callback.
            notificationPrefHolder.addOnPropertyChangedCallback(NotificationPrefChangeCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        observeViewModel()
    }

}
