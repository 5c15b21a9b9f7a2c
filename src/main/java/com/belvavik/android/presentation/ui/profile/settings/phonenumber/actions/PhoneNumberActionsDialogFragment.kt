/*
 * Dialog that offers to send a verification code to the user's phone number or to change that
 * number. The number and the success callback live in the companion, so show stores them before
 * creating the fragment, and every instance reads the same values. If no number is stored, the
 * dialog loads the user and takes the first number from the result. Sending calls checkPhone, and
 * a successful result opens the validation dialog. The other button opens the update dialog. Both
 * paths pass the stored callback on and dismiss this dialog.
 */
package com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment
import app.databinding.DialogBinding
import app.network.DataState
import user.UserViewModel
import app.util2.formatPhone
import app.util2.normalizePhone
import app.util2.onSuccessOrError

class PhoneNumberActionsDialogFragment : Hilt_PhoneNumberActionsDialogFragment() {
    companion object {
        private var phoneNumber: String? = null
        private var onSuccessCallback: (() -> Unit)? = null

        fun storePhoneNumber(number: String?) {
            phoneNumber = number
        }

        fun storeCallback(callback: (() -> Unit)?) {
            onSuccessCallback = callback
        }

        /**
         * The number and callback are stored even when there is no current activity. In that case
         * nothing is shown, and the values stay in the companion until they are overwritten.
         */
        fun show(number: String?, callback: (() -> Unit)?) {
            storePhoneNumber(number)
            storeCallback(callback)
            val activity = BelvavikApp.currentActivity ?: return
            showFragment(PhoneNumberActionsDialogFragment(), activity.supportFragmentManager)
        }

        private fun showFragment(fragment: PhoneNumberActionsDialogFragment, manager: FragmentManager) {
            fragment.showDialog(manager)
        }

        private fun handleCodeState(fragment: PhoneNumberActionsDialogFragment, state: DataState<*>) {
            // Only a success goes on to validation; a failed code request shows its error
            // (onSuccessOrError) and keeps the user on this dialog.
            state.onSuccessOrError { navigateToValidation(fragment) }
        }

        private fun navigateToValidation(fragment: PhoneNumberActionsDialogFragment) {
            PhoneNumberValidationDialogFragment.show(
                phoneNumber = phoneNumber,
                onVerified = onSuccessCallback
            )
            fragment.dismiss()
        }

        private fun onChangeNumberClick(fragment: PhoneNumberActionsDialogFragment, view: View) {
            PhoneNumberUpdateDialogFragment.show(
                number = phoneNumber,
                completion = onSuccessCallback
            )
            fragment.dismiss()
        }

        private fun handleNumbersState(fragment: PhoneNumberActionsDialogFragment, state: DataState<*>) {
            state.onSuccessOrError { numbers -> onNumbersLoaded(fragment, numbers as List<String>?) }
        }

        private fun onNumbersLoaded(fragment: PhoneNumberActionsDialogFragment, numbers: List<String>?) {
            // An empty or null list yields null here, which is passed to normalizePhone; its
            // return value is what gets stored.
            val number = numbers?.getOrNull(0)
            storePhoneNumber(number.normalizePhone())
            fragment.showPhoneNumber()
        }

        private fun onSendClick(fragment: PhoneNumberActionsDialogFragment, view: View) {
            // With no stored number the tap does nothing. Otherwise the result arrives through
            // phoneLiveData and handleCodeState.
            phoneNumber?.let { fragment.viewModel.checkPhone(it) }
        }
    }

    private lateinit var binding: DialogBinding
    val viewModel by viewModels<UserViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
        observeViewModel()
        setupClickListeners()
    }

    fun setupDialog() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps do not close the dialog; the two button paths dismiss it
        // after opening the next dialog.
        isCancelable = false
        // A number stored by show is displayed directly. Otherwise loadUser runs, and
        // onNumbersLoaded stores and displays the first number once userLiveData delivers it.
        if (phoneNumber != null) showPhoneNumber() else viewModel.loadUser()
    }

    private fun observeViewModel() {
        viewModel.phoneLiveData.observe(viewLifecycleOwner) { state ->
            handleCodeState(this, state)
        }
        viewModel.userLiveData.observe(viewLifecycleOwner) { state ->
            handleNumbersState(this, state)
        }
    }

    fun showPhoneNumber() {
        // A null number sets the message text to null.
        binding.messageText.text = phoneNumber?.formatPhone("0 (###) ### ## ##")
    }

    fun showDialog(manager: FragmentManager) {
        // Returns early when this instance is already added, so a repeated call does not add the
        // same fragment twice.
        if (isAdded) return
        show(manager, "PhoneNumberActionsDialogFragment")
    }

    private fun setupClickListeners() {
        binding.positiveButton.setOnClickListener { onSendClick(this, it) }
        binding.negativeButton.setOnClickListener { onChangeNumberClick(this, it) }
    }
}
