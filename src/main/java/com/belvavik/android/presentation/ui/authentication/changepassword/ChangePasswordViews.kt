package com.belvavik.android.presentation.ui.authentication.changepassword

import app.databinding.EditProfileBinding

/*
 * The change-password form's views (EditProfileBinding) under the names ChangePasswordActivity
 * uses: the current, new and repeated password fields (nameField, emailField, phoneField, as the
 * screen reads them) with their layouts and show/hide buttons.
 */

internal val EditProfileBinding.changePasswordCurrentInputLayout get() = nameLayout
internal val EditProfileBinding.changePasswordNewInputLayout get() = emailLayout
internal val EditProfileBinding.changePasswordNewInput2Layout get() = phoneLayout

internal val EditProfileBinding.imageViewChangePasswordShowPassCurrent get() = photoButton
internal val EditProfileBinding.imageViewChangePasswordShowPassNew get() = cameraButton
internal val EditProfileBinding.imageViewChangePasswordShowPassNewAgain get() = galleryButton
