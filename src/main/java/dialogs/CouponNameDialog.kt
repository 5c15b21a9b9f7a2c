/*
 * Asks for a coupon name in a text field, with the soft keyboard shown. showWithCallback stores
 * the submit callback before calling show(), and submit passes the entered text to that callback
 * only when the text is not empty.
 */
package dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding.FormBinding3
import app.di.StyleRes
import app.util2.clear
import app.util2.getTextOrEmpty

class CouponNameDialog(activity: Activity) : BaseDialog(activity, StyleRes.dialogTheme) {

    private var onSubmit: ((String) -> Unit)? = null

    private fun onCancelClick(binding: FormBinding3, @Suppress("unused") v: View) {
        // Cancel clears the field after dismissing, so the text is not kept for the next show.
        dismiss()
        binding.editText.clear()
    }

    private fun onSubmitClick(binding: FormBinding3, @Suppress("unused") v: View) {
        // An empty field gets an error message instead of a callback. Submit never dismisses the
        // dialog itself on either branch.
        if (binding.editText.getTextOrEmpty().isEmpty()) {
            binding.editText.error = "Bilet adı boş bırakılamaz."
        } else {
            onSubmit?.invoke(binding.editText.getTextOrEmpty())
        }
    }

    fun showWithCallback(callback: ((String) -> Unit)?) {
        onSubmit = callback
        show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FormBinding3.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.editText.requestFocus()
        binding.button.setOnClickListener { onCancelClick(binding, it) }
        binding.button2.setOnClickListener { onSubmitClick(binding, it) }
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
