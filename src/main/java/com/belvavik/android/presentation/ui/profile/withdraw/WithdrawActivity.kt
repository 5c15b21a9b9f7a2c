/*
 * Drives a withdrawal screen: each resume shows a progress dialog and asks the view model for the
 * user, and the observers set up in observeViewModel chain the follow-up loads, so a successful
 * account list starts the balance load and a successful balance reveals the form. A withdrawal
 * runs in two stages: the amount from two inputs goes to the view model, its reply is shown in a
 * confirmation dialog, and only that dialog's positive button calls withdraw. The final outcome
 * shows either a success dialog that leaves the screen when dismissed or an error dialog.
 * instantWithdraw carries state from the submit stage to the result stage to pick the success
 * message.
 */
package com.belvavik.android.presentation.ui.profile.withdraw

import com.belvavik.android.presentation.views.checked
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.finance.BankAccountDto as BankAccountListItem
import com.belvavik.android.data.dto.finance.WithdrawLimitDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.presentation.ui.profile.accounts.MyAccountsActivity
import com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity
import com.belvavik.android.presentation.views.bottomsheets.withdraw.WithdrawBottomSheetDialogFragment
import app.databinding.MainFormBinding
import app.dialog.base.CancelCallback
import app.dialog.base.DialogAction
import app.network.DataState
import resources.R
import app.support.DialogHelper
import app.support.UiHelper.openActivity
import app.support.UiHelper.showError
import app.util2.clear
import app.util2.concatString
import app.support.launchActivity
import app.util2.nullToEmpty
import app.util2.TextUtils2.padToTwoDigits
import app.util2.TextUtils2.removeSpaces
import app.util2.ViewExtensions.setDebouncedClickListener
import app.withdraw.WithdrawViewModel

class WithdrawActivity : WithdrawBaseActivity<WithdrawViewModel, MainFormBinding>(WithdrawViewModel::class.java) {

    companion object

    /**
     * Written only by handleSubmitResult and read by showResultDialog; nothing resets it, so a
     * later withdrawal on the same activity instance also gets the immediate-result message.
     */
    private var instantWithdraw = false

    override fun onResume() {
        super.onResume()
        // Loading restarts every time the screen returns to the foreground, for example after
        // MyAccountsActivity closes, so the account list is fetched again; the progress dialog is
        // hidden by handleAccountsList or handleBalanceState.
        showProgressDialog()
        viewModel.loadUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets layout binding expressions read the view model and, with the lifecycle owner set,
        // refresh as its LiveData changes.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Observers are registered here, before onResume starts the first load, so its result is
        // not missed.
        observeViewModel()
        binding.buttonWithdrawMySavedBankAccounts.setDebouncedClickListener {
            openMyAccounts()
        }

        binding.relativeLayoutWithdrawAccount.setDebouncedClickListener {
            showWithdrawSheet()
        }

        binding.buttonWithdraw.setDebouncedClickListener {
            onWithdrawClicked()
        }

        binding.imageViewHelp.setDebouncedClickListener {
            openWithdrawHelp()
        }

        binding.buttonAddAccountSave.setDebouncedClickListener {
            viewModel.apply {
                // The IBAN is passed through removeSpaces and the name is sent as typed; the
                // outcome arrives through getSaveResult or getSaveSuccessResult.
                saveBankAccount(
                    iban = removeSpaces(binding.textInputEditTextAddAccountIban.text.toString()),
                    name = binding.textInputEditTextAddAccountName.text.toString(),
                    isDefault = binding.checkBox.checked
                )
            }
        }
        // okButtonLayout offers a done button only while the IBAN field is focused;
        // customButtonDone hides it and the keyboard together.
        binding.textInputEditTextAddAccountIban.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.okButtonLayout.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.customButtonDone.setDebouncedClickListener {
            binding.okButtonLayout.visibility = View.GONE
            hideSoftKeyboard()
        }
        // A click on an already focused field fires no focus change, so the done button is shown
        // again here.
        binding.textInputEditTextAddAccountIban.setDebouncedClickListener {
            binding.okButtonLayout.visibility = View.VISIBLE
        }

    }


    // Builds the amount from the whole and fractional inputs, joined by the given separator.
    private fun formatAmount(delimiter: String): String {
        return binding.nameInput.text.toString().concatString(delimiter)
            .concatString(padToTwoDigits(binding.phoneInput.text.toString())
        )
    }

    /**
     * Each getter's value is cast to a specific DataState type; a value of another type would
     * throw ClassCastException inside the observer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeViewModel() {
        viewModel.apply {
            getBalanceResult().observe(this@WithdrawActivity) { state ->
                handleBalanceState(state as DataState<BalanceDto>)
            }
            getUserResult().observe(this@WithdrawActivity) { state ->
                handleAccountsList(state as DataState<List<BankAccountListItem>>)
            }
            getBankAccountResult().observe(this@WithdrawActivity) { state ->
                handleLimitState(state as DataState<WithdrawLimitDto>)
            }
            getWithdrawResult().observe(this@WithdrawActivity) { state ->
                handleWithdrawResult(state as DataState<List<String>>)
            }
            getWithdrawRequestResult().observe(this@WithdrawActivity) { state ->
                handleSubmitResult(state as DataState<List<String>>)
            }
            getSaveResult().observe(this@WithdrawActivity) { errorMessage ->
                showMessageDialog(errorMessage.orEmpty())
            }
            // After a successful save, both inputs are emptied and the balance is reloaded; the
            // account list is not reloaded here.
            getSaveSuccessResult().observe(this@WithdrawActivity) {
                binding.textInputEditTextAddAccountIban.clear()
                binding.textInputEditTextAddAccountName.clear()
                viewModel.loadBalance()
            }
        }
    }

    private fun handleAccountsList(state: DataState<List<BankAccountListItem>>) {
        // The progress dialog is hidden for every status, including ones handled by the empty else
        // branch.
        hideProgressDialog()
        when (state.status) {
            DataState.Status.SUCCESS -> {
                binding.layoutForPlaceholder.visibility = View.GONE
                viewModel.setBankAccounts(state.data)
                // The balance load starts only after a successful account list, so an account
                // error stops the chain and the form is never revealed by handleBalanceState.
                viewModel.loadBalance()
            }
            DataState.Status.ERROR -> {
                showError(state.error)
            }
            else -> {}
        }
    }

    private fun handleBalanceState(state: DataState<BalanceDto>) {
        hideProgressDialog()
        when (state.status) {
            DataState.Status.SUCCESS -> {
                binding.constraintLayoutWithdraw.visibility = View.VISIBLE
                viewModel.setBalance(state.data)
            }
            DataState.Status.ERROR -> {
                showError(state.error)
            }
            else -> {}
        }
    }

    private fun handleLimitState(state: DataState<WithdrawLimitDto>) {
        // Unlike the other handlers, this one leaves the progress dialog untouched.
        when (state.status) {
            DataState.Status.SUCCESS -> {
                viewModel.setWithdrawLimit(state.data)
            }
            DataState.Status.ERROR -> {
                showError(state.error)
            }
            else -> {}
        }
    }

    private fun handleWithdrawResult(state: DataState<List<String>>) {
        hideProgressDialog()
        // A SUCCESS whose first item is "FAILED" still counts as a failure, while a null or empty
        // list does not.
        val isFailed = state.data?.firstOrNull().nullToEmpty() == "FAILED"
        if (state.status == DataState.Status.SUCCESS && !isFailed) {
            showResultDialog()
        } else {
            // In the SUCCESS-but-"FAILED" case the error can be null, so showServiceError falls
            // back to the generic message.
            showServiceError(state.error)
        }
    }

    private fun handleSubmitResult(state: DataState<List<String>>) {
        // Re-enabled for every status, whether or not a dialog follows.
        binding.buttonWithdraw.isClickable = true
        if (state.status == DataState.Status.SUCCESS) {
            // Once reported as instant, the flag stays set.
            if (state.data?.firstOrNull() == "INSTANT") {
                instantWithdraw = true
            }
            // The server's message is only shown here; the withdrawal itself runs only if the user
            // confirms in this dialog.
            showConfirmDialog(state.message.nullToEmpty())
        } else {
            // On failure only the error message is shown, which is empty when the error or its
            // message is null.
            DialogHelper.showDialog(
                this,
                message = state.error?.message.nullToEmpty()
            )
        }
    }

    private fun onWithdrawClicked() {
        binding.buttonWithdraw.isClickable = false
        // Uses "." so the joined text parses as a Float. For example, "12" and "50" give "12.50",
        // which is 12.5f. Both inputs must hold digits; otherwise nothing is sent and the button
        // is re-enabled. The button stays unclickable until handleSubmitResult re-enables it,
        // which blocks double submission.
        val amount = formatAmount(".").toFloatOrNull()
        if (amount == null) {
            binding.buttonWithdraw.isClickable = true
            return
        }
        // The parsed value, such as 12.5f, is all that is passed on; the view model's reply
        // reaches handleSubmitResult.
        viewModel.updateWithdrawAmount(amount)
    }

    private fun showWithdrawSheet() {
        // The sheet receives the accounts stored by handleAccountsList, and the chosen account's
        // id goes back to the view model through onAmountSelected.
        WithdrawBottomSheetDialogFragment()
            .showWithAccounts(supportFragmentManager, viewModel.getBankAccounts()) { accountId ->
                onAmountSelected(accountId)
            }
    }

    private fun onAmountSelected(accountId: Int) {
        viewModel.selectBankAccount(accountId)
    }
    override fun inflateBinding(inflater: LayoutInflater): MainFormBinding {
        return MainFormBinding.inflate(inflater)
    }

    private fun showResultDialog() {
        // The amount is read from the inputs again when the dialog opens, joined with ",", so "12"
        // and "50" read as "12,50".
        val messageResId =
            if (instantWithdraw) R.string.withdraw_successful_immediate_result
            else R.string.withdraw_successful_result
            // OK and cancel both call onBackPressed, so dismissing the success dialog in either
            // way leaves the screen.
            DialogHelper.showDialog(
                this,
                title = null,
                message = getString(messageResId, formatAmount(",")),
                positiveText = getString(R.string.ok),
                resIcon = R.drawable.ic_success,
                action = DialogAction { onBackPressed() },
                cancelCallback = CancelCallback { onBackPressed() }
            )
    }

    private fun showServiceError(error: ServiceErrorModel?) {
        DialogHelper.showDialog(
            this,
            title = null,
            message = error?.message ?: getString(R.string.something_went_wrong),
            positiveText = getString(R.string.ok),
            resIcon = R.drawable.ic_error
        )
    }

    /**
     * withdraw is called only from the positive action; the negative button makes no view model
     * call.
     */
    private fun showConfirmDialog(message: String) {
        DialogHelper.showOnUiThread(
            this,
            title = null,
            message = message,
            positiveText = getString(R.string.confirm),
            negativeText = getString(R.string.give_up),
            resIcon = R.drawable.ic_warning,
            action = DialogAction { viewModel.withdraw() }
        )
    }

    private fun openMyAccounts() {
        launchActivity<MyAccountsActivity>()
    }

    private fun showMessageDialog(message: String) {
        DialogHelper.showDialog(
            this,
            message = message
        )
    }

    private fun openWithdrawHelp() {
        // The help page opens with a fixed address and title, and "isLoginRequire" is always true.
        openActivity(
            HelpWebViewActivity::class.java,
            bundleOf(
                "url" to "https://www.app.example/yardim-webview/para-cekme",
                "title" to getString(R.string.help3),
                "isLoginRequire" to true
            ),
            false
        )

    }


}
