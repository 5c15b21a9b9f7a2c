package com.belvavik.android.presentation.ui.profile.settings.phonenumber.update

import app.databinding.InputFormBinding2

/* The new-number dialog's input (InputFormBinding2) under the name PhoneNumberUpdateDialogFragment uses. */

internal val InputFormBinding2.editTextPhoneNumber get() = inputEdit
