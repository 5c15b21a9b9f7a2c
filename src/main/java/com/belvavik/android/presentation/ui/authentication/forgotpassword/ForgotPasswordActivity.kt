/*
 * Runs the forgot-password flow in two steps. First, a national ID and a birthday fetch the
 * available reset choices. Then picking one choice sends the reset request itself. Intent extras
 * can prefill both fields and seed selectedDate, which the date picker opens on and the final
 * request sends as the birthday. resetResult drives the choice list and the progress dialog, while
 * events carries the outcome of the reset and closes the screen once its dialog is acknowledged.
 */
package com.belvavik.android.presentation.ui.authentication.forgotpassword

import dialogs.DatePickerHelper
import app.listeners.CodeOptionListener
import app.dialog.base.DialogAction
import android.os.Bundle
import android.util.Log
import android.view.View
import app.databinding.ResetPasswordBaseBinding
import app.di.ResourceIdsE
import app.network.DataState
import app.support.DialogHelper
import app.support.InputValidator
import app.util2.formatDate
import app.support.UiHelper.showError
import app.util2.handleResultAll
import resetpassword.ResetPasswordViewModel as ForgotPasswordViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.user.ResetPasswordChoiceDto
import android.view.LayoutInflater
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ForgotPasswordActivity : ForgotPasswordHiltBase<ResetPasswordBaseBinding, ForgotPasswordViewModel>(
    ForgotPasswordViewModel::class.java
) {
    var tckn: String? = null
    var birthday: String? = null
    /**
     * Built on the first showDatePicker call and reused afterwards, so one picker serves the whole
     * activity instance.
     */
    val datePicker by lazy { createDatePicker() }
    /**
     * Until a date is picked or submitted this stays at the app's current date, which is also where
     * the picker opens.
     */
    var selectedDate = BelvavikApp.currentDate

    private fun createDatePicker() = DatePickerHelper()

    override fun inflateBinding(inflater: LayoutInflater): ResetPasswordBaseBinding {
        return ResetPasswordBaseBinding.inflate(inflater)
    }

    private fun bindLayout() {
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
    }

    fun setupClickListeners() {
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        binding.containerLayout.setOnClickListener { onDateFieldClick(it) }
    }

    private fun observeViewModel() {
        viewModel.resetResult().observe(this) { state -> handleResult(state) }
        viewModel.events().observe(this) { state -> handleEvent(state!!) }
    }

    /**
     * Missing keys become empty strings. The birthday is shown in emailInput and parsed as
     * dd/MM/yyyy, and only a successful parse replaces selectedDate. For example, "31/12/1990"
     * moves the picker to that day, while "" leaves it at the current date.
     */
    private fun readIntentExtras() {
        intent.extras?.also { p ->
            tckn = p.getString("tckn", "")
            birthday = p.getString("birthday", "")

            binding.codeInput.setText(tckn)
            binding.emailInput.setText(birthday)
            runCatching { SimpleDateFormat("dd/MM/yyyy").parse(birthday) }.getOrNull()?.let { selectedDate = it }
        }
    }

    private fun handleResult(state: DataState<*>?) {
        // A SUCCESS with null data is reported as an error. SUCCESS and ERROR both hide the
        // progress dialog shown on LOADING, RESET does nothing, and a null state shows a fixed
        // generic message.
        when (state?.status) {
            DataState.Status.SUCCESS -> {
                val data = state.data as ResetPasswordChoiceDto?
                data?.also { showResetChoices(it) } ?: showError(state.error)

                hideProgressDialog()
            }

            DataState.Status.ERROR -> {
                showError(state.error)

                hideProgressDialog()
            }

            DataState.Status.LOADING -> {
                showProgressDialog()
            }

            DataState.Status.RESET -> {}

            null -> DialogHelper.showDialog(
                activity = this,
                message = "Bilinmeyen bir hata oluştu.",
            )
        }
    }

    /**
     * The events stream reaches this handler, and its dialog finishes the activity once
     * acknowledged.
     */
    private fun handleEvent(state: DataState<*>) {
        state.handleResultAll { data ->
            showResultMessage(state, data)
        }
    }

    private fun showResultMessage(state: DataState<*>?, @Suppress("UNUSED_PARAMETER") data: Any?) {
        DialogHelper.showDialog(
            activity = this,
            message = state?.message,
            action = object : DialogAction {
                override fun onAction() {
                    finish()
                }
            }
        )
    }

    /**
     * Keeps the picked Date for later requests and writes its formatted text into emailInput,
     * which validation and submission read as the birthday.
     */
    private fun onDateSelected(selectedDateStr: String, selectedDate: Date) {
        this.selectedDate = selectedDate
        binding.emailInput.setText(selectedDateStr)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        bindLayout()
        setupClickListeners()
        readIntentExtras()
        observeViewModel()
    }

    /**
     * Checks the national ID in codeInput before the birthday text in emailInput, and returns the
     * first failing message. An empty string means both checks passed.
     */
    private fun validateInput(): String {
        val inputValidator = InputValidator

        return when {
            !inputValidator.isValidNationalId(
                binding.codeInput.text.toString()
            ) -> resources.getString(
                ResourceIdsE.nationalIdInvalid
            )

            !inputValidator.isValidDate(
                input = binding.emailInput.text.toString(),
                mask = "dd/MM/yyyy",
            ) -> resources.getString(ResourceIdsE.birthdayInvalid)

            else -> ""
        }
    }

    private fun onSubmitClick(view: View) {
        submitResetRequest()
    }

    private fun onDateFieldClick(view: View) {
        showDatePicker()
    }

    /**
     * On valid input, the birthday text is parsed again, formatted for the fetch call and stored
     * in selectedDate, so a typed date also becomes what the picker and the later reset use. A
     * ParseException is only logged, and no request is sent. On invalid input, the message is
     * shown as a ServiceErrorModel and the progress dialog is hidden.
     */
    fun submitResetRequest() {
        val validationMessage = validateInput()
        if (validationMessage.isEmpty()) {
            try {
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val date = sdf.parse(binding.emailInput.text.toString())

                val dob = date.formatDate()
                selectedDate = date
                val tckn = binding.codeInput.text.toString()

                viewModel.fetchResetChoices(tckn, dob!!)
            } catch (e: ParseException) {
                Log.e("sample-app.example", Log.getStackTraceString(e))
            }
        } else {
            showError(ServiceErrorModel(validationMessage))

            hideProgressDialog()
        }
    }

    /**
     * The picker opens on selectedDate, is tied to the activity lifecycle, and hands its result to
     * onDateSelected.
     */
    fun showDatePicker() {
        val title = getString(ResourceIdsE.birthdayPickerTitle)

        datePicker.show(
            lifecycle = lifecycle,
            title = title,
            date = selectedDate,
            yearCount = 18,
        ) { formatted, date ->
            onDateSelected(formatted, date)
        }
    }

    /**
     * Hides the keyboard, then fills codeOptionView with the returned choices. Each selection
     * triggers a reset to that destination.
     */
    fun showResetChoices(
        data: ResetPasswordChoiceDto,
    ) {
        hideSoftKeyboard()

        binding.codeOptionView.bind(
            data, object : CodeOptionListener {
                override fun onOptionSelected(obj: String) {
                    // This sends selectedDate, which holds the birthday validated and parsed from
                    // the typed text when the request was submitted.
                    val dob = selectedDate
                    // The national ID is read when an option is chosen, so it reflects the field's
                    // current text rather than the value submitted earlier.
                    val tckn = binding.codeInput.text
                        .toString()
                    viewModel.resetPassword(
                        destination = obj,
                        tckn = tckn,
                        birthday = dob,
                    )
                }
            }
        )
    }
}
