/*
 * Lists the user's bank accounts in a bottom sheet and reports the chosen account's id to a caller
 * callback. showWithAccounts must run first: it stores the accounts and the callback, then shows
 * the sheet. onViewCreated turns the accounts into adapter items in the same order. Tapping an
 * item dismisses the sheet and passes that account's id to the callback. The add button dismisses
 * the sheet and opens AddAccountActivity instead.
 */
package com.belvavik.android.presentation.views.bottomsheets.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import adapter.ImageSource
import bank.BankAccountItem
import com.belvavik.android.data.dto.finance.BankAccountDto
import app.databinding.ListFragmentBinding
import listeners.ClickListener
import com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity
import dagger.hilt.android.AndroidEntryPoint
import app.util2.orDefault
import app.support.startActivityWithoutParams

/**
 * Hilt generates the Hilt_ superclass named below, which injects this fragment.
 */
@AndroidEntryPoint
class WithdrawBottomSheetDialogFragment : Hilt_WithdrawBottomSheetDialogFragment<ListFragmentBinding>() {
    private val fragmentTag = WithdrawBottomSheetDialogFragment::class.java.simpleName

    private var bankAccounts: List<BankAccountDto>? = null

    /**
     * Set only by showWithAccounts; an item click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var block: (Int) -> Unit

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListFragmentBinding =
            ListFragmentBinding.inflate(inflater, container, false)


    private val onItemClickListener = object : ClickListener {
        override fun onClick(v: View, model: Any, i: Int) {
            // The position maps straight into bankAccounts because toAdapterItems keeps the same
            // order. An out-of-range position or a null list yields a null id, which orDefault
            // replaces.
            val id = bankAccounts?.getOrNull(i)?.id
            // The sheet is dismissed before the callback runs, so the callback can open other UI
            // without this sheet on top.
            dismiss()
            block(id.orDefault())
        }
    }

    /**
     * One adapter per fragment instance, reused each time the view is created.
     */
    private val adapter: ImageSource = ImageSource(
            onItemClickListener
    )

    fun showWithAccounts(
            manager: FragmentManager,
            accounts: List<BankAccountDto>?,
            block: ((Int) -> Unit)
    ) {
        if (!isAdded) {
            bankAccounts = accounts
            this.block = block
            show(manager, fragmentTag)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            itemList.adapter = adapter
            // Null accounts give an empty list rather than an error.
            adapter.setItems(toAdapterItems(bankAccounts))

            divider.setOnClickListener(::dismissOnClick)
            actionButton.setOnClickListener(::onAddAccountClicked)
        }
    }

    /*
        Private events
    */

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onAddAccountClicked(view: View) {
        dismiss()
        startActivityWithoutParams<AddAccountActivity>()
    }

    /*
        Helpers
    */

    override fun getSliderHolder(): FrameLayout = binding.listFrame

    /**
     * Makes one BankAccountItem per account, in input order; null or empty input gives an empty
     * list.
     */
    fun toAdapterItems(data: List<BankAccountDto>?): ArrayList<BankAccountItem> {
        return arrayListOf<BankAccountItem>().apply {
            data?.forEach {
                add(BankAccountItem(it))
            }
        }
    }
}
