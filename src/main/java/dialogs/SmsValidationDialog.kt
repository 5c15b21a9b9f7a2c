/*
 * The binding exists only after onCreate, which the first show triggers. onSmsSent relies on that
 * and touches the input only while the dialog is showing.
 */
package dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.PinEntryBinding
import app.di.StyleRes
import callbacks.SmsValidationListener

/**
 * The SMS code entry of the user-information screen: confirm reports the typed code to the listener
 * (code 0), the resend text asks for a new SMS (code 1). Each sent SMS opens the dialog, or clears
 * its entry when it is already open.
 */
class SmsValidationDialog(activity: Activity, private val listener: SmsValidationListener) :
    BaseDialog(activity, StyleRes.dialogTheme) {

    /**
     * Set in onCreate, so reading it before the dialog was first shown throws.
     */
    private lateinit var binding: PinEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinEntryBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Back and outside touches do not close the dialog, so the cancel button's dismiss is the
        // only way out.
        setCancelable(false)
        binding.confirmButton.setOnClickListener {
            // A null input is reported as an empty string, and the dialog stays open after
            // reporting.
            listener.onResult(CODE_ENTERED, binding.pinInput.text?.toString().orEmpty())
        }
        binding.resendText.setOnClickListener { listener.onResult(CODE_RESEND, "") }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    fun onSmsSent() {
        if (isShowing) binding.pinInput.text?.clear() else show()
    }

    private companion object {
        const val CODE_ENTERED = 0
        const val CODE_RESEND = 1
    }
}
