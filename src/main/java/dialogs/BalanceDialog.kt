/*
 * Shows a balance in a dialog with a deposit action and an optional confirm action. showBalance
 * stores the balance text, description and callback in fields before calling show(), and onCreate
 * reads those fields while building the views, so they must be set first. Each button dismisses
 * the dialog; the deposit button then starts DepositActivity, and the confirm button then runs the
 * stored callback.
 */
package dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.di.StringRes
import app.di.StyleRes
import app.databinding.ButtonBarBinding
import app.support.UiHelper.getStringRes
import app.support.UiHelper.startActivityWithFlags
import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity

class BalanceDialog(activity: Activity) : BaseDialog(activity, StyleRes.dialogTheme) {
    private lateinit var binding: ButtonBarBinding
    private var balance = ""
    private var onConfirm: (() -> Unit)? = null
    private var description = ""

    /**
     * The defaults leave the description empty and set no callback, which makes onCreate hide the
     * confirm button.
     */
    fun showBalance(balance: String, description: String = "", onConfirm: (() -> Unit)? = null) {
        this.balance = balance
        this.onConfirm = onConfirm
        this.description = description
        show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(getContext())
        binding = ButtonBarBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        // The description is only written when there is no callback, and an empty description
        // falls back to the default balance string.
        if (onConfirm == null) {
            binding.btn2.visibility = View.GONE
            binding.txt2.text =
                description.ifEmpty { getStringRes(StringRes.defaultBalanceDescription) }
        }
        binding.btn1.setOnClickListener { it: View -> openDeposit(it) }
        binding.btn2.setOnClickListener { it: View -> onConfirmClick(it) }
        binding.txt.text = balance
        binding.ivBtn.setOnClickListener { it: View -> onCloseClick(it) }
        binding.rightCont.setOnClickListener { it: View -> onLaterClick(it) }
    }

    private fun openDeposit(v: View) {
        dismiss()
        startActivityWithFlags(DepositActivity::class.java, null, true)
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        if (onConfirm != null) onConfirm!!.invoke()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onLaterClick(v: View) {
        dismiss()
    }
}
