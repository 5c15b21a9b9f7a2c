/*
 * Renames RegisterFormBinding's generically named views for RegisterActivity. Ordinal names (first
 * to seventh layout, input, info view, check box and label) map to the form's fields by position,
 * so a view's place in the layout decides which name reaches it.
 */
package com.belvavik.android.presentation.ui.authentication.register

import app.databinding.RegisterFormBinding

/*
 * The register form's views (activity_register, RegisterFormBinding) under the names
 * RegisterActivity uses: the seven inputs in the form's order (first name, last name, identity
 * number, birth date, e-mail, mobile number, password), the four info notes, the three agreement
 * boxes with their disclosure texts, and the login link.
 */

internal val RegisterFormBinding.inputLayoutRegisterFirstName get() = firstLayout
/**
 * Layouts follow the input order: the third holds the identity number, the fourth the birth date,
 * the sixth the mobile number and the seventh the password.
 */
internal val RegisterFormBinding.inputLayoutRegisterLastName get() = secondLayout
internal val RegisterFormBinding.inputLayoutRegisterTcKn get() = thirdLayout
internal val RegisterFormBinding.inputLayoutRegisterBirthDate get() = fourthLayout
internal val RegisterFormBinding.inputLayoutRegisterEmail get() = fifthLayout
internal val RegisterFormBinding.inputLayoutRegisterGsm get() = sixthLayout
internal val RegisterFormBinding.inputLayoutRegisterPassword get() = seventhLayout

/**
 * Only three of the seven inputs get names of their own: the identity number, the birth date and
 * the password.
 */
internal val RegisterFormBinding.editTextRegisterTcKn get() = thirdInput
internal val RegisterFormBinding.editTextRegisterBirthDate get() = fourthInput
internal val RegisterFormBinding.editTextRegisterPassword get() = seventhInput

/**
 * The info notes are numbered on their own, not by field: secondInfoView belongs to the identity
 * number and thirdInfoView to the phone.
 */
internal val RegisterFormBinding.registerInfoFullName get() = firstInfoView
internal val RegisterFormBinding.registerInfoIdentityNumber get() = secondInfoView
internal val RegisterFormBinding.registerInfoPhone get() = thirdInfoView
internal val RegisterFormBinding.registerInfoPassword get() = fourthInfoView

/**
 * The check boxes pair with the first three labels by position; the fourth label is the login
 * link.
 */
internal val RegisterFormBinding.checkBoxTermsOfUse get() = firstCheckBox
internal val RegisterFormBinding.checkBoxSpecialMarketing get() = secondCheckBox
internal val RegisterFormBinding.checkBoxElectronicConsent get() = thirdCheckBox

internal val RegisterFormBinding.textViewMemberDisclosure get() = firstLabel
internal val RegisterFormBinding.textViewSpecialMarketingDisclosure get() = secondLabel
internal val RegisterFormBinding.textViewCommercialMessageDisclosure get() = thirdLabel
internal val RegisterFormBinding.textViewLogin get() = fourthLabel

/** The occupation picker's field. */
internal val RegisterFormBinding.textViewOccupation get() = titleText
internal val RegisterFormBinding.imageViewRegisterBanner get() = logoImage
/**
 * The password show/hide toggle is the binding's backButton, not a navigation control.
 */
internal val RegisterFormBinding.imageViewPasswordToggle get() = backButton
internal val RegisterFormBinding.buttonRegister get() = submitButton

/** The form's body; a tap on it outside the fields closes the keyboard. */
internal val RegisterFormBinding.layoutRegisterContent get() = relativeLayout
