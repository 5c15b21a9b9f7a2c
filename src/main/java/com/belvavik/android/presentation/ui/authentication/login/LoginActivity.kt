/*
 * Validates the login form locally, passes the credentials to AuthViewModel and reacts to its
 * LiveData. Saved credentials prefill the form. A successful login registers the push token, loads
 * notification preferences and closes the screen with a result string under RESULT_BUNDLE_KEY.
 */
package com.belvavik.android.presentation.ui.authentication.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.auth.AuthViewModel
import app.databinding.SettingsFormBinding
import app.di.ResourceIdsC
import app.network.DataState
import app.support.DialogHelper
import app.support.InputValidator
import app.support.UiHelper.startActivityWithFlags
import app.util2.handleResultAll
import com.belvavik.android.R
import com.belvavik.android.models.user.UserSavedCredentials
import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity
import com.belvavik.android.presentation.views.checked

/**
 * Member login: the identity number and password, "remember me", and the hand-offs to the
 * forgot-password and register screens. The result goes back to BaseActivity's login launcher.
 */
class LoginActivity : LoginHiltBase<SettingsFormBinding, AuthViewModel>(AuthViewModel::class.java) {

    override fun inflateBinding(inflater: LayoutInflater): SettingsFormBinding {
        return SettingsFormBinding.inflate(inflater) as SettingsFormBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.submitButton.setOnClickListener { submitLogin() }
        binding.labelText.setOnClickListener {
            startActivityWithFlags(ForgotPasswordActivity::class.java, null, false)
        }
        // Register is opened by the caller's launcher, which reads this result.
        binding.errorText.setOnClickListener { finishWithResult("RESULT_BUNDLE_REGISTER") }
        // Closing sets no result, so the caller gets the activity's default canceled result.
        binding.closeButton.setOnClickListener { finish() }

        // Hands the stored push token to the view model before any login can be submitted; the
        // token is empty when none was saved.
        viewModel.setFcmToken(viewModel.getPreferencesHelper().getString("NOTIF_FIREBASE_TOKEN", ""))
        viewModel.getCredentialsState().observe(this) { state -> fillCredentials(state) }
        viewModel.getLoginState().observe(this) { state -> handleLogin(state) }
    }

    /** Saved credentials fill the form only when the member chose to be remembered. */
    private fun fillCredentials(state: DataState<UserSavedCredentials>) {
        val credentials = state.data ?: return
        // Data that arrives with a status other than success is ignored, as are credentials saved
        // without remember-me.
        if (state.status != DataState.Status.SUCCESS || !credentials.isRememberMe) return
        binding.emailInput.setText(credentials.username)
        binding.passwordInput.setText(credentials.password)
        binding.checkBox.checked = true
    }

    private fun submitLogin() {
        // The identity number is trimmed but the password is not, so spaces in a password count.
        val username = binding.emailInput.text?.toString()?.trim().orEmpty()
        val password = binding.passwordInput.text?.toString().orEmpty()
        // The identity number is checked first, so when both fields are wrong only its error is
        // shown.
        val message = when {
            !InputValidator.isValidNationalId(username) -> getString(R.string.register_identity_number_error)
            !InputValidator.isValidPasswordLength(password) -> getString(R.string.register_password_error)
            else -> null
        }
        if (message != null) {
            DialogHelper.showDialog(activity = this, message = message, resIcon = ResourceIdsC.validationErrorIcon)
            return
        }
        // The remember-me choice is passed along with the credentials.
        viewModel.login(username, password, binding.checkBox.checked)
    }

    private fun handleLogin(state: DataState<Boolean>) {
        // The login result goes to handleResultAll with a block that starts the token registration
        // and the preference load, then finishes with the success result.
        state.handleResultAll {
            viewModel.registerFirebaseToken()
            viewModel.loadNotificationPrefs()
            finishWithResult("RESULT_BUNDLE_LOGIN_SUCCESS")
        }
    }

    /**
     * Both the register hand-off and a successful login end here with RESULT_OK; the caller tells
     * them apart only by the string under RESULT_BUNDLE_KEY.
     */
    private fun finishWithResult(result: String) {
        setResult(RESULT_OK, Intent().putExtra("RESULT_BUNDLE_KEY", result))
        finish()
    }
}
