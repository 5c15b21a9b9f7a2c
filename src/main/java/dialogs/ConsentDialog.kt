/*
 * Shows a consent dialog over the app's current activity that cannot be cancelled. It loads the
 * consent, commercial and contract texts from a ContractViewModel scoped to that activity, and it
 * submits the chosen consent versions. onCreate builds the views, wires the listeners, takes the
 * view model and lifecycle owner from the current activity, then calls observeViewModel.
 * observeViewModel starts the loads and attaches four observers, whose callbacks store versions
 * and texts in fields. A submit click sets submitted and saves the versions; the submitted
 * observer then runs the static complete listener and dismisses. A static showing flag, set in
 * show2 and cleared on dismiss or detach, makes show2 do nothing while a dialog is marked as
 * showing.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ConsentFormBaseBinding
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.contract.CommercialDto
import com.belvavik.android.data.dto.contract.ConsentDto
import com.belvavik.android.data.dto.contract.ContractDto
import com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity
import app.contract.ContractViewModel
import app.network.DataState
import res.R
import app.support.UiHelper
import app.util2.isTrue
import app.util2.orDefault
import app.util2.TextUtils2.toHtmlSpanned

class ConsentDialog : BaseDialog(BelvavikApp.currentActivity, R.style.ALeftTransitionDialogStyle) {

    /**
     * Assigned in onCreate from the current activity; observeViewModel, the submit click and
     * onDetachedFromWindow all read it.
     */
    private lateinit var contractViewModel: ContractViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * These four stay as they were initialised until the latest and pending observers deliver; the
     * submit click sends whatever values they hold at click time.
     */
    private var consentVersion: String = ""
    private var consentContent: String = ""
    private var commercialVersion: String = ""
    private var commercialContent: String = ""
    /**
     * Null until accepted contracts arrive; it is passed unchanged as the text of the contract
     * info page.
     */
    private var contractNumber: String? = null
    private var contractVersion: String? = null
    /**
     * True only between a submit click and the completion that follows it.
     */
    private var submitted: Boolean = false
    /**
     * The observers are kept as fields so onDetachedFromWindow can remove these exact instances.
     */
    private val latestObserver = Observer<DataState<ConsentDto>> { state -> bindConsent(state = state) }
    private val pendingObserver = Observer<DataState<CommercialDto>> { state -> bindCommercial(state = state) }
    private val acceptedObserver = Observer<DataState<ContractDto>> { state -> bindContract(state = state) }
    private val submittedObserver = Observer<Boolean> { accepted -> completeConsent(accepted = accepted) }

    companion object {
        /**
         * Lives in the companion, so every instance shares it; this is what lets show2 see a
         * dialog that is already open.
         */
        private var showing: Boolean = false
        /**
         * The listeners are static and outlive the instance; each call to show2 replaces both,
         * even with null.
         */
        private var onCompleteListener: (() -> Unit)? = null
        private var onDeclineListener: (() -> Unit)? = null

        fun setOnDeclineListener(listener: (() -> Unit)?) {
            ConsentDialog.onDeclineListener = listener
        }
        fun setOnCompleteListener(listener: (() -> Unit)?) {
            ConsentDialog.onCompleteListener = listener
        }
        fun setShowing(value: Boolean) {
            ConsentDialog.showing = value
        }
        fun isShowing(): Boolean = ConsentDialog.showing
        fun create(): ConsentDialog = ConsentDialog()

        /**
         * The listeners are stored before show() so they are in place when onCreate wires the
         * buttons.
         */
        fun show2(onComplete: (() -> Unit)?, onDecline: (() -> Unit)?) {
            if (!ConsentDialog.isShowing()) {
                ConsentDialog.setShowing(true)
                ConsentDialog.setOnCompleteListener(onComplete)
                ConsentDialog.setOnDeclineListener(onDecline)
                ConsentDialog.create().show()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The flag is cleared after the window closes, so a callback that calls show2 afterwards
        // can open a fresh dialog.
        showing = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showing = false
        // The observers are owned by the activity's lifecycle, not the dialog's, so without these
        // removals a detached dialog would keep receiving updates.
        contractViewModel.getLatestContracts().removeObserver(latestObserver)
        contractViewModel.getPendingContracts().removeObserver(pendingObserver)
        contractViewModel.getAcceptedContracts().removeObserver(acceptedObserver)
        contractViewModel.getConsentSubmitted().removeObserver(submittedObserver)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = ConsentFormBaseBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Only the decline label or a completed submit can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindViews(binding)
        setupListeners(binding)
        val activity = BelvavikApp.currentActivity
        if (activity != null) {
            contractViewModel = ViewModelProvider(activity)
                .get(ContractViewModel::class.java)
            lifecycleOwner = activity
        }
        observeViewModel()
    }

    fun bindViews(binding: ConsentFormBaseBinding) {
        val member = BelvavikApp.member
        val prefs = member?.preferences
        // The commercial checkbox is hidden only when SMS, call centre and email permissions all
        // pass isTrue; with no member or no preferences, it stays visible.
        val allChecked = prefs?.smsAllowed.isTrue() &&
                         prefs?.callCenterAllowed.isTrue() &&
                         prefs?.emailAllowed.isTrue()
        if (allChecked) {
            binding.secondCheckBox.visibility = View.GONE
        }
        binding.secondLabel.text = toHtmlSpanned(UiHelper.getStringRes(R.string.contract_label_text))
        binding.thirdLabel.text  = toHtmlSpanned(UiHelper.getStringRes(R.string.consent_label_text))
        binding.firstCheckBox.setLabel(UiHelper.getStringRes(R.string.consent_checkbox_label))
        binding.secondCheckBox.setLabel(UiHelper.getStringRes(R.string.commercial_checkbox_label))
    }

    fun setupListeners(binding: ConsentFormBaseBinding) {
        binding.secondLabel.setOnClickListener {
            // Before the accepted contracts load, contractNumber is null and the page opens with
            // that null text.
            openInfoPage(title = R.string.contract_title, text = contractNumber)
        }
        binding.thirdLabel.setOnClickListener {
            openInfoPage(title = R.string.consent_title, text = consentContent)
        }
        binding.firstCheckBox.setOnCheckedListener {
            // The consent checkbox is required: submit is enabled only while it is checked.
            binding.submitButton.isEnabled = binding.firstCheckBox.getChecked()
        }
        binding.firstCheckBox.setLabelClickListener {
            openInfoPage(title = R.string.consent_title, text = consentContent)
        }
        binding.secondCheckBox.setLabelClickListener {
            openInfoPage(title = R.string.commercial_title, text = commercialContent)
        }
        binding.firstLabel.setOnClickListener {
            // Declining runs only the decline listener; the complete listener is left untouched.
            onDeclineListener?.invoke()
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            // The commercial version is sent only when the second checkbox is checked; otherwise
            // null is passed as the commercial argument.
            val commercialArg: String? = if (binding.secondCheckBox.getChecked()) {
                commercialVersion
            } else {
                null
            }
            // Set before saving, so the result that reaches submittedObserver is recognised as
            // coming from this click.
            submitted = true
            contractViewModel.saveConsentVersion(consentVersion, commercialArg)
        }
    }

    /**
     * Passes the resolved title string and the raw text under the keys "title" and "text", and
     * ContractActivity displays them.
     */
    fun openInfoPage(title: Int, text: String?) {
        val args = Bundle().apply {
            putString("title", UiHelper.getStringRes(title))
            putString("text", text)
        }
        UiHelper.startActivityWithFlags(ContractActivity::class.java, args, false)
    }

    private fun observeViewModel() {
        // The loads start before the observers attach; LiveData hands its current value to a new
        // active observer, so results that arrive earlier still reach the bind methods.
        contractViewModel.loadLatestContracts()
        contractViewModel.loadPendingContracts()
        contractViewModel.loadAcceptedContracts()
        contractViewModel.getLatestContracts().observe(
            lifecycleOwner,
            latestObserver
        )
        contractViewModel.getPendingContracts().observe(
            lifecycleOwner,
            pendingObserver
        )
        contractViewModel.getAcceptedContracts().observe(
            lifecycleOwner,
            acceptedObserver
        )
        contractViewModel.getConsentSubmitted().observe(
            lifecycleOwner,
            submittedObserver
        )
    }

    private fun bindConsent(state: DataState<ConsentDto>) {
        // Every state overwrites both fields; a state without data writes the orDefault fallback
        // in place of the earlier values.
        consentContent = state.data?.content.orDefault()
        consentVersion = state.data?.version.orDefault()
    }

    private fun bindCommercial(state: DataState<CommercialDto>) {
        commercialContent = state.data?.content.orDefault()
        commercialVersion = state.data?.version.orDefault()
    }

    private fun bindContract(state: DataState<ContractDto>) {
        contractNumber = state.data?.contract
        contractVersion = state.data?.version
    }

    /**
     * A false value does nothing, and true without a pending submit is ignored; true after a
     * submit clears the flag first, then notifies the listener and dismisses.
     */
    private fun completeConsent(accepted: Boolean) {
        // Only this dialog's own submit closes it, not an earlier dialog's value.
        if (!accepted || !submitted) return
        submitted = false
        onCompleteListener?.invoke()
        dismiss()
    }
}
