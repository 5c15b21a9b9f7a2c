/*
 * Fills one leg header row. The start date shows only while the coupon is CREATED. For bet types
 * that BetCalculator.isBasicBetType reports as basic, the run-number subtitle is empty and both it
 * and the icon are hidden.
 */
package app.coupon.detail2

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.CouponModel
import app.databinding.ImageThreeTextBinding2
import app.di.ResourceIds
import app.support2.BetCalculator
import app.util2.orDefault
import betting.CouponStatus

class LegViewHolder(val binding: ImageThreeTextBinding2) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    fun bind(legModel: CouponModel.LegModel) {
        binding.titleText.text = buildTitle(legModel)
        // A non-CREATED status sets null text, which clears a date left over from a recycled row.
        binding.valueText.text = formatCreatedDate(legModel)
        binding.subtitleText.text = buildSubtitle(legModel)
        binding.subtitleText.isVisible = !BetCalculator.isBasicBetType(legModel.gameType)
        binding.icon.isVisible = !BetCalculator.isBasicBetType(legModel.gameType)
    }

    fun formatCreatedDate(legModel: CouponModel.LegModel): String? {
        if (legModel.status == CouponStatus.CREATED) {
            return legModel.startDate.orDefault()
        }
        return null
    }

    private fun buildSubtitle(legModel: CouponModel.LegModel) = if (BetCalculator.isBasicBetType(legModel.gameType)) "" else context.getString(ResourceIds.runNoLabel, legModel.runNo.toString())

    /**
     * The basic title passes legNo as an Int while the other passes its string form, so each
     * resource's placeholder must accept that type.
     */
    private fun buildTitle(legModel: CouponModel.LegModel) = if (BetCalculator.isBasicBetType(legModel.gameType)) context.getString(ResourceIds.basicLegTitle, legModel.legNo) else context.getString(ResourceIds.legTitle, legModel.legNo.toString())
}
