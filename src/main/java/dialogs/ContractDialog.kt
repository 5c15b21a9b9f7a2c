/*
 * Shows a contract-acceptance dialog that cannot be cancelled. Its checkbox text carries a
 * tappable link that opens the contract. onCreate binds the layout, takes a ContractViewModel from
 * the current activity, refreshes the contracts and observes personal contracts, accepted
 * contracts and versions. The personal and accepted contract observers store numbers and versions
 * in fields. Submit sets submitted and calls fetchVersions with the stored versions. The next
 * versions value that arrives while submitted is set removes the observer and dismisses the
 * dialog; dismiss clears the static showing flag and runs the static dismiss listener.
 */
package dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.JalveDorItemBinding as DialogContractBinding
import androidx.databinding.DataBindingUtil as BindingSetup
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.contract.ContractDto
import com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity
import com.belvavik.android.presentation.views.MCheckBox
import app.contract.ContractViewModel
import app.network.DataState
import res.R
import app.support.UiHelper
import app.util2.orDefault
import app.util2.TextUtils2.toHtmlSpanned

class ContractDialog : BaseDialog(BelvavikApp.currentActivity, R.style.ALeftTransitionDialogStyle) {

    /**
     * These are filled by the observers; until data arrives the versions are null, and they are
     * passed to fetchVersions as they are.
     */
    private var contractNumber: String? = null
    private var contractVersion: String? = null
    private var conditionsNumber: String? = null
    private var conditionsVersion: String? = null
    /**
     * Left null when there is no current activity; observeData and acceptContract then return
     * early.
     */
    private var viewModel: ContractViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var submitted: Boolean = false
    /**
     * Stored as a field so dismissDialog can remove this same instance. A value LiveData delivers
     * when the observer is first attached is ignored, because submitted is still false then.
     */
    private val versionsObserver = Observer<Any?> {
        if (submitted) {
            submitted = false
            dismissDialog(it as? DataState<*>)
        }
    }

    companion object {
        private var showing: Boolean = false
        /**
         * Runs on every dismiss, after showing is cleared, so the listener itself may call show2
         * again.
         */
        private var onDismissListener: (() -> Unit)? = null

        fun setOnDismissListener(listener: (() -> Unit)?) {
            ContractDialog.onDismissListener = listener
        }
        fun setShowing(value: Boolean) {
            ContractDialog.showing = value
        }
        fun isShowing(): Boolean = ContractDialog.showing
        fun create(): ContractDialog = ContractDialog()

        fun show2(onDismiss: (() -> Unit)?) {
            // A second call while a dialog is marked as showing is ignored and does not replace
            // the listener.
            if (!ContractDialog.isShowing()) {
                ContractDialog.setShowing(true)
                ContractDialog.setOnDismissListener(onDismiss)
                ContractDialog.create().show()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        showing = false
        onDismissListener?.invoke()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = BindingSetup.inflate(LayoutInflater.from(context), R.layout.dialog_contract, null, false) as DialogContractBinding
        setContentView(binding.root)
        // Hands this dialog to the layout as its binding item.
        binding.setItem(this)
        val activity = BelvavikApp.currentActivity
        if (activity != null) {
            viewModel = ViewModelProvider(activity).get(ContractViewModel::class.java)
            lifecycleOwner = activity
        }
        observeData()
        setupCheckBox(binding.checkBox)
        binding.checkBox.setOnCheckedListener {
            // Flips the enabled state on each check change instead of reading the checkbox, so the
            // button tracks the box only if both start in step.
            binding.submitButton.isEnabled = !binding.submitButton.isEnabled
        }
        binding.submitButton.setOnClickListener {
            acceptContract()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setupCheckBox(checkBox: MCheckBox) {
        val str = context.getString(R.string.contract_checkbox_text)
        val formattedHtml = toHtmlSpanned(str)
        // Wrapped in a SpannableString so spans can be added to the HTML-formatted text.
        val htmlSpanned2 = SpannableString(formattedHtml)
        applyLinkSpan(context.getColor(R.color.link_color), htmlSpanned2)
        checkBox.setSpannableString(htmlSpanned2)
    }

    // Makes the contract title inside the checkbox text clickable and colored.
    fun applyLinkSpan(color: Int, string: SpannableString) {
        val linkText = UiHelper.getStringRes(R.string.contract_link_title)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // contractNumber is read when the link is tapped, so it uses the latest observed
                // value, with orDefault standing in for null.
                startContractActivity(linkText, contractNumber.orDefault())
            }
        }
        val ss = string.toString()
        val startIndex = ss.indexOf(linkText)
        // The span range runs from the first match to its end; a title of 8 characters found at
        // index 10 gives spans over 10 until 18, excluding both edges.
        val endIndex = linkText.length + startIndex
        string.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun startContractActivity(title: String, text: String) {
        val args = Bundle().apply {
            putString("title", title)
            putString("text", text)
        }
        UiHelper.startActivityWithFlags(ContractActivity::class.java, args, false)
    }

    fun observeData() {
        val vm = viewModel ?: return
        // refreshContracts is called once with its default argument and once with false; neither
        // observer is attached if the view model or owner is missing.
        vm.refreshContracts()
        vm.refreshContracts(false)
        val owner = lifecycleOwner ?: return
        vm.getPersonalContracts().observe(owner) { bindContract(it) }
        vm.getAcceptedContracts().observe(owner) { bindConditions(it) }
        vm.getVersions().observe(owner, versionsObserver)
    }

    private fun bindContract(state: DataState<ContractDto>) {
        contractNumber = state.data?.contract
        contractVersion = state.data?.version
    }

    private fun bindConditions(state: DataState<ContractDto>) {
        conditionsNumber = state.data?.contract
        conditionsVersion = state.data?.version
    }

    fun acceptContract() {
        val vm = viewModel ?: return
        submitted = true
        // Sends the versions stored so far, which may still be null if the contract data has not
        // arrived.
        vm.fetchVersions(conditionsVersion, contractVersion)
        // The single observer from observeData closes the dialog on the first versions result
        // after submit, success or failure.
    }

    private fun dismissDialog(state: DataState<*>?) {
        // Removing the observer keeps later versions values from reaching a closed dialog.
        viewModel?.getVersions()?.removeObserver(versionsObserver)
        dismiss()
    }
}
