/*
 * Shows a dialog where the user types a new phone number into a masked field, then hands off to
 * the next phone-number dialog. The companion object's show() stores the number, the mode flag and
 * the callback in companion fields before the fragment is created, and the instance reads them
 * back later. The text watcher sets rawPhone once the input fills the mask, and the confirm click
 * turns it into phoneNumber. Both buttons end in dismiss(), which opens either the validation
 * dialog or the actions dialog with the current phoneNumber.
 */
package com.belvavik.android.presentation.ui.profile.settings.phonenumber.update

import app.alleto.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InputFormBinding2 as InputFormBinding
import app.di.ResourceIdsE
import app.support.SyncTextWatcher
import app.support.UiHelper
import app.util2.applyMask
import app.util2.orDefault
import app.util2.toDisplayText
import app.util2.toRawText

@AndroidEntryPoint
class PhoneNumberUpdateDialogFragment : Hilt_PhoneNumberUpdateDialogFragment() {

    /**
     * These fields are shared by every instance, so each call to show() replaces the number, flag
     * and callback set by the one before.
     */
    companion object {
        var phoneNumber: String? = null
        var fromValidation = false
        var callback: (() -> Unit)? = null

        fun show(
            number: String?,
            fromValidation: Boolean = false,
            completion: (() -> (Unit))? = null
        ) {
            phoneNumber = number
            this.fromValidation = fromValidation
            callback = completion

            // With no current activity nothing is shown, but the companion fields have already
            // been overwritten.
            BelvavikApp.currentActivity?.let {
                PhoneNumberUpdateDialogFragment().showIfNotAdded(it.supportFragmentManager)
            }
        }
    }

    lateinit var binding: InputFormBinding

    private var rawPhone: String? = null

    private fun showIfNotAdded(manager: FragmentManager) {
        if (!this.isAdded) {
            show(manager, "PhoneNumberUpdateDialogFragment")
        }
    }

    private fun bindInputListeners() {
        binding.apply {
            editTextPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher(binding, this@PhoneNumberUpdateDialogFragment))

            secondaryButton.setOnClickListener {
                // If the input never filled the mask, rawPhone is null and phoneNumber keeps the
                // value given to show().
                if (!rawPhone.isNullOrEmpty()) {
                    // Keep digits only and drop the leading trunk zero
                    var digits = rawPhone?.replace(Regex("[^0-9]*"), "").orDefault()
                    if (digits.isNotEmpty() && digits[0] == '0') {
                        digits = digits.substring(1)
                    }
                    phoneNumber = digits
                }
                Analytics.logEventWithParams("phone_verified")
                dismiss()
            }
            // This still goes through dismiss(), so the next dialog opens with phoneNumber
            // unchanged.
            primaryButton.setOnClickListener { dismiss() }
        }
    }


    private fun setupViews() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        isCancelable = true

        binding.run {
            // The current number is shown formatted with the same mask used for input.
            errorText.text = phoneNumber?.applyMask("0 (###) ### ## ##")
            labelText.text = UiHelper.getStringRes(ResourceIdsE.updatePhoneLabel).toDisplayText()
            inputLayout.editText?.addTextChangedListener(SyncTextWatcher("0 (###) ### ## ##", "0123456789"))
        }
    }

    /**
     * The callback is passed on to the next dialog rather than called here.
     */
    override fun dismiss() {
        if (fromValidation)
            PhoneNumberValidationDialogFragment.show(phoneNumber, true, callback)
        else
            PhoneNumberActionsDialogFragment.show(phoneNumber, callback)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InputFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        bindInputListeners()
    }

    class PhoneNumberTextWatcher(
        private val binding: InputFormBinding, private val fragment: PhoneNumberUpdateDialogFragment
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // 17 is the length of the mask "0 (###) ### ## ##", so the button is enabled only for
            // a complete number.
            binding.secondaryButton.isEnabled = s?.length == 17

            // After a shorter edit, rawPhone keeps its last complete value, but the disabled
            // button keeps it from being used.
            if (s?.length == 17)
                fragment.rawPhone = s.toString().toRawText()

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

}
