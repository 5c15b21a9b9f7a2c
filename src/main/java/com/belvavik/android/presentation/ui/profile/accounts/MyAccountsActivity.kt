/*
 * Lists the user's bank accounts and reloads that list whenever the view model reports a change.
 * onCreate binds the view model, attaches four observers and only then asks for the first load.
 * The action button opens AddAccountActivity. A success on saveState or detailState calls
 * loadAccounts again, and that result lands in handleAccountsResult, which stores the list and
 * refreshes the adapter. A selection from the list opens a confirmation dialog whose positive
 * action passes the selected id to loadAccount.
 */
package com.belvavik.android.presentation.ui.profile.accounts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.alleto.Analytics
import app.databinding.ActionBarListBinding
import app.di.AppDrawables
import app.di.AppStrings
import app.finance.account.BankAccountViewModel
import app.network.DataState
import app.support.DialogHelper
import app.support.UiHelper
import app.util2.IgnoreIntentHandler
import com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity
import app.dialog.base.DialogAction
import com.belvavik.android.data.dto.finance.BankAccountDto
import dialogs.MessageDialog

class MyAccountsActivity : Hilt_MyAccountsActivity<ActionBarListBinding, BankAccountViewModel>(BankAccountViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Observers are attached before loadAccounts is called, so the first result is handled by
        // handleAccountsResult.
        observeViewModel()
        viewModel.loadAccounts()

        binding.actionButton.setOnClickListener {
            openAddAccount()
        }
    }

    private fun openAddAccount() {
        val intent = Intent(this, AddAccountActivity::class.java)
        IgnoreIntentHandler.invoke(intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // REORDER_TO_FRONT brings an AddAccountActivity that is already in the task forward
        // instead of stacking a second copy, and NO_ANIMATION drops the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent, null)
    }

    private fun observeViewModel() {
        viewModel.accountsState.observe(this) {
            handleAccountsResult(it)
        }

        viewModel.saveState.observe(this) {
            handleAddAccountResult(it)
        }

        viewModel.selectionState.observe(this) {
            // selectionState must not emit null, because the !! throws on a null value.
            handleDeleteRequest(it!!)
        }

        viewModel.detailState.observe(this) {
            handleDeleteResult(it)
        }
    }

    private fun handleAddAccountResult(result: DataState<BankAccountDto>) {
        when (result.status) {
            DataState.Status.SUCCESS -> {
                viewModel.loadAccounts()
                // The event is logged only on success, after the reload has been requested;
                // loading and other states do nothing here.
                Analytics.logEventWithParams("iban_added")
            }
            DataState.Status.ERROR -> UiHelper.showError(result.error)
            else -> {
            }
        }
    }

    private fun handleAccountsResult(result: DataState<List<BankAccountDto>>) {
        when (result.status) {
            DataState.Status.SUCCESS -> {
                // A success with null data is turned into an empty list, so bankAccounts is never
                // null after a success and the adapter is refreshed with zero rows.
                if (result.data == null) {
                    result.data = ArrayList()
                }
                viewModel.bankAccounts = result.data
                viewModel.refreshAdapter()
            }
            // An error leaves bankAccounts and the adapter as they were and only shows the
            // message.
            DataState.Status.ERROR -> UiHelper.showError(result.error)
            else -> {
            }
        }
    }

    private fun handleDeleteRequest(integer: Int) {
        showDeleteDialog(integer)
    }

    private fun handleDeleteResult(result: DataState<BankAccountDto>) {
        when (result.status) {
            DataState.Status.SUCCESS -> {
                viewModel.loadAccounts()
            }
            DataState.Status.ERROR -> UiHelper.showError(result.error)
            else -> {
            }
        }
    }

    /**
     * Only the positive action is wired through setAction, so cancelling or dismissing the dialog
     * calls nothing on the view model and leaves the list as it is.
     */
    fun showDeleteDialog(id: Int) {
        val dialog = MessageDialog(this)
            .setTitle(getString(AppStrings.dialog_remove_account_title))
            .setMessage(getString(AppStrings.dialog_remove_account_message))
            .setPositiveButton(getString(AppStrings.dialog_remove_account_remove_button))
            .setNegativeButton(getString(AppStrings.dialog_remove_account_cancel_button))
            .setIcon(AppDrawables.ic_error_outline)
            .setAction(object : DialogAction {
                override fun onAction() {
                    viewModel.loadAccount(id)
                }
            })

        DialogHelper.helper.showExisting(this, dialog!!)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActionBarListBinding {
        return ActionBarListBinding.inflate(inflater)
    }
}
