/*
 * Shows and edits the signed-in user's profile form using two view models: a profile view model
 * that holds form state and loads detail and occupations, and the base class's user view model
 * that sends the SMS and activates the phone. onCreate must create the profile view model before
 * the observers, the SMS dialog and the click listeners read its userDetailHolder. Loaded detail
 * goes from LiveData into the global member and the binding. Phone edits and activation results
 * decide whether cancelButton or secondLabel is shown.
 */
package com.belvavik.android.presentation.ui.profile.settings.userinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.ViewModelProvider
import app.dialog.base.DialogAction
import callbacks.SmsValidationListener
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.OccupationDto
import com.belvavik.android.presentation.ui.authentication.occupation.SelectOccupationBottomSheet
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment
import app.support2.AppConfig
import app.databinding.FormBinding4
import dialogs.SmsValidationDialog
import app.util2.handleResultWithDialog
import app.util2.handleSuccessOrLoading
import app.util2.orFalse
import app.util2.removeSpaces
import app.util2.ViewExtensions.setDebouncedClickListener
import app.util2.toHtmlSpanned
import app.network.DataState
import app.profile.ProfileViewModel
import resources.R
import app.support.DialogHelper
import app.support.InputValidator
import app.support.SyncTextWatcher
import user.UserViewModel

/**
 * The generic arguments give the base class its view model type and binding type, so viewModel
 * there is the UserViewModel.
 */
class UserInformationActivity :
    UserInformationBaseActivity<UserViewModel, FormBinding4>(UserViewModel::class.java) {

    /**
     * When true, a detail result updates only the verification views and does not rebind the
     * form's model.
     */
    private var skipRefresh: Boolean = false
    private lateinit var settingsViewModel: ProfileViewModel
    /**
     * Set by the phone actions callback. After that, reloaded detail no longer overwrites the
     * holder, so the user's current edits survive the reload.
     */
    private var phoneVerificationSkipped: Boolean = false

    /**
     * Filled by the occupations observer and handed to the bottom sheet. It stays empty until a
     * list arrives.
     */
    private var occupations: List<OccupationDto> = emptyList()

    /**
     * Writes the chosen title into the holder and also sets it on firstLabel directly.
     */
    private val onOccupationSelected: (OccupationDto) -> Unit = { selectedOccupation ->
        settingsViewModel.userDetailHolder.setOccupationTitle(selectedOccupation.title)
        binding.firstLabel.text = selectedOccupation.title
    }

    override fun inflateBinding(inflater: LayoutInflater): FormBinding4 = FormBinding4.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This order matters because initViewModel assigns the lateinit settingsViewModel, which
        // the observers, the SMS dialog callback and the click listeners all read.
        initViewModel()
        observeViewModel()
        initSmsValidationDialog()

        // Telefon numarası için SyncTextWatcher
        binding.passwordLayout.editText?.addTextChangedListener(SyncTextWatcher("0 (###) ### ## ##", "0123456789"))

        binding.titleText.text = getString(R.string.user_information_note).toHtmlSpanned()

        // E-posta doğrulama için TextWatcher
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming means leading or trailing spaces do not fail validation. If the
                // Editable is null, the text "null" is what gets checked.
                val isValid = InputValidator.isValidEmail(s?.trim().toString())
                settingsViewModel.userDetailHolder.setEmailValid(isValid)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        setupClickListeners()

        // Occupation support is a config switch. The progress dialog shown here is hidden by the
        // occupations observer when a list arrives.
        if (AppConfig.common.occupation) {
            showProgressDialog()
            settingsViewModel.loadOccupations()
        }
    }

    /**
     * Created in initSmsValidationDialog during onCreate, before the phone and activation
     * observers can call it.
     */
    private lateinit var smsValidationDialog: SmsValidationDialog

    private fun initSmsValidationDialog() {

        // SMS Validation Dialog başlat
        smsValidationDialog = SmsValidationDialog(this, object : SmsValidationListener {
            override fun onResult(code: Int, activationCode: String) {
                // A result code of 0 submits the entered activation code with the holder's number.
                // Any other code calls checkPhone with that number instead.
                if (code == 0) {
                    val mobileNumber = settingsViewModel.userDetailHolder.mobileNumber
                    viewModel.activate(mobileNumber, activationCode)
                } else {
                    val mobileNumber = settingsViewModel.userDetailHolder.mobileNumber
                    viewModel.checkPhone(mobileNumber)
                }
            }
        })
    }

    /**
     * secondLabel shows only when the typed number is valid, equals the member's stored number and
     * that number is flagged verified. For example, if the user changes one digit of a verified
     * number, the numbers differ and cancelButton is shown and enabled. An invalid number leaves
     * cancelButton visible but disabled.
     */
    private fun updateVerificationViews() {
        val isVerified = BelvavikApp.member?.mobileNumberVerified.orFalse()
        val currentVerifiedNumber = BelvavikApp.member?.mobileNumber
        val currentNumber = settingsViewModel.userDetailHolder.mobileNumber
        val isValidNumber = InputValidator.isValidPhoneNumber(currentNumber)

        binding.apply {
            // Both views are reset first, so every branch starts with cancelButton visible and
            // secondLabel hidden.
            secondLabel.visibility = GONE
            cancelButton.visibility = VISIBLE

            if (isValidNumber) {
                when {
                    currentVerifiedNumber == currentNumber && isVerified -> {
                        cancelButton.visibility = GONE
                        secondLabel.visibility = VISIBLE
                    }

                    else -> {
                        cancelButton.visibility = VISIBLE
                    }
                }
                cancelButton.isEnabled = true
            } else {
                cancelButton.isEnabled = false
            }
        }
    }

    /**
     * İlgili ViewModel örneğini alır
     */
    private fun initViewModel() {
        // Scoped to this activity, so the same instance is returned across configuration changes.
        settingsViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        binding.setListener(settingsViewModel)
        settingsViewModel.userDetailHolder.setMobileNumber(null)
        // A lifecycle owner is needed for LiveData used in the layout's bindings to update the
        // views.
        binding.lifecycleOwner = this
        settingsViewModel.loadUserDetail()
    }

    /**
     * Tıklama olaylarını ayarlar
     */
    private fun setupClickListeners() {
        binding.apply {
            cancelButton.setOnClickListener {
                // Passes the number without spaces. The callback reloads detail with
                // phoneVerificationSkipped set, so the holder keeps the current edits.
                PhoneNumberActionsDialogFragment.show(
                    settingsViewModel.userDetailHolder.mobileNumber.removeSpaces()
                ) {
                    skipRefresh = false
                    phoneVerificationSkipped = true
                    settingsViewModel.loadUserDetail()
                }
            }

            submitButton.setOnClickListener {
                settingsViewModel.submitUserInfo()
            }

            if (AppConfig.common.occupation) {
                firstLabel.visibility = VISIBLE

                firstLabel.setDebouncedClickListener {
                    val selectedId = settingsViewModel.getSelectedOccupationId()
                    SelectOccupationBottomSheet().also {
                        it.showOccupations(supportFragmentManager, occupations, selectedId, onOccupationSelected)
                    }
                }
            }
        }
    }

    /**
     * İlgili ViewModel'in LiveData'larını gözler
     */
    private fun observeViewModel() {
        settingsViewModel.apply {
            loadUserDetail()

            // Drops any observers this activity already registered, so the handler below is the
            // only one.
            userDetailResult.removeObservers(this@UserInformationActivity)
            userDetailResult.observe(this@UserInformationActivity) { result ->
                result.handleSuccessOrLoading { _ ->
                    BelvavikApp.member?.userProfile = result.data
                    BelvavikApp.member?.let {

                        binding.apply {
                            // Here visibility follows only the loaded verification flag.
                            // updateVerificationViews also compares the numbers while the user
                            // types.
                            cancelButton.visibility = if (!it.mobileNumberVerified) VISIBLE else GONE
                            secondLabel.visibility = if (it.mobileNumberVerified) VISIBLE else GONE
                            cancelButton.isEnabled = !it.mobileNumberVerified
                            if (!skipRefresh) {
                                setModel(userDetailHolder)
                                executePendingBindings()

                                // After the phone actions flow, the holder keeps its values
                                // instead of being reset from the response.
                                if (!phoneVerificationSkipped) {
                                    result.data?.let { userDetailHolder.setDetail(it) }
                                }

                                firstRow.visibility = VISIBLE
                            }
                        }
                    }
                }
            }

            // An empty list is reported as a failure. occupations is still replaced, so the bottom
            // sheet gets an empty list.
            getOccupations().observe(this@UserInformationActivity) { occupationsList ->
                hideProgressDialog()
                occupations = occupationsList
                if (occupationsList.isEmpty()) {
                    DialogHelper.showWithDefaults(
                        this@UserInformationActivity,
                        message = "Meslek bilgisi listesi alınamadı.",
                        buttonText = getString(R.string.btn_ok)
                    )
                }
            }

            // This is the base class's UserViewModel, which is separate from settingsViewModel.
            with(viewModel) {

                // SMS gönderme sonucu işle
                phoneLiveData.observe(this@UserInformationActivity) { result ->
                    result.handleResultWithDialog {
                        // Tells the open SMS dialog that the code was sent.
                        smsValidationDialog.onSmsSent()
                    }
                }

                // Telefon doğrulama sonucu işle
                activationLiveData.observe(this@UserInformationActivity) { result ->
                    result.handleResultWithDialog {
                        DialogHelper.showWithDefaults(
                            this@UserInformationActivity,
                            message = getString(R.string.phone_number_verified)
                        )
                        // The typed number is marked verified on the global member before
                        // updateVerificationViews runs, so its comparison matches and secondLabel
                        // appears.
                        BelvavikApp.member?.mobileNumber = settingsViewModel.userDetailHolder.mobileNumber
                        BelvavikApp.member?.mobileNumberVerified = true
                        updateVerificationViews() // Doğrulanan numaraya göre görünümleri güncelle
                        skipRefresh = false
                        // Reloading lets the loaded flag replace the local one. The SMS dialog is
                        // closed last.
                        settingsViewModel.loadUserDetail()
                        smsValidationDialog.dismiss()
                    }
                }
            }

            // This watcher is added alongside the formatting watcher from onCreate, so every edit
            // reruns the verification view logic.
            binding.passwordLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateVerificationViews()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            userInfoResult.observe(this@UserInformationActivity) { result ->
                when (result.status) {
                    // The SUCCESS dialog's button finishes the activity through
                    // FinishActivityCallback. ERROR only shows a message, and any other status
                    // does nothing.
                    DataState.Status.SUCCESS -> DialogHelper.showWithDefaults(
                        this@UserInformationActivity,
                        message = result.message ?: "Bilgileriniz güncellendi.",
                        buttonText = getString(R.string.btn_ok),
                        iconRes = R.drawable.ic_success,
                        positiveCallback = FinishActivityCallback(this@UserInformationActivity)
                    )
                    DataState.Status.ERROR -> DialogHelper.showWithDefaults(
                        this@UserInformationActivity,
                        message = result.error?.message ?: "İşlem başarısız.",
                        buttonText = getString(R.string.btn_ok)
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Holds the activity and finishes it when the dialog's action fires.
     */
    private class FinishActivityCallback(private val activity: UserInformationActivity) : DialogAction {
        override fun onAction() = activity.finish()
    }

}
