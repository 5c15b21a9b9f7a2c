package com.belvavik.android.presentation.ui.authentication.resetpassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity
import app.databinding.DialogFormBinding
import app.dialog.base.DialogAction
import app.network.DataState
import passwordreset.ResetPasswordViewModel
import resources.IconRes
import resources.StringRes
import app.support.DialogHelper
import app.support.UiHelper
import app.util2.TextUtils2

/**
 * Screen for setting a new password with a reset code.
 *
 * Key Characteristics:
 * - **Reset Code**: taken from the "code" extra; without one the user is sent back to
 *   ForgotPasswordActivity
 * - **Validation**: the first field must have 11 characters, the new password more than 6,
 *   and both password fields must match
 * - **Visibility Toggles**: each password field can be shown or hidden
 * - **Success**: a dialog is shown whose action closes the screen
 */
class ResetPasswordActivity() :
    ResetPasswordHiltBase<DialogFormBinding, ResetPasswordViewModel>(ResetPasswordViewModel::class.java) {
    // ===========================================
    // FIELD STATE MANAGEMENT
    // ===========================================
    /**
     * Whether the new password field is shown in plain text.
     */
    var isNewPasswordVisible: Boolean = false

    /**
     * Whether the repeated password field is shown in plain text.
     */
    var isRepeatPasswordVisible: Boolean = false

    // ===========================================
    // BINDING IMPLEMENTATION
    // ===========================================

    /**
     * Provides view binding for password reset interface.
     *
     * @param inflater LayoutInflater instance for view inflation
     * @return DialogFormBinding instance for type-safe view access
     */
    override fun inflateBinding(inflater: LayoutInflater): DialogFormBinding {
        return DialogFormBinding.inflate(inflater)
    }

    /**
     * Initializes password reset form components and observers.
     *
     * Sets up data binding, the ViewModel observer and click listeners, checks the reset code
     * and masks the password fields.
     *
     * @param savedInstanceState Bundle containing the activity's saved state
     * @see ResetPasswordViewModel For business logic and password reset operations
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is bound to the layout before observers and listeners are attached, so
        // state updates find the binding ready.
        setupViewModel()
        setupObservers()
        setupClickListeners()

        val intent = getIntent()
        val extras = intent.getExtras()
        // Only a bundle whose code is missing or empty redirects. Without any extras, the form
        // stays open and no code is verified.
        if (extras != null) {
            // Defaulting to "" makes a missing key count as an empty code.
            val code = extras.getString("code", "")
            if (code != null && code.length != 0) {
                viewModel.verifyCode(code)
            } else {
                // This screen is finished and ForgotPasswordActivity is opened in its place.
                finish()
                UiHelper.startActivityWithFlags(ForgotPasswordActivity::class.java, null, false)
            }
        }

        // All three fields are masked, including the first one, which holds the 11-character
        // value.
        maskPasswordFields(this.binding.textInputEmailField, binding.textInputPasswordField, binding.textInputRepeatPasswordField)
        this.binding.toolbarCategoryTitle
            .setText(
                TextUtils2.toHtmlSpanned(
                    getString(StringRes.resetPasswordInfo)
                )
            )
    }

    // ===========================================
    // IMPLEMENTATION METHODS
    // ===========================================
    /**
     * Observes the password reset state of the ViewModel.
     *
     * @see ResetPasswordViewModel.passwordState For observed state management
     */
    private fun setupObservers() {
        this.viewModel.passwordState.observe(this, Observer { this.handleResetState(it) })
    }

    // ===========================================
    // CLICK LISTENERS SETUP
    // ===========================================
    /**
     * Binds the ViewModel to the layout and sets this activity as lifecycle owner.
     *
     */
    private fun setupViewModel() {
        this.binding.viewModel = this.viewModel
        binding.setLifecycleOwner(this)
    }

    /**
     * Sets up click listeners for interactive elements.
     *
     */
    fun setupClickListeners() {
        // Shows or hides the new password
        this.binding.imageViewResetPasswordShowPassNew
            .setOnClickListener(
                View.OnClickListener { view: View ->
                    onToggleNewPasswordVisibility(
                        binding,
                        view
                    )
                }
            )

        // Shows or hides the repeated password
        this.binding.imageViewResetPasswordShowPassNewAgain
            .setOnClickListener(
                View.OnClickListener { view: View ->
                    onToggleRepeatPasswordVisibility(
                        binding,
                        view
                    )
                }
            )
        this.binding.loginButton
            .setOnClickListener(View.OnClickListener { view: View -> onSubmitButtonClick(view) })
    }

    /**
     * Handles new password visibility toggle.
     *
     */
    fun onToggleNewPasswordVisibility(binding: DialogFormBinding, view: View) {
        // The flag passed is the state before the toggle, so setPasswordVisibility reveals when it
        // is false. The flip must come after this call.
        setPasswordVisibility(binding.imageViewResetPasswordShowPassNew, binding.layPasswordField, isNewPasswordVisible)
        this.isNewPasswordVisible = !this.isNewPasswordVisible
    }

    /**
     * Handles repeat password visibility toggle.
     *
     */
    fun onToggleRepeatPasswordVisibility(binding: DialogFormBinding, view: View) {
        // Same order as the new password toggle: apply using the old state, then flip it.
        setPasswordVisibility(binding.imageViewResetPasswordShowPassNewAgain, binding.passwordLayout, isRepeatPasswordVisible)
        this.isRepeatPasswordVisible = !this.isRepeatPasswordVisible
    }

    /**
     * Handles submit button click event.
     *
     * @param view the view that was clicked
     */
    fun onSubmitButtonClick(view: View) {
        this.submitPasswordReset()
    }

    /**
     * Sets the default typeface on the given fields and masks their text.
     *
     */
    fun maskPasswordFields(vararg inputs: TextInputEditText) {
        for (input in inputs) {
            input.setTypeface(Typeface.DEFAULT)
            input.setTransformationMethod(PasswordTransformationMethod())
        }
    }

    /**
     * Toggles password visibility with icon change.
     *
     */
    fun setPasswordVisibility(
        passwordToggle: ImageView,
        inputLayout: TextInputLayout,
        isVisible: Boolean,
    ) {
        // isVisible is the current state: false switches to plain text with the "visible" icon,
        // and true masks again.
        if (!isVisible) {
            passwordToggle.setImageResource(IconRes.passwordVisible)
            val editText = inputLayout.editText
            if (editText != null) {
                editText.setTransformationMethod(HideReturnsTransformationMethod())
            }
        } else {
            passwordToggle.setImageResource(IconRes.passwordHidden)
            val editText = inputLayout.editText
            if (editText != null) {
                editText.setTransformationMethod(PasswordTransformationMethod())
            }
        }

        // Keep the cursor at the end of the text
        val editText = inputLayout.editText
        if (editText != null) {
            val currentEditText = editText.getText()
            if (currentEditText != null) {
                editText.setSelection(currentEditText.length)
            }
        }
    }

    /**
     * Validates the form, showing a dialog for the first problem found, and otherwise
     * submits the password reset.
     *
     */
    fun submitPasswordReset() {
        // Exactly 11 characters are accepted; 10 or 12 show the length error.
        if (this.binding.textInputEmailField.text.toString().length != 11) {
            DialogHelper.showDialog(
                this,
                message = this.resources.getString(StringRes.emailLengthError)
            )
        } else if (this.binding.textInputPasswordField.getText().toString().length <= 6) {
            DialogHelper.showDialog(
                this,
                message = this.resources.getString(StringRes.passwordLengthError)
            )
        } else if (this.binding.textInputRepeatPasswordField.getText().toString().length == 0) {
            DialogHelper.showDialog(
                this,
                message = this.resources.getString(StringRes.confirmPasswordEmptyError)
            )
        } else {
            // The fields are compared only once both are non-empty. A mismatch shows an error and
            // stops before any request.
            if (binding.textInputRepeatPasswordField.getText().toString() != binding.textInputPasswordField.getText().toString()) {
                DialogHelper.showDialog(
                    this,
                    message = this.resources.getString(StringRes.passwordMismatchError)
                )
                return
            }
            // Only the first field and the new password are sent; the repeated password is used
            // just for the check.
            this.viewModel.resetPassword(
                this.binding.textInputEmailField.text.toString(),
                this.binding.textInputPasswordField.getText().toString()
            )
        }
    }

    /**
     * Handles password reset operation state management.
     *
     * Shows progress while loading, an error on failure and a success dialog that closes the
     * screen when confirmed.
     *
     * @param state Current state of the password reset operation
     *
     */
    private fun handleResetState(state: DataState<*>) {
        when (state.status) {
            // LOADING is the only status that shows progress; every other branch hides it.
            DataState.Status.LOADING -> showProgressDialog()
            DataState.Status.SUCCESS -> {
                // The success dialog goes to BelvavikApp.currentActivity. If that is null, no
                // dialog appears and this screen stays open.
                val currentActivity = BelvavikApp.currentActivity
                if (currentActivity != null) {
                    DialogHelper.showDialog(
                        currentActivity,
                        message = this.resources.getString(StringRes.resetSuccessMessage),
                        positiveText = this.resources.getString(StringRes.dialogButtonText),
                        resIcon = IconRes.success,
                        action = object : DialogAction {
                            // Closes the screen when the dialog is confirmed
                            override fun onAction() {
                                this@ResetPasswordActivity.finish()
                            }
                        },
                    )
                }
                // Progress is hidden whether or not the dialog was shown.
                hideProgressDialog()
            }
            DataState.Status.ERROR -> {
                hideProgressDialog()
                // The error is shown only after progress is hidden, so it is not left behind the
                // progress dialog.
                UiHelper.showError(state.error)
            }
            else -> hideProgressDialog()
        }
    }
}
