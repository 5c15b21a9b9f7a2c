/*
 * Extension properties that only rename two PinEntryBinding views and add no behaviour.
 */
package com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation

import app.databinding.PinEntryBinding

/* The code-entry dialog's views (PinEntryBinding) under the names PhoneNumberValidationDialogFragment uses. */

internal val PinEntryBinding.editTextPinEntry get() = pinInput
internal val PinEntryBinding.textViewError get() = errorText
