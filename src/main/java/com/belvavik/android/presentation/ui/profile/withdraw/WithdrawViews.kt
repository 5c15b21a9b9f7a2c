/*
 * Each property is a getter alias that returns a view the binding already holds, so nothing is
 * looked up or created here.
 */
package com.belvavik.android.presentation.ui.profile.withdraw

import app.databinding.MainFormBinding

/*
 * The withdraw form's views (MainFormBinding, activity_withdraw) under the names WithdrawActivity
 * uses. The binding shows the withdraw part (account row, amount, withdraw and saved-accounts
 * buttons) outside edit mode and the add-account part (IBAN, holder name, default box, save
 * button) in edit mode.
 */

internal val MainFormBinding.buttonAddAccountSave get() = primaryButton
internal val MainFormBinding.buttonWithdraw get() = secondaryButton
internal val MainFormBinding.buttonWithdrawMySavedBankAccounts get() = tertiaryButton
internal val MainFormBinding.relativeLayoutWithdrawAccount get() = headerLayout
internal val MainFormBinding.imageViewHelp get() = imageView
/**
 * The aliases go by role rather than the binding's own names: the IBAN field is emailInput and the
 * holder-name field is passwordInput.
 */
internal val MainFormBinding.textInputEditTextAddAccountIban get() = emailInput
internal val MainFormBinding.textInputEditTextAddAccountName get() = passwordInput
internal val MainFormBinding.okButtonLayout get() = optionsLayout
/**
 * The done alias returns titleText, so its type is whatever that view is in the binding.
 */
internal val MainFormBinding.customButtonDone get() = titleText
internal val MainFormBinding.layoutForPlaceholder get() = cardView
internal val MainFormBinding.constraintLayoutWithdraw get() = contentLayout
