/*
 * Binds one leg row of a coupon. legLabel and runNoLabel build the title and subtitle strings, and
 * BetCalculator.isBasicBetType picks between two layouts, hiding the subtitle and start icon for
 * basic bet types.
 */
package app.coupon.model

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripleTextItemBinding
import app.di.StringRes
import app.support2.BetCalculator
import app.util2.orEmptyText

class FobLegHolder(itemBinding: TripleTextItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    val binding = itemBinding

    /**
     * Taken once from the root view at construction, so both label helpers can format strings
     * without a binding reference.
     */
    val context = itemBinding.root.context

    fun bind(legModel: CouponModel.LegModel) {
        binding.titleText.text = legLabel(legModel)
        binding.valueText.text = legModel.startDate.orEmptyText()
        binding.iconEnd.isVisible = false
        binding.subtitleText.text = runNoLabel(legModel)
        binding.subtitleText.isVisible = !BetCalculator.isBasicBetType(legModel.gameType)
        binding.iconStart.isVisible = !BetCalculator.isBasicBetType(legModel.gameType)
    }

    fun legLabel(model: CouponModel.LegModel): String {
        return when {
            // For basic types, legNo is passed as is to leg_label1. For other types it is passed
            // as a string to leg_label2.
            BetCalculator.isBasicBetType(model.gameType) -> context.getString(StringRes.leg_label1, model.legNo)
            else -> context.getString(StringRes.leg_label2, model.legNo.toString())
        }
    }

    fun runNoLabel(model: CouponModel.LegModel): String {
        return when {
            // Basic types get an empty subtitle, which bind also hides.
            BetCalculator.isBasicBetType(model.gameType) -> ""
            else -> context.getString(StringRes.run_no_label, model.runNo.toString())
        }
    }
}
