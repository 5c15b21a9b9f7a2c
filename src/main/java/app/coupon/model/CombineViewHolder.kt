/*
 * Binds one card for a two-runner combination bet. bind puts the first and second runners of the
 * combination's runner list into two matching slots of label, jockey and image views. It then
 * picks a status icon from both runners and the coupon status. Last it fills the bet-type title,
 * the venue and run line, and the odds. Visibility of the odds views is set both ways on each
 * call, so a recycled row keeps nothing from its previous model.
 */
package app.coupon.model

import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import betting.BetType
import betting.CouponStatus
import app.support.MoneyFormat
import app.util2.doubleOrZero
import app.util2.ListExtensions.firstOrNull
import app.util2.intOrZero
import app.util2.loadUrlWithPlaceholder
import app.util2.orEmpty
import app.util2.orFalse
import app.util2.padWithSpaces
import app.util2.ListExtensions.secondOrNull
import app.util2.toHtmlSpanned

internal class CombineViewHolder(
    binding: CardRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val binding: CardRowBinding = binding

    fun bind(model: CouponModel.FobCombineMultiRunnerModel) {
        val combine = model.combine
        val firstRunner = combine.couponRunnerResponse?.firstOrNull()
        firstRunner.let { runner ->
            binding.noteText.text = if (runner?.isRunning.orFalse()) model.formatRunner(runner) else binding.root.context.getString(StringRes.RUNNER_FORMAT, model.formatRunner(runner)).toHtmlSpanned()
            binding.priceText.text = runner?.jockey
            // The placeholder is used while a URL loads. When the URL is null or empty it is set
            // directly, so a recycled view drops the old image.
            if (!runner?.uniformUrl.isNullOrEmpty()) binding.avatarImage.loadUrlWithPlaceholder(runner.uniformUrl, DrawableRes.JOCKEY_PLACEHOLDER) else binding.avatarImage.setImageResource(DrawableRes.JOCKEY_PLACEHOLDER)
            // Results 1 and 2 both get the winner color; any other or null result gets the
            // default.
            val color = when (runner?.result) {
                1 -> binding.root.context.getColor(ColorRes.COLOR_WINNER)
                2 -> binding.root.context.getColor(ColorRes.COLOR_WINNER)
                else -> binding.root.context.getColor(ColorRes.COLOR_DEFAULT)
            }
            binding.noteText.setTextColor(color)
            // The jockey text is always reset to the default color, whatever the result.
            binding.priceText.setTextColor(binding.root.context.getColor(ColorRes.COLOR_DEFAULT))
        }

        val secondRunner = combine.couponRunnerResponse?.secondOrNull()
        // Same steps as for the first runner, written to the status, amount and logo views.
        secondRunner.let { runner ->
            binding.statusText.text = if (runner?.isRunning.orFalse()) model.formatRunner(runner) else binding.root.context.getString(StringRes.RUNNER_FORMAT, model.formatRunner(runner)).toHtmlSpanned()
            binding.amountText.text = runner?.jockey
            if (!runner?.uniformUrl.isNullOrEmpty()) binding.logoImage.loadUrlWithPlaceholder(runner.uniformUrl, DrawableRes.JOCKEY_PLACEHOLDER) else binding.logoImage.setImageResource(DrawableRes.JOCKEY_PLACEHOLDER)
            val color = when (runner?.result) {
                1 -> binding.root.context.getColor(ColorRes.COLOR_WINNER)
                2 -> binding.root.context.getColor(ColorRes.COLOR_WINNER)
                else -> binding.root.context.getColor(ColorRes.COLOR_DEFAULT)
            }
            binding.statusText.setTextColor(color)
            binding.amountText.setTextColor(binding.root.context.getColor(ColorRes.COLOR_DEFAULT))
        }

        binding.iconImage.setImageResource(
            resolveStatusIcon(
                model.status,
                firstRunner?.result.intOrZero(),
                secondRunner?.result.intOrZero(),
                firstRunner?.isRunning.orFalse(),
                secondRunner?.isRunning.orFalse()
            )
        )

        val ratio = combine.odd.doubleOrZero()
        binding.titleText.text = BetType.findByName(combine.gameType.orEmpty())?.value.orEmpty()
        binding.labelText.text = listOf(
            combine.hippodrome?.name.orEmpty(),
            "${combine.runNo.intOrZero()}. Koşu",
            combine.startTime.orEmpty()
        ).joinToString(" - ")
        // A starting-price combination shows the starting-price text whatever its odd. An odd of
        // exactly -1.0 shows a dash, and any other odd is formatted to two decimals.
        binding.subtitleText.text = when {
            combine.isStartingPrice.orFalse() -> binding.root.context.getString(StringRes.STARTING_PRICE)
            ratio == -1.0 -> "-"
            else -> MoneyFormat.formatTwoDecimals(ratio)
        }
        val superOddValue = combine.superOdd.doubleOrZero()
        // With a positive super odd, the plain odd hides and the footer shows it struck through
        // beside the super odd. For example, odd 3.5 and super odd 4.2 show the 3.5 text struck
        // out next to the formatted 4.2.
        binding.subtitleText.isVisible = superOddValue <= 0.0
        binding.footerLayout.isVisible = superOddValue > 0.0
        if (superOddValue > 0.0) {
            binding.detailText.apply {
                // Assigning rather than adding leaves strike-through as the only paint flag.
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // This copies the subtitle text chosen above, so it must run after that text is
                // set.
                text = binding.subtitleText.text.toString().padWithSpaces()
            }
            binding.valueText.text = MoneyFormat.formatTwoDecimals(superOddValue)
        }
    }

    // Starting-state icon wins first, then a 1/2 split between both runners, then the coupon status.
    fun resolveStatusIcon(
        status: CouponStatus?,
        firstResult: Int,
        secondResult: Int,
        firstRunning: Boolean,
        secondRunning: Boolean
    ): Int {
        // Order decides ties. First not running and second running gives the starting icon even
        // with results 1 and 2. Results 2 and 1 give the win icon even when the status is LOST.
        // Results 1 and 1 fall through to the status check.
        return when {
            !firstRunning && secondRunning -> DrawableRes.ICON_STARTING
            firstResult == 1 && secondResult == 2 || firstResult == 2 && secondResult == 1 -> DrawableRes.ICON_WIN
            status == CouponStatus.LOST -> DrawableRes.ICON_LOST
            else -> DrawableRes.ICON_PENDING
        }
    }
}
