/*
 * Drives the sign-up screen: it collects name, identity number, birth date, email, phone and
 * password, checks them as the user moves between fields, and submits a RegisterForm through
 * RegisterViewModel. ContractViewModel supplies the contract and consent versions, which are
 * cached in fields and later copied into the form. RegisterViewModel reports progress, errors, the
 * banner, occupations and agreement text through observers attached in setupObservers. Field tags
 * carry state between methods: each EditText tag starts false and becomes true on focus, and the
 * phone layout's tag holds the digit-only number that validateForm derives and onRegisterClicked
 * submits. Any text change disables the register button, and only a later validateForm call can
 * turn it back on.
 */
package com.belvavik.android.presentation.ui.authentication.register

import com.belvavik.android.presentation.views.checked
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.data.dto.contract.CommercialDto
import com.belvavik.android.data.dto.contract.ConsentDto
import com.belvavik.android.data.dto.contract.ContractDto
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.models.user.RegisterForm
import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity
import com.belvavik.android.presentation.ui.authentication.occupation.SelectOccupationBottomSheet
import com.belvavik.android.presentation.ui.webview.WebViewComposeActivity
import com.belvavik.android.presentation.views.MCheckBox
import com.belvavik.android.presentation.views.bottomsheets.register.RegisterAgreementBottomSheetDialog
import app.contract.ContractViewModel
import app.databinding.RegisterFormBinding as ActivityRegisterBinding
import dialogs.AlreadyRegisteredDialog
import dialogs.DatePickerHelper
import app.util2.afterTextChanged
import app.util2.launchAfterDelay
import app.util2.doOnPostLayout
import app.util2.focusAndShowKeyboard
import app.util2.formatTo
import app.util2.onSuccess
import app.util2.hasText
import app.util2.isTouched
import app.util2.loadUrlInto
import app.util2.nullIf
import app.util2.onFocusChanged
import app.util2.orDefault
import app.util2.orEmptyString
import app.util2.orZero
import app.util2.parseHtml
import app.util2.tap
import app.util2.textLength
import app.util2.textOrEmpty
import app.util2.toLongOrZero
import app.util2.trimmedText
import app.dialog.base.CancelCallback as DialogCallback
import app.alleto.Analytics as AnalyticsLogger
import app.alleto.DynamicLinksManager as DeeplinkHandler
import app.network.DataState as Resource
import app.registration.RegisterViewModel
import app.support2.MarketingHelper
import app.support2.AppConfig
import app.support2.EventTrackerHolder
import app.support.DialogHelper as DialogUtils
import app.support.SyncTextWatcher as MaskTextWatcher
import app.support.InputValidator as Validator
import app.support.UiHelper.startActivityWithFlags as navigateTo
import java.util.Date

class RegisterActivity :
    RegisterHiltBase<ActivityRegisterBinding, RegisterViewModel>(RegisterViewModel::class.java) {

    /**
     * Assigned in onCreate before setupObservers runs, which reads it at once; because it is
     * lateinit, any earlier access throws.
     */
    lateinit var contractViewModel: ContractViewModel

    /**
     * Stays null until the matching contract result reports SUCCESS; a null version is passed into
     * the form unchanged.
     */
    private var privacyContractVersion: String? = null
    private var contractVersion: String? = null
    private var privacyContract: String? = null
    private var contract: String? = null

    private var isPasswordVisible = false
    /**
     * The consent and commercial strings default to empty, so the form carries "" rather than null
     * when those contracts never load.
     */
    private var commercialContent = ""
    private var commercialVersion = ""
    private var consentContent = ""
    private var consentVersion = ""

    /**
     * Starts at the app's current date and changes only when the picker reports a selection. The
     * picker opens on it, the password check uses its year, and the form submits it as yyyy-MM-dd,
     * whatever the text field shows.
     */
    private var birthDate: Date = BelvavikApp.currentDate

    /**
     * Taken from the first banner only; while it stays null, banner taps do nothing.
     */
    private var bannerLink: String? = null

    /**
     * Replaced whole each time userInfo emits; until then it is empty, so the occupation sheet can
     * open with no choices.
     */
    private var occupations: List<OccupationDto> = emptyList()

    /**
     * Runs when the sheet reports a pick. It stores the id through orZero and shows the title. It
     * then re-checks the button without forcing errors, since the button needs an id above zero
     * when occupations are enabled.
     */
    private val onOccupationSelected: (OccupationDto) -> Unit = { selectedOccupation ->
        viewModel.occupationId = selectedOccupation.id.orZero()
        binding.textViewOccupation.text = selectedOccupation.title
        validateForm(false)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(inflater)
    }

    private fun setupObservers() {
        contractViewModel.apply {
            // Starts every contract load, then observes each result. Only SUCCESS emissions are
            // used, so other states leave the cached values as they were.
            refreshContracts(true)
            refreshContracts(false)
            loadLatestContracts()
            loadPendingContracts()

            getLatestContracts().observe(this@RegisterActivity) {
                it.takeIf { it.status == Resource.Status.SUCCESS }?.let {
                    // The payload is cast to the expected DTO; null data leaves both the content
                    // and the version as empty strings.
                    consentContent = (it.data as ConsentDto?)?.content.orEmptyString()
                    consentVersion = (it.data as ConsentDto?)?.version.orEmptyString()
                }
            }

            getPendingContracts().observe(this@RegisterActivity) {
                it.takeIf { it.status == Resource.Status.SUCCESS }?.let {
                    commercialContent = (it.data as CommercialDto?)?.content.orEmptyString()
                    commercialVersion = (it.data as CommercialDto?)?.version.orEmptyString()
                }
            }

            getAcceptedContracts().observe(this@RegisterActivity) {
                it.takeIf { it.status == Resource.Status.SUCCESS }?.let {
                    // This version is used for both userContractVersion and
                    // personalDataProtectionContractVersion in onRegisterClicked.
                    contractVersion = (it.data as ContractDto?)?.version
                    contract = (it.data as ContractDto?)?.contract
                }
            }

            getPersonalContracts().observe(this@RegisterActivity) {
                it.takeIf { it.status == Resource.Status.SUCCESS }?.let {
                    // Only privacyContractVersion reaches the form, as
                    // personalDataContractVersion.
                    privacyContractVersion = (it.data as ContractDto?)?.version
                    privacyContract = (it.data as ContractDto?)?.contract
                }
            }
        }

        viewModel.apply {
            // Answers the agreement-text requests made below Android O; the pair holds a title and
            // an HTML body. The progress dialog that the click handler opened is hidden first. A
            // non-empty body opens the web view screen, and an empty one shows a fixed error
            // dialog.
            message.observe(this@RegisterActivity) {
                hideProgressDialog()
                if (it.second.isNotEmpty()) {
                    navigateTo(
                        WebViewComposeActivity::class.java,
                        bundleOf(
                            "title" to it.first,
                            "htmlStr" to it.second
                        ),
                        true
                    )
                } else {
                    DialogUtils.showDialog(this@RegisterActivity, message = "Bilinmeyen bir hata oluştu.")
                }
            }

            // Follows the registration request that onRegisterClicked starts through
            // viewModel.register().
            loading.observe(this@RegisterActivity) {
                when (it.status) {
                    Resource.Status.LOADING -> showProgressDialog()

                    Resource.Status.SUCCESS -> {
                        // On success, the marketing event and the sign_up analytics event are sent
                        // before the screen finishes. A missing member or external id is sent as
                        // "-".
                        trackRegistration()

                        AnalyticsLogger.logEventWithParams(
                            "sign_up",
                            "external_member_id" to BelvavikApp.member?.externalId.orDefault("-")
                        )

                        hideProgressDialog()

                        // The view model has logged in right after registering, so success
                        // finishes with the welcome result.
                        finishWithWelcomeResult()
                        // Copies the registered number onto the current member, if one exists,
                        // after login.
                        BelvavikApp.member?.mobileNumber = form.mobileNumber
                    }

                    Resource.Status.ERROR -> {
                        hideProgressDialog()
                        // Errors go to handleRegisterError, which picks a dialog by error code;
                        // any other status only hides the progress dialog.
                        handleRegisterError(it)
                    }

                    else -> {
                        hideProgressDialog()
                    }
                }
            }

            banner.observe(this@RegisterActivity) {
                // Only the first banner of a successful, non-empty list is shown and its link
                // kept; otherwise the image keeps the visibility set by the layout.
                it.onSuccess { bannerList ->
                    bannerList?.firstOrNull()?.let { banner ->
                        binding.imageViewRegisterBanner.visibility = View.VISIBLE
                        binding.imageViewRegisterBanner.loadUrlInto(banner.bannerUrl)
                        bannerLink = banner.link
                    }
                }
            }

            userInfo.observe(this@RegisterActivity) {
                occupations = it.orEmpty()
            }
        }
    }

    /**
     * With no error object, it shows the resource message or a fixed fallback text. Otherwise it
     * branches on the error code. One code offers a route to ForgotPasswordActivity, pre-filled
     * with the typed identity number and birth date text. Another shows the identity verification
     * message, and every other code shows the error's own message.
     */
    fun handleRegisterError(resource: Resource<*>) {
        val error = resource.error
        if (error == null) {
            DialogUtils.showDialog(this, null, resource.message ?: "Bilinmeyen bir hata oluştu.")
            return
        }
        when (error.code) {
            "belvavik.102013" -> {
                AlreadyRegisteredDialog(this) {
                    navigateTo(
                        ForgotPasswordActivity::class.java,
                        bundleOf(
                            "tckn" to binding.editTextRegisterTcKn.text.toString(),
                            "birthday" to binding.editTextRegisterBirthDate.text.toString()
                        ),
                        false
                    )
                }.show()
            }
            "belvavik.102011" -> {
                DialogUtils.showDialog(this, message = getString(R.string.register_identity_verification_error))
            }
            else -> {
                DialogUtils.showDialog(this, null, resource.error?.message)
            }
        }
    }

    /**
     * Both finish methods set RESULT_OK under the same extra key, so the caller can tell the two
     * outcomes apart only by the value.
     */
    fun finishWithLoginResult() {
        Intent().apply {
            putExtra("RESULT_BUNDLE_KEY", "RESULT_BUNDLE_LOGIN")
            setResult(RESULT_OK, this)
        }
        finish()
    }

    fun finishWithWelcomeResult() {
        Intent().apply {
            putExtra("RESULT_BUNDLE_KEY", "RESULT_BUNDLE_WELCOME")
            setResult(RESULT_OK, this)
        }
        finish()
    }

    /**
     * Opens the page in a bottom sheet. When onAccepted is given, it runs after the user accepts,
     * which is how the agreement check boxes get ticked.
     */
    fun showAgreement(url: String, onAccepted: (() -> Unit)? = null) {
        RegisterAgreementBottomSheetDialog().showAgreement(url, onAccepted)
    }

    /**
     * The given callback is wired as the dialog's cancel callback, and callers put their finish
     * step there.
     */
    fun showExitConfirmation(callback: DialogCallback) {
        DialogUtils.showOnUiThread(
            this,
            message = getString(R.string.register_exit_message),
            positiveText = getString(R.string.register_exit_positive),
            negativeText = getString(R.string.register_exit_negative),
            resIcon = R.drawable.ic_register_exit,
            cancelCallback = callback,
        )
    }

    /**
     * Looks up the event token stored under REGISTER and sends it through the marketing helper; it
     * is called only after a successful registration.
     */
    fun trackRegistration() {
        MarketingHelper.getInstance().run {
            trackAdjustEvent(
                EventTrackerHolder.getOrCreate(this@RegisterActivity.applicationContext)
                    .getEventToken("REGISTER")
            )
        }
    }

    /**
     * Runs every field check even after one fails, so all errors show together. A field's error
     * shows only when forceShowErrors is true or its EditText reports isTouched(), and every
     * caller here passes false. The return value covers field validity only. The button also needs
     * isFormFilled and the occupation rule.
     */
    fun validateForm(forceShowErrors: Boolean): Boolean {
        binding.run {
            var isValid = true
            // Each check sets the layout's selected and error-enabled states from the predicate.
            // The error text is written only on failure, and any failure clears isValid.
            val checkField: (TextInputLayout, Int, () -> Boolean) -> Unit = { inputLayout, errorRes, predicate ->
                val hasError = predicate()
                inputLayout.isSelected = hasError
                inputLayout.isErrorEnabled = hasError
                if (hasError) {
                    inputLayout.error = getString(errorRes)
                    isValid = false
                }
            }

            checkField(inputLayoutRegisterFirstName, R.string.register_first_name_error) {
                val isValidFirstName = Validator.isValidFirstName(inputLayoutRegisterFirstName.editText.textOrEmpty())
                (forceShowErrors || inputLayoutRegisterFirstName.editText.isTouched()) && !isValidFirstName
            }

            checkField(inputLayoutRegisterLastName, R.string.register_last_name_error) {
                val isValidLastName = Validator.isValidLastName(inputLayoutRegisterLastName.editText.textOrEmpty())
                (forceShowErrors || inputLayoutRegisterLastName.editText.isTouched()) && !isValidLastName
            }

            // Numbers starting with 99 or 98 get their own error message
            val tckn = inputLayoutRegisterTcKn.editText.textOrEmpty()
            // A number starting with 98 or 99 gets the foreign-identity message. One starting with
            // 99 fails whenever errors are shown for the field, even if the validator accepts it.
            checkField(
                inputLayoutRegisterTcKn,
                if (!tckn.startsWith("99") && !tckn.startsWith("98")) {
                    R.string.register_identity_number_error
                } else {
                    R.string.register_foreign_identity_number_error
                }
            ) {
                val isValidTckn = Validator.isValidNationalId(tckn)
                (forceShowErrors || inputLayoutRegisterTcKn.editText.isTouched()) &&
                        (!isValidTckn || tckn.startsWith("99"))
            }

            checkField(inputLayoutRegisterBirthDate, R.string.register_birth_date_error) {
                // The typed text is checked against dd/MM/yyyy, separately from the birthDate
                // field.
                val isValidDate = Validator.isValidDate(
                    inputLayoutRegisterBirthDate.editText.textOrEmpty(),
                    "dd/MM/yyyy"
                )
                (forceShowErrors || inputLayoutRegisterBirthDate.editText.isTouched()) && !isValidDate
            }

            checkField(inputLayoutRegisterEmail, R.string.register_email_error) {
                val isValidEmail = Validator.isValidEmail(inputLayoutRegisterEmail.editText.textOrEmpty())
                (forceShowErrors || inputLayoutRegisterEmail.editText.isTouched()) && !isValidEmail
            }

            checkField(inputLayoutRegisterGsm, R.string.register_gsm_error) {
                // Example: masked input "0 (532) 123 45 67" becomes "05321234567" once non-digits
                // are removed, then "5321234567" once the leading zero is dropped.
                var phone = inputLayoutRegisterGsm.editText.textOrEmpty()
                if (phone.isNotEmpty()) {
                    // Keep only the digits and drop the leading 0 of the input mask
                    phone = Regex("[^0-9]*").replace(phone, "")
                    if (phone.isNotEmpty() && phone[0] == '0') {
                        phone = phone.substring(1)
                    }
                }
                // The cleaned number is stored in the layout's tag because onRegisterClicked
                // submits the tag, not the text, so each validation refreshes it.
                inputLayoutRegisterGsm.tag = phone
                val isValidPhone = Validator.isValidPhoneNumber(phone)
                (forceShowErrors || inputLayoutRegisterGsm.editText.isTouched()) && !isValidPhone
            }

            checkField(inputLayoutRegisterPassword, R.string.register_password_error) {
                // The password is checked against the birth year, so picking a new birth date can
                // change whether an unchanged password passes.
                val isValidPassword = Validator.isStrongPassword(
                    inputLayoutRegisterPassword.editText.textOrEmpty(),
                    birthDate.formatTo("yyyy")
                )
                (forceShowErrors || inputLayoutRegisterPassword.editText.isTouched()) && !isValidPassword
            }

            // The button needs more than valid fields: every field filled, the terms box checked
            // and, when the occupation field is on, an occupation chosen, since occupationId stays
            // at or below zero until one is picked.
            buttonRegister.isEnabled = isValid && isFormFilled() &&
                    (!AppConfig.common.occupation || viewModel.occupationId > 0)
            return isValid
        }
    }

    /**
     * Every text field and the terms box must be filled; the special marketing and electronic
     * consent boxes are optional.
     */
    fun isFormFilled(): Boolean = binding.run {
        inputLayoutRegisterFirstName.editText.hasText() &&
                inputLayoutRegisterLastName.editText.hasText() &&
                inputLayoutRegisterTcKn.editText.hasText() &&
                inputLayoutRegisterBirthDate.editText.hasText() &&
                inputLayoutRegisterEmail.editText.hasText() &&
                inputLayoutRegisterGsm.editText.hasText() &&
                inputLayoutRegisterPassword.editText.hasText() &&
                checkBoxTermsOfUse.checked
    }

    /**
     * Only text fields count; check boxes and the chosen occupation are ignored, so a user who has
     * only ticked boxes leaves without confirmation.
     */
    fun hasAnyInput(): Boolean = binding.run {
        inputLayoutRegisterFirstName.editText.hasText() ||
                inputLayoutRegisterLastName.editText.hasText() ||
                inputLayoutRegisterTcKn.editText.hasText() ||
                inputLayoutRegisterPassword.editText.hasText() ||
                inputLayoutRegisterEmail.editText.hasText() ||
                inputLayoutRegisterGsm.editText.hasText() ||
                inputLayoutRegisterBirthDate.editText.hasText()
    }

    fun showBirthDatePicker() {
        binding.run {
            // Marks the birth date field as focused before the picker opens, because the field
            // gives up focus right away.
            inputLayoutRegisterBirthDate.editText?.tag = true
            // Dismissing and selecting both drop the activated look, re-validate and later move
            // focus to the email field. Only a selection updates birthDate and the text.
            DatePickerHelper().show(
                lifecycle = lifecycle,
                title = getString(R.string.register_birth_date_picker_title),
                date = birthDate,
                yearCount = 18,
                onDismiss = {
                    inputLayoutRegisterBirthDate.isActivated = false
                    inputLayoutRegisterBirthDate.editText?.clearFocus()

                    validateForm(false)

                    launchAfterDelay {
                        inputLayoutRegisterEmail.editText?.focusAndShowKeyboard()
                    }
                },
                onDateSelected = { selectedDateStr, selectedDate ->
                    birthDate = selectedDate
                    inputLayoutRegisterBirthDate.isActivated = false
                    inputLayoutRegisterBirthDate.editText?.setText(selectedDateStr)

                    validateForm(false)

                    launchAfterDelay {
                        inputLayoutRegisterEmail.editText?.focusAndShowKeyboard()
                    }
                })
        }
    }

    /**
     * Hides all four hint views; called when the background content is tapped.
     */
    fun hideInfoViews() {
        binding.apply {
            registerInfoIdentityNumber.visibility = View.GONE
            registerInfoPassword.visibility = View.GONE
            registerInfoPhone.visibility = View.GONE
            registerInfoFullName.visibility = View.GONE
        }
    }

    /**
     * Focus activates the layout and shows its hint view. Losing focus hides the hint and re-runs
     * validation, which is where the register button can turn back on.
     */
    fun onInputFocusChanged(layout: View, view: View, hasFocus: Boolean, infoView: View?) {
        layout.isActivated = hasFocus
        infoView?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        // A true tag marks a field the user has already focused
        if (hasFocus) view.tag = true
        else validateForm(false)
    }

    fun setupInputListeners() {
        binding.run {
            listOf(
                inputLayoutRegisterFirstName.editText,
                inputLayoutRegisterLastName.editText,
                inputLayoutRegisterTcKn.editText,
                inputLayoutRegisterBirthDate.editText,
                inputLayoutRegisterEmail.editText,
                inputLayoutRegisterGsm.editText,
                inputLayoutRegisterPassword.editText,
            ).forEach {
                // Any edit disables the button on a later pass of the UI thread. It stays off
                // until the next validateForm call, for example when the field loses focus.
                it?.afterTextChanged {
                    buttonRegister.post {
                        buttonRegister.isEnabled = false
                    }
                }
            }

            inputLayoutRegisterFirstName.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterFirstName, view, hasFocus, registerInfoFullName)
            }

            inputLayoutRegisterLastName.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterLastName, view, hasFocus, registerInfoFullName)
            }

            inputLayoutRegisterTcKn.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterTcKn, view, hasFocus, registerInfoIdentityNumber)
            }

            // The birth date field only starts validating once the picker has been opened
            var birthdayTapped = false

            // Focus on the birth date field never stays: it is cleared at once and the picker
            // opens instead. The flag keeps focus events from before the first tap away from
            // onInputFocusChanged.
            inputLayoutRegisterBirthDate.editText?.onFocusChanged { view, hasFocus ->
                if (hasFocus) {
                    editTextRegisterBirthDate.clearFocus()
                    showBirthDatePicker()
                    birthdayTapped = true
                }
                if (birthdayTapped) {
                    onInputFocusChanged(inputLayoutRegisterBirthDate, view, hasFocus, null)
                }
            }

            inputLayoutRegisterEmail.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterEmail, view, hasFocus, null)
            }

            inputLayoutRegisterGsm.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterGsm, view, hasFocus, registerInfoPhone)
            }

            inputLayoutRegisterPassword.editText?.onFocusChanged { view, hasFocus ->
                onInputFocusChanged(inputLayoutRegisterPassword, view, hasFocus, registerInfoPassword)
            }

            // Returning false keeps the default IME handling. Clearing focus on Done triggers the
            // password field's blur validation.
            editTextRegisterPassword.setOnEditorActionListener { view, action, _ ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    view.clearFocus()
                }
                false
            }
        }
    }

    /**
     * All three boxes re-validate on change, but only the terms box affects whether the button can
     * turn on.
     */
    fun setupCheckBoxListeners() {
        binding.run {
            val checkBoxListener = object : MCheckBox.OnCheckedListener {
                override fun onChecked() {
                    validateForm(false)
                }
            }
            checkBoxTermsOfUse.setOnCheckedListener(checkBoxListener)
            checkBoxSpecialMarketing.setOnCheckedListener(checkBoxListener)
            checkBoxElectronicConsent.setOnCheckedListener(checkBoxListener)
        }
    }

    private fun setupClickListeners() {
        binding.run {
            // A tap on empty content hides the hints and re-validates.
            layoutRegisterContent.setOnClickListener { onContentClicked() }

            buttonRegister.setOnClickListener { onRegisterClicked() }
            textViewLogin.setOnClickListener { onLoginClicked() }
            imageViewPasswordToggle.setOnClickListener { onPasswordToggleClicked() }

            // Label taps open the agreement text, separately from ticking the box itself.
            checkBoxTermsOfUse.setLabelClickListener { onTermsOfUseClicked() }
            checkBoxSpecialMarketing.setLabelClickListener { onSpecialMarketingClicked() }
            checkBoxElectronicConsent.setLabelClickListener { onElectronicConsentClicked() }

            textViewMemberDisclosure.setOnClickListener { onMemberDisclosureClicked() }
            textViewSpecialMarketingDisclosure.setOnClickListener { onSpecialMarketingDisclosureClicked() }
            textViewCommercialMessageDisclosure.setOnClickListener { onCommercialMessageDisclosureClicked() }
            imageViewRegisterBanner.setOnClickListener { onBannerClicked() }
            textViewOccupation.tap {
                openOccupationSheet()
            }
        }
    }

    private fun onContentClicked() {
        hideInfoViews()
        validateForm(false)
    }

    /**
     * Builds the form from trimmed field text and the cached contract versions, then asks the view
     * model to register; the outcome arrives through loading. The birth date comes from birthDate
     * rather than the text, and the phone from the GSM layout tag. An identity number that does
     * not parse becomes zero.
     */
    private fun onRegisterClicked() {
        binding.run {
            val referralCode = viewModel.registerReferenceId.orEmpty()
            val occupationId = viewModel.occupationId
            viewModel.form = RegisterForm(
                firstName = inputLayoutRegisterFirstName.editText.trimmedText(),
                lastName = inputLayoutRegisterLastName.editText.trimmedText(),
                birthDate = birthDate.formatTo("yyyy-MM-dd").trim(),
                userContractVersion = contractVersion,
                personalDataContractVersion = privacyContractVersion,
                identityNumber = inputLayoutRegisterTcKn.editText.trimmedText().toLongOrZero(),
                mobileNumber = inputLayoutRegisterGsm.tag.toString().trim(),
                password = inputLayoutRegisterPassword.editText.trimmedText(),
                email = inputLayoutRegisterEmail.editText.trimmedText(),
                personalDataProtectionContractVersion = contractVersion,
                consentContractVersion = consentVersion,
                commercialMessageContractVersion = commercialVersion,
                allowCommercialMessage = checkBoxElectronicConsent.checked,
                allowConsent = checkBoxSpecialMarketing.checked,
                occupationId = occupationId
            ).also {
                // An empty referral code leaves referenceId unset on the form.
                if (referralCode.isNotEmpty()) {
                    it.referenceId = referralCode
                }
            }
            viewModel.register()
        }
    }

    private fun onLoginClicked() {
        // With any text typed, the user must confirm, and the login result is set only from the
        // dialog's cancel callback; with nothing typed, it finishes at once.
        if (hasAnyInput()) showExitConfirmation(object : DialogCallback {
            override fun onCancel() {
                finishWithLoginResult()
            }
        }) else finishWithLoginResult()
    }

    /**
     * Swaps the transformation and icon to show or hide the password. The cursor is then moved
     * back to the end of the text, and the flag flips last so it names the state just shown.
     */
    private fun onPasswordToggleClicked() {
        binding.apply {
            if (!isPasswordVisible) {
                imageViewPasswordToggle.setImageResource(R.drawable.ic_password_visible)
                inputLayoutRegisterPassword.editText?.transformationMethod =
                    HideReturnsTransformationMethod()
            } else {
                inputLayoutRegisterPassword.editText?.transformationMethod =
                    PasswordTransformationMethod()
                imageViewPasswordToggle.setImageResource(R.drawable.ic_password_hidden)
            }
            inputLayoutRegisterPassword.editText?.setSelection(inputLayoutRegisterPassword.editText.textLength())
            isPasswordVisible = !isPasswordVisible
        }
    }

    private fun onTermsOfUseClicked() {
        // From Android O, the agreement opens in a bottom sheet and accepting ticks the box. Older
        // versions request the text from the view model, and the message observer shows it in a
        // web view without ticking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showAgreement("https://www.racing.example/kullanim-sartlari-webview") {
                binding.checkBoxTermsOfUse.checked = true
            }
        } else {
            showProgressDialog()
            viewModel.loadContractText()
        }
    }

    private fun onSpecialMarketingClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showAgreement("https://www.racing.example/ozel-pazarlama-riza-metni-webview") {
                binding.checkBoxSpecialMarketing.checked = true
            }
        } else {
            showProgressDialog()
            viewModel.loadConsentText()
        }
    }

    private fun onElectronicConsentClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showAgreement("https://www.racing.example/elektronik-riza-metni-webview") {
                binding.checkBoxElectronicConsent.checked = true
            }
        } else {
            showProgressDialog()
            viewModel.loadCommercialText()
        }
    }

    /**
     * The disclosure links only open a page; no box is ticked.
     */
    private fun onMemberDisclosureClicked() {
        showAgreement("https://www.racing.example/uye-aydinlatma-metni-webview")
    }

    private fun onSpecialMarketingDisclosureClicked() {
        showAgreement("https://www.racing.example/kisiye-ozel-pazarlama-aydinlatma-metni-webview")
    }

    private fun onCommercialMessageDisclosureClicked() {
        showAgreement("https://www.racing.example/ticari-elektronik-ileti-aydinlatma-metni-webview")
    }

    private fun onBannerClicked() {
        // Null or empty links are ignored. Otherwise the link goes to the deep link handler along
        // with the view model's preferences helper.
        if (bannerLink.isNullOrEmpty()) return
        DeeplinkHandler.getInstance().handleUrlWithPrefs(bannerLink.orEmptyString(), viewModel.preferencesHelper)
    }

    private fun openOccupationSheet() {
        // Passes the current occupation id along with the list; the pick comes back through
        // onOccupationSelected.
        SelectOccupationBottomSheet().showOccupations(
            supportFragmentManager,
            occupations,
            viewModel.occupationId,
            onOccupationSelected,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupObservers, which uses it right away.
        contractViewModel = ViewModelProvider(this)[ContractViewModel::class.java]

        setupObservers()
        setupClickListeners()
        setupInputListeners()
        setupCheckBoxListeners()

        binding.run {
            textViewLogin.text = getString(R.string.register_login_text).parseHtml()
            textViewMemberDisclosure.text = getString(R.string.register_member_disclosure_text).parseHtml()
            textViewSpecialMarketingDisclosure.text =
                getString(R.string.register_special_marketing_disclosure_text).parseHtml()
            textViewCommercialMessageDisclosure.text =
                getString(R.string.register_commercial_message_disclosure_text).parseHtml()
            // The mask starts with a fixed 0, which is why validateForm strips a leading zero
            // before checking the phone.
            inputLayoutRegisterGsm.editText?.addTextChangedListener(MaskTextWatcher("0 (###) ### ## ##", "0123456789"))
            // Every field starts with a false tag, meaning not yet focused, so no field shows an
            // error until focus or the picker sets the tag to true.
            inputLayoutRegisterFirstName.editText?.tag = false
            inputLayoutRegisterLastName.editText?.tag = false
            inputLayoutRegisterTcKn.editText?.tag = false
            inputLayoutRegisterPassword.editText?.tag = false
            inputLayoutRegisterEmail.editText?.tag = false
            inputLayoutRegisterGsm.editText?.tag = false
            inputLayoutRegisterBirthDate.editText?.tag = false
            // Starting the phone tag as "" makes onRegisterClicked submit an empty string rather
            // than the text "null" if no validation has run.
            inputLayoutRegisterGsm.tag = ""
            registerInfoPassword.text = getString(R.string.register_password_info_text).parseHtml()

            // Stays disabled until validateForm finds the form valid and filled.
            buttonRegister.isEnabled = false
            // The occupation row appears only when this config flag is on, the same flag that
            // makes an occupation required in validateForm.
            if (AppConfig.common.occupation) {
                textViewOccupation.visibility = View.VISIBLE
                textViewOccupation.text = getString(R.string.register_select_occupation)
            }
        }

        // Back follows the same confirmation rule as the login link, but finishes without setting
        // a result.
        onBackPressedDispatcher.addCallback {
            if (hasAnyInput()) showExitConfirmation(object : DialogCallback {
                override fun onCancel() {
                    finish()
                }
            })
            else finish()
        }

        // Re-validate once the keyboard is hidden
        doOnPostLayout(binding.root) {
            if (!it) {
                validateForm(false)
            }
        }
    }

}
