/*
 * Gives ResetPasswordActivity named access to the two password show/hide buttons in
 * DialogFormBinding.
 */
package com.belvavik.android.presentation.ui.authentication.resetpassword

import app.databinding.DialogFormBinding

/*
 * The reset-password form's show/hide buttons (DialogFormBinding) under the names
 * ResetPasswordActivity uses: the one beside the new password field and the one beside the
 * repeated password field.
 */

internal val DialogFormBinding.imageViewResetPasswordShowPassNew get() = backButton
/**
 * closeButton is the repeated-password toggle, not a dismiss control.
 */
internal val DialogFormBinding.imageViewResetPasswordShowPassNewAgain get() = closeButton
