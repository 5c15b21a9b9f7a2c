/*
 * Binds one bonus result row: the name with a "-" fallback, a formatted result string, and the
 * amount formatted as money with a TL suffix. The divider is hidden for the last row.
 */
package app.horse.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ConstraintTextBinding

import app.di.R

import app.support.MoneyFormat

import app.util2.NumberUtils
import app.util2.TextUtils2

/** ViewHolder for ResultItem rows. */
class ItemViewHolder(val itemBinding: ConstraintTextBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    /** Binds name, result and amount of a result entry. */
    fun bind(item: RaceResultAdapterModel.BonusViewModel) {
        val sport = TextUtils2.orDefault(item.runBetResult.name, "-")
        itemBinding.subtitleText.text = sport

        val result = itemBinding.root.context.getString(R.string.result, item.runBetResult.result)
        itemBinding.detailText.text = result

        // The amount passes through NumberUtils before MoneyFormat, so MoneyFormat always receives
        // a float, never null.
        val amountText = NumberUtils.floatOrDefault(item.runBetResult.amount)
        val amountDecimal = MoneyFormat.formatFloat(amountText)
        itemBinding.titleText.text = TextUtils2.addTlSuffix(amountDecimal)

        if (item.isLast) {
            itemBinding.divider.visibility = View.GONE
        }
    }
}
