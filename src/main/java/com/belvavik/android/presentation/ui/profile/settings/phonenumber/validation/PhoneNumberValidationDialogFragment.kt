/*
 * Shows a dialog that takes a four-character code for a phone number, runs a two-minute countdown,
 * and lets the user submit the code, ask for a new one or go back to editing the number. The
 * companion's show stores the number, the countdown flag and the callback in static fields before
 * it creates the fragment, and the instance reads them during setup. Text input enables the
 * confirm button, clicks call the UserViewModel, and three LiveData observers turn the results
 * into screen states. The confirm button's label works as the state that decides what the next
 * click does.
 */
package com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment
import app.databinding.PinEntryBinding
import app.dialog.base.DialogAction
import app.network.DataState
import app.di.ColorRes
import app.di.DrawableRes
import res.StringRes
import app.support.DialogHelper
import app.support.UiHelper.getFormattedString
import app.support.UiHelper.getStringRes
import app.support.UiHelper.showError
import app.util2.applyMask
import app.util2.TextUtils2.normalize
import app.util2.onSuccessOrError
import app.util2.toHtmlSpanned
import user.UserViewModel
import java.util.concurrent.TimeUnit

class PhoneNumberValidationDialogFragment : Hilt_PhoneNumberValidationDialogFragment() {

    private val viewModel: UserViewModel by viewModels()
    private lateinit var binding: PinEntryBinding

    /**
     * Set only when the field reaches MAX_PIN_LENGTH and kept when the field later shrinks; the
     * confirm button is disabled while the entry is short, so activate gets the last full entry.
     */
    private var pin: String? = null

    /**
     * Runs 120 seconds and ticks every second. It is started by setupDialog and restarted by
     * resetPinEntry after each new code request.
     */
    private val countdownTimer = object : CountDownTimer(120_000L, 1000) {
        override fun onFinish() {
            enableResend()
        }
        override fun onTick(ms: Long) = updateCountdown(ms)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PinEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
        observeViewModel()
        bindInputListeners()
    }

    private fun bindInputListeners() {
        binding.editTextPinEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enabling follows the exact length: typing the fourth character enables confirm,
                // and deleting one disables it again.
                binding.confirmButton.isEnabled = (s?.length == MAX_PIN_LENGTH)
                if (s?.length == MAX_PIN_LENGTH) {
                    pin = s.toString()
                }
            }
        })
        binding.confirmButton.setOnClickListener { onConfirmClick() }
        binding.cancelButton.setOnClickListener { onCancelClick() }
    }

    // The button's current label decides whether it submits the code, requests a new one or resets after an error.
    private fun onConfirmClick() {
        when (binding.confirmButton.text) {
            getStringRes(StringRes.confirm) -> {
                // If either value is missing, the click ends without a request.
                val number = phoneNumber ?: return
                val code = pin ?: return
                viewModel.activate(number, code)
            }

            getStringRes(StringRes.resend) -> {
                // Asks for a new code; the result reaches handlePhoneVerification, which restarts
                // the countdown.
                phoneNumber?.let { viewModel.checkPhone(it) }
            }

            else -> {
                // Reached after handleActivation's error branch sets the retry label. Clearing the
                // field disables the button through the watcher, and the label goes back to
                // confirm, so the user types a new code.
                binding.editTextPinEntry.text?.clear()
                binding.confirmButton.text = getStringRes(StringRes.confirm)
            }
        }
    }

    private fun onCancelClick() {
        // Reopens the number-editing dialog with the stored number and the same onVerified
        // callback before this dialog closes.
        PhoneNumberUpdateDialogFragment.show(phoneNumber, true, onVerified)
        dismiss()
    }

    private fun observeViewModel() = viewModel.run {
        activationLiveData.observe(viewLifecycleOwner, ::handleActivation)
        phoneLiveData.observe(viewLifecycleOwner, ::handlePhoneVerification)
        userLiveData.observe(viewLifecycleOwner, ::handleUser)
    }

    private fun handleActivation(result: DataState<*>) = when (result.status) {
        // The message dialog appears only when an activity is current. The timer is stopped, the
        // callback runs and this dialog closes only when the user acts on that message.
        DataState.Status.SUCCESS -> BelvavikApp.currentActivity?.let { activity ->
            DialogHelper.showDialog(
                activity = activity,
                message = getStringRes(StringRes.phoneVerified),
                action = object : DialogAction {
                    override fun onAction() {
                        countdownTimer.cancel()
                        onVerified?.invoke()
                        dismiss()
                    }
                }
            )
        }

        DataState.Status.ERROR -> {
            showError(result.error)
            // The retry label, together with enabling the button, sends the next click to the
            // reset branch of onConfirmClick.
            binding.confirmButton.text = getStringRes(StringRes.retry)
            binding.confirmButton.isEnabled = true
        }

        else -> Unit
    }

    private fun handlePhoneVerification(result: DataState<*>) = result.onSuccessOrError {
        resetPinEntry()
    }

    private fun handleUser(result: DataState<*>) = result.onSuccessOrError {
        // Reads the payload as a list whose first element is the phone string. The normalized
        // value goes into the companion field, where it stays after this dialog closes.
        val rawPhone = (it as List<*>?)?.get(0) as String?
        phoneNumber = normalize(rawPhone)
        showPhone()
    }

    private fun showPhone() {
        binding.resendText.text = phoneNumber?.applyMask("0 (###) ### ## ##")
    }

    private fun setupDialog() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        isCancelable = false
        // A number passed to show is displayed at once; otherwise loadUser is requested and
        // handleUser fills it in.
        if (phoneNumber != null) showPhone() else viewModel.loadUser()
        // With skipCountdown the dialog opens straight in the expired, resend state.
        if (skipCountdown) enableResend() else countdownTimer.start()
    }

    private fun showIfNotAdded(fragmentManager: FragmentManager) {
        if (!isAdded) show(fragmentManager, "PhoneNumberValidationDialogFragment")
    }

    /**
     * Switches to the expired state, using the current activity as the context for colors and
     * drawables. If there is no current activity, nothing changes.
     */
    private fun enableResend() = BelvavikApp.currentActivity?.run {
        binding.editTextPinEntry.setTextColor(ContextCompat.getColor(this, ColorRes.pinExpired))
        binding.editTextPinEntry.setPinBackground(ContextCompat.getDrawable(this, DrawableRes.pinBackgroundExpired))
        binding.cancelButton.setTextColor(ContextCompat.getColor(this, ColorRes.buttonEnabled))
        binding.cancelButton.isEnabled = true
        binding.confirmButton.text = getStringRes(StringRes.resend)
        binding.confirmButton.isEnabled = true
        binding.titleText.text = getStringRes(StringRes.codeExpiredTitle)
        binding.timerText.visibility = View.GONE
    }

    /**
     * Undoes enableResend: it restarts the timer, clears the entry, returns confirm to a disabled
     * confirm label, and disables cancel while the new countdown runs.
     */
    private fun resetPinEntry() = BelvavikApp.currentActivity?.run {
        countdownTimer.start()
        binding.editTextPinEntry.text?.clear()
        binding.editTextPinEntry.setPinBackground(ContextCompat.getDrawable(this, DrawableRes.pinBackground))
        binding.confirmButton.isEnabled = false
        binding.confirmButton.text = getStringRes(StringRes.confirm)
        binding.cancelButton.isEnabled = false
        binding.cancelButton.setTextColor(ContextCompat.getColor(this, ColorRes.buttonDisabled))
        binding.textViewError.visibility = View.GONE
        binding.titleText.text = getStringRes(StringRes.enterCodeTitle)
        binding.timerText.visibility = View.VISIBLE
    }

    private fun updateCountdown(millisUntilFinished: Long) {
        // For example, 95,000 ms gives toMinutes 1 and toHours 0, so minutes is 1; toSeconds 95
        // minus 60 gives seconds 35. Both values are passed to the format string.
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)))
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
        getFormattedString(StringRes.countdownFormat, minutes, seconds).toHtmlSpanned().run(binding.timerText::setText)
    }

    companion object {
        private const val MAX_PIN_LENGTH = 4

        /**
         * Written by show and read by every instance. These values outlive the dialog, and
         * handleUser overwrites phoneNumber.
         */
        private var phoneNumber: String? = null
        private var skipCountdown = false
        private var onVerified: (() -> Unit)? = null

        fun show(
            phoneNumber: String?,
            skipCountdown: Boolean = false,
            onVerified: (() -> Unit)? = null
        ) {
            this.phoneNumber = phoneNumber
            this.skipCountdown = skipCountdown
            this.onVerified = onVerified
            // If no activity is current, nothing is shown, but the fields above have already been
            // updated.
            BelvavikApp.currentActivity?.let { activity ->
                PhoneNumberValidationDialogFragment().showIfNotAdded(activity.supportFragmentManager)
            }
        }
    }
}
