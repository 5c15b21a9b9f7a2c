/*
 * Lets a user change their password: three masked fields are read and checked locally, and only
 * input that passes the checks reaches the view model's changePassword call. onCreate must wire
 * data binding, click listeners and the result observer before it touches the fields. Each eye
 * icon flips one of three show flags, which togglePasswordVisibility reads before the flag
 * changes. The result comes back through updateResult, and the success path shows the server
 * message in a dialog whose action closes the screen.
 */
package com.belvavik.android.presentation.ui.authentication.changepassword

import app.list.ListItem
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.alleto.Analytics
import app.databinding.EditProfileBinding
import app.di.ResourceIdsC
import app.di.ResourceIdsE
import app.network.DataState
import app.support.DialogHelper
import app.support.InputValidator
import app.support.UiHelper.startActivityWithFlags
import app.util2.handleResultAll
import app.util2.normalize
import app.util2.toHtmlSpanned
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity
import app.dialog.base.DialogAction

class ChangePasswordActivity :
    ChangePasswordHiltBase<EditProfileBinding, ListItem>(ListItem::class.java) {

    private var showCurrentPassword = false
    private var showNewPassword = false
    private var showNewPasswordAgain = false

    private var currentPassword: String? = null
    private var newPassword: String? = null
    private var newPasswordAgain: String? = null

    override fun inflateBinding(inflater: LayoutInflater): EditProfileBinding {
        return EditProfileBinding.inflate(inflater)
    }

    fun bindLayout() {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
    }

    fun setupClickListeners() {
        binding.imageViewChangePasswordShowPassCurrent.setOnClickListener { toggleCurrentPasswordVisibility(it) }
        binding.imageViewChangePasswordShowPassNew.setOnClickListener { toggleNewPasswordVisibility(it) }
        binding.imageViewChangePasswordShowPassNewAgain.setOnClickListener { toggleNewPasswordAgainVisibility(it) }
        binding.saveButton.setOnClickListener { submitChangePassword(it) }
        binding.errorText.setOnClickListener { onForgotPasswordClick(it) }
    }

    private fun observeViewModel() {
        viewModel.updateResult().observe(this) { state -> handleResult(state!!) }
    }

    /**
     * The flag is passed before it is flipped, so togglePasswordVisibility sees the old state.
     * With false, the field shows its text and the flag becomes true, so the next tap masks the
     * field again. The two toggles below follow the same order.
     */
    private fun toggleCurrentPasswordVisibility(view: View) {
        togglePasswordVisibility(
            binding.imageViewChangePasswordShowPassCurrent,
            binding.changePasswordCurrentInputLayout,
            showCurrentPassword
        )
        showCurrentPassword = !showCurrentPassword
    }

    private fun toggleNewPasswordVisibility(view: View) {
        togglePasswordVisibility(
            binding.imageViewChangePasswordShowPassNew,
            binding.changePasswordNewInputLayout,
            showNewPassword
        )
        showNewPassword = !showNewPassword
    }

    private fun toggleNewPasswordAgainVisibility(view: View) {
        togglePasswordVisibility(
            binding.imageViewChangePasswordShowPassNewAgain,
            binding.changePasswordNewInput2Layout,
            showNewPasswordAgain
        )
        showNewPasswordAgain = !showNewPasswordAgain
    }

    /**
     * An empty string from validateInput means every check passed. Any other string is the first
     * failing message, and it is shown in an error dialog instead of sending a request.
     */
    private fun submitChangePassword(view: View) {
        val validationMessage = validateInput()
        if (validationMessage.isEmpty()) {
            // validateInput has just assigned both fields from toString results, so these lets run
            // whenever validation passed. newPasswordAgain is only used for the match check and is
            // never sent.
            currentPassword?.let { current ->
                newPassword?.let { new ->
                    viewModel.changePassword(current, new)
                }
            }
        } else {
            DialogHelper.showDialog(
                activity = this,
                message = validationMessage,
                resIcon = ResourceIdsC.validationErrorIcon,
            )
        }
    }

    /**
     * finish only schedules closing, so the forgot-password screen still starts afterwards, and
     * back navigation will not return to this screen.
     */
    private fun onForgotPasswordClick(view: View) {
        finish()
        startActivityWithFlags(ForgotPasswordActivity::class.java, null, false)
    }

    /**
     * onPasswordUpdated is reached through the callback handed to handleResultAll. The whole state
     * is passed along because the dialog text comes from state.message, not from data.
     */
    private fun handleResult(state: DataState<*>) {
        state.handleResultAll { data ->
            onPasswordUpdated(state, data)
        }
    }

    private fun onPasswordUpdated(state: DataState<*>, @Suppress("UNUSED_PARAMETER") data: Any?) {
        Analytics.logEventWithParams("password_updated")

        DialogHelper.showDialog(
            activity = this,
            message = state.message,
            action = object : DialogAction {
                override fun onAction() {
                    finish()
                }
            }
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        bindLayout()
        setupClickListeners()
        observeViewModel()

        // The extra only reveals errorText, which setupClickListeners wires to open the
        // forgot-password screen. Without the extra, errorText keeps its layout visibility.
        if (intent.getBooleanExtra("isOptionalPasswordChange", false)) {
            binding.errorText.visibility = View.VISIBLE
        }

        maskPasswordFields(
            binding.nameField,
            binding.emailField,
            binding.phoneField,
        )

        val changePasswordText = getString(ResourceIdsE.changePasswordTitle)
            .toHtmlSpanned()
        binding.titleText.text = changePasswordText
    }

    /**
     * Reads and trims all three inputs, taking the new password from emailField and the repeat
     * from phoneField. It returns the message of the first failed check, in this order: empty
     * current password, invalid new-password length, then mismatch. For example, a blank current
     * password combined with mismatched new passwords yields only the current-password message.
     * Because of trimming, " secret" and "secret " count as a match.
     */
    fun validateInput(): String {
        currentPassword = binding.changePasswordCurrentInputLayout.editText?.text
            .toString()
            .trim()

        newPassword = binding.emailField.text
            .toString()
            .trim()

        newPasswordAgain = binding.phoneField.text
            .toString()
            .trim()

        return when {
            currentPassword.normalize().isEmpty() ->
                resources.getString(ResourceIdsE.currentPasswordEmpty)

            !InputValidator
                .isValidPasswordLength(newPassword) ->
                resources.getString(ResourceIdsE.newPasswordInvalid)

            newPassword != newPasswordAgain ->
                resources.getString(ResourceIdsE.passwordsMismatch)

            else -> ""
        }
    }

    fun maskPasswordFields(vararg textInputEditTexts: TextInputEditText) {
        for (t in textInputEditTexts) {
            t.typeface = Typeface.DEFAULT
            t.transformationMethod = PasswordTransformationMethod()
        }
    }

    /**
     * showPassword is the state before the tap. true switches back to masking with the hidden
     * icon. false shows plain text through HideReturnsTransformationMethod with the visible icon.
     * The icon changes even when the layout has no edit text, but the transformation and cursor
     * steps are then skipped.
     */
    fun togglePasswordVisibility(
        imageView: ImageView,
        textInputLayout: TextInputLayout,
        showPassword: Boolean,
    ) {
        if (showPassword) {
            imageView.setImageResource(ResourceIdsC.passwordHiddenIcon)
            textInputLayout.editText?.transformationMethod = PasswordTransformationMethod()
        } else {
            imageView.setImageResource(ResourceIdsC.passwordVisibleIcon)
            textInputLayout.editText?.transformationMethod = HideReturnsTransformationMethod()
        }

        // Keep the cursor at the end of the text
        textInputLayout.editText?.text?.length?.also {
            textInputLayout.editText?.setSelection(it)
        }
    }
}
