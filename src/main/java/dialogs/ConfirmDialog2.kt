/*
 * A two-button confirmation popup. The confirm button runs the confirmHandler given to the
 * constructor and then dismisses, while the cancel button only dismisses.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogButtonsBinding
import app.di.StyleRes

class ConfirmDialog2(
    context: Context,
    private val confirmHandler: () -> Unit,
) : BaseDialog(context, StyleRes.popupDialogTheme) {

    private fun onCancelClick(@Suppress("unused") v: View) {
        dismiss()
    }

    private fun onConfirmClick(@Suppress("unused") v: View) {
        // The handler runs before dismiss, so it is called while the dialog is still showing.
        confirmHandler()
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogButtonsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }
}
