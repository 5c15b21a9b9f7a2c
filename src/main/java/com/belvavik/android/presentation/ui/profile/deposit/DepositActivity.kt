/*
 * Sets up a vertical list bound to the view model, mirrors the bank request's state in the
 * progress dialog, and starts loading only after the observer is in place.
 */
package com.belvavik.android.presentation.ui.profile.deposit

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerScreenBinding
import app.network.DataState
import app.support.UiHelper.showError
import deposit.DepositViewModel

/** Deposit: the banks and channels a member can send money from (opened from the profile menu and the balance dialogs). */
class DepositActivity : DepositActivityInjector<RecyclerScreenBinding, DepositViewModel>(DepositViewModel::class.java) {

    override fun inflateBinding(inflater: LayoutInflater): RecyclerScreenBinding = RecyclerScreenBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The layout takes the view model as its presenter; the lifecycle owner lets its LiveData
        // bindings update.
        binding.setPresenter(viewModel)
        binding.lifecycleOwner = this
        viewModel.getBanks().observe(this) { state ->
            when (state.status) {
                // Errors hide the dialog and show the message; any status other than loading or
                // error, success included, only hides the dialog.
                DataState.Status.LOADING -> showProgressDialog()
                DataState.Status.ERROR -> {
                    hideProgressDialog()
                    showError(state.error)
                }
                else -> hideProgressDialog()
            }
        }
        viewModel.loadBanks()
    }
}
