/*
 * Collects bank account details on a form, submits them through the view model and moves on to
 * WithdrawActivity once the view model reports success. The primary button sends the
 * space-stripped first input, the second input as typed and the checkbox state to
 * submitBankAccount. resultLiveData then drives a progress dialog, an error message or the
 * hand-off. titleText is shown while the first input has focus, and tapping it hides itself and
 * the keyboard.
 */
package com.belvavik.android.presentation.ui.profile.addaccount

import com.belvavik.android.presentation.views.checked
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.bankaccount.BankAccountViewModel
import app.databinding.LoginFormBinding
import app.network.DataState
import app.support.UiHelper
import app.util2.IgnoreIntentHandler4
import app.util2.TextUtils2
import com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity

class AddAccountActivity : Hilt_AddAccountActivity<LoginFormBinding, BankAccountViewModel>(BankAccountViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.model = viewModel
        binding.lifecycleOwner = this
        observeViewModel()

        binding.actionButton.setOnClickListener {
            onBackPressed()
        }
        binding.primaryButton.setOnClickListener {
            // Spaces are stripped only from this field, so an entry such as "ab 12" is sent as
            // "ab12".
            val email = TextUtils2.removeSpaces(binding.emailInput.text.toString())
            viewModel.submitBankAccount(email, binding.passwordInput.text.toString(), binding.checkBox.checked)
        }

        binding.emailInput.setOnFocusChangeListener { _, hasFocus -> showOkButton(hasFocus) }

        binding.titleText.setOnClickListener {
            showOkButton(false)
            hideSoftKeyboard()
        }
        binding.emailInput.setOnClickListener { showOkButton(true) }
    }

    private fun observeViewModel() {
        viewModel.resultLiveData.observe(this) {
            handleAddAccountState(it)
        }
    }

    private fun handleAddAccountState(it: DataState<Any>) {
        // Hiding first means every new state starts with no progress dialog, and only LOADING
        // shows it again, so SUCCESS and ERROR both leave it closed.
        hideProgressDialog()
        when (it.status) {
            DataState.Status.SUCCESS -> {
                val intent = Intent(this, WithdrawActivity::class.java)
                IgnoreIntentHandler4.invoke(intent)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent, null)
                // finish takes the form off the back stack, so pressing back in WithdrawActivity
                // does not return to it.
                finish()
            }
            DataState.Status.ERROR -> UiHelper.showError(it.error)
            DataState.Status.LOADING -> showProgressDialog()
            else -> {
            }
        }
    }

    private fun showOkButton(isShown: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        binding.titleText.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun inflateBinding(inflater: LayoutInflater): LoginFormBinding {
        return LoginFormBinding.inflate(inflater)
    }
}
