package app.privomex

import app.support.MoneyFormat
import app.support2.PreferencesHelper
import app.util2.TextUtils2
import app.util2.orDefault
import com.belvavik.android.data.dto.user.BalanceDto

/**
 * Balance display formatting.
 */
fun formatBalance(preferencesHelper: PreferencesHelper, balance: BalanceDto): String {
    // Privacy: user setting can hide the balance from UI
    val isBalancePrivate = preferencesHelper.getBoolean("PRIVACY_BALANCE", false)
    // Hiding returns a fixed mask before the amount is read.
    if (isBalancePrivate) return "*****"

    // A missing total falls back to the default of orDefault before formatting.
    val amount = (balance.totalAmount).orDefault()
    val formatted = MoneyFormat.formatNumber(amount)
    return TextUtils2.addTlSuffix(formatted)
}
