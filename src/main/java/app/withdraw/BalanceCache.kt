/*
 * Observable state for the withdraw form's data binding. Three text watchers record field validity
 * and recompute the two button flags, while the set methods copy balance, account and limit data
 * into bindable strings. Every property starts as null and notifies its own fixed binding id on
 * every assignment, even when the value has not changed. The add-account button needs a valid IBAN
 * and holder name, and the withdraw button needs an amount and a selected account. editMode is
 * true exactly when setBankAccount gets an account.
 */
package app.withdraw

import android.text.TextWatcher
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.support.IbanFormatWatcher
import app.support.MoneyFormat
import app.support.NonEmptyTextWatcher
import com.belvavik.android.data.dto.finance.BankAccountDto
import com.belvavik.android.data.dto.finance.WithdrawLimitDto
import com.belvavik.android.data.dto.user.BalanceDto
import kotlin.properties.Delegates

/**
 * What the withdraw form (activity_withdraw) shows: the selected account (name, IBAN), the balance,
 * the withdraw limit and the blocked amount, and which buttons are enabled. Edit mode (no account
 * to withdraw to) shows the add-account form instead of the withdraw form. Each property notifies
 * the binding property id that RegisterFormBinding3 observes for it.
 */
class BalanceCache : BaseObservable() {
    private var amountEntered = false
    private var ibanValid = false
    private var accountNameValid = false

    /** Whole part of the amount to withdraw. */
    val nameWatcher: TextWatcher = NonEmptyTextWatcher { _, isValid ->
        amountEntered = isValid
        // Only the withdraw button depends on the amount, so only its flag is recomputed.
        updateSecondaryEnabled()
    }

    /** IBAN of the account to add. */
    val emailWatcher: TextWatcher = IbanFormatWatcher { _, isValid ->
        ibanValid = isValid
        updatePrimaryEnabled()
    }

    /** Holder name of the account to add. */
    val secondInputWatcher: TextWatcher = NonEmptyTextWatcher { _, isValid ->
        accountNameValid = isValid
        updatePrimaryEnabled()
    }

    /** A property that notifies its binding property id on every set. */
    private fun <T> bound(id: Int) = Delegates.observable<T?>(null) { _, _, _ -> notifyPropertyChanged(id) }

    @get:Bindable
    var nameText: String? by bound(30)
        private set
    @get:Bindable
    var editMode: Boolean? by bound(16)
        private set
    @get:Bindable
    var hintText: String? by bound(2)
        private set
    @get:Bindable
    var labelText: String? by bound(1)
        private set
    @get:Bindable
    var valueText: String? by bound(6)
        private set
    @get:Bindable
    var errorText: String? by bound(18)
        private set
    @get:Bindable
    var secondaryEnabled: Boolean? by bound(32)
        private set
    @get:Bindable
    var primaryEnabled: Boolean? by bound(33)
        private set

    private var account: BankAccountDto? = null

    fun setBalance(balanceDto: BalanceDto?) {
        // totalAmount is preferred; amount is used only when totalAmount is null.
        valueText = MoneyFormat.formatLira(balanceDto?.totalAmount ?: balanceDto?.amount)
    }

    /**
     * An account to withdraw to puts the form in its edit mode (the account, the amount and the
     * withdraw buttons show); with none (the member has no account) the add-account form shows.
     */
    fun setBankAccount(bankAccountDto: BankAccountDto?) {
        account = bankAccountDto
        editMode = bankAccountDto != null
        nameText = bankAccountDto?.name
        labelText = bankAccountDto?.iban
        // The withdraw flag also depends on the account, so it is recomputed here. An amount typed
        // before any account was set enables the button only at this point.
        updateSecondaryEnabled()
    }

    fun setWithdrawLimit(withdrawLimitDto: WithdrawLimitDto?) {
        hintText = MoneyFormat.formatLira(withdrawLimitDto?.withdrawLimit?.toDouble())
        // errorText becomes null when there is no blocked amount, while hintText always gets
        // formatLira's result.
        errorText = withdrawLimitDto?.amountBlockedForWithdraw?.let { MoneyFormat.formatLira(it.toDouble()) }
    }

    private fun updatePrimaryEnabled() {
        // For example, a valid IBAN with an empty holder name leaves the add-account button
        // disabled.
        primaryEnabled = ibanValid && accountNameValid
    }

    private fun updateSecondaryEnabled() {
        secondaryEnabled = amountEntered && account != null
    }
}
