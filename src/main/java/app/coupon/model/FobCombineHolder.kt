/*
 * Binds one combined coupon entry into a row. The first runner of the combine drives the label,
 * jockey, uniform image, label color and result icon, while the combine itself supplies the bet
 * type title, the venue and race line, and the odds. Each call sets the visibility of both the
 * plain odds subtitle and the super-odd footer, so a recycled row shows only one of them.
 * resultIconRes is a pure mapping that bind calls with the runner's result and running flag.
 */
package app.coupon.model

import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PelnoRiaBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import betting.BetType
import betting.CouponStatus
import app.support.MoneyFormat.formatTwoDecimals
import app.util2.firstItemOrNull
import app.util2.loadUrlWithPlaceholder
import app.util2.orDefault
import app.util2.orEmptyText
import app.util2.orFalse
import app.util2.orZero
import app.util2.padWithSpaces
import app.util2.toHtmlText

class FobCombineHolder(itemBinding: PelnoRiaBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    val binding = itemBinding

    fun bind(fobCombineModel: CouponModel.FobCombineModel) {
        // Only the first runner of the combine's runner response is shown. When the list is
        // missing or empty, runner is null and every runner-based value below takes its null
        // fallback.
        val runner = fobCombineModel.combine.couponRunnerResponse?.firstItemOrNull()

        // runnerLabel (strikethrough if not running)
        val runnerText = if (runner?.isRunning.orFalse()) {
            fobCombineModel.runnerLabel
        } else {
            // A runner whose running flag is not true gets its label wrapped by the strike-through
            // string resource and parsed as HTML. A null runner takes this branch too.
            binding.root.context.getString(StringRes.strike_through_text, fobCombineModel.runnerLabel).toHtmlText()
        }
        binding.amountText.text = runnerText

        // jockey
        binding.nameText.text = runner?.jockey

        // uniform
        val uniformUrl = runner?.uniformUrl
        // A null or empty URL sets the placeholder directly instead of starting a load.
        if (uniformUrl.isNullOrEmpty()) {
            binding.avatarImage.setImageResource(DrawableRes.uniform_placeholder)
        } else {
            binding.avatarImage.loadUrlWithPlaceholder(uniformUrl, DrawableRes.uniform_placeholder)
        }

        // game type title
        val gameType = BetType.findByName(fobCombineModel.combine.gameType.orEmptyText())
        // When findByName gives null, the title becomes empty text.
        binding.titleText.text = gameType?.value.orEmptyText()

        // hippodrome - runNo. Koşu - startTime
        binding.statusText.text = listOf(
            fobCombineModel.combine.hippodrome?.name.orEmptyText(),
            "${fobCombineModel.combine.runNo.orZero()}. Koşu",
            fobCombineModel.combine.startTime.orEmptyText()
        ).joinToString(" - ")

        // colors depending on winner
        val textColorRes = ColorRes.text_default
        // Only a result of exactly 1 highlights the runner label. The jockey name always keeps the
        // default color.
        val textColor = if (runner?.result == 1) {
            binding.root.context.getColor(ColorRes.win_highlight)
        } else {
            binding.root.context.getColor(textColorRes)
        }
        binding.amountText.setTextColor(textColor)
        binding.nameText.setTextColor(binding.root.context.getColor(textColorRes))

        // status icon
        binding.iconImage.setImageResource(resultIconRes(fobCombineModel.status, runner?.result.orZero(), runner?.isRunning.orFalse()))

        // odds label
        val odd = fobCombineModel.combine.odd.orDefault()
        // Branch order matters here. A starting-price combine shows the starting-price text
        // whatever its odd is, and only otherwise does an odd of exactly -1.0 show a dash. For
        // example, an odd of 2.5 goes to formatTwoDecimals.
        binding.subtitleText.text = when {
            fobCombineModel.combine.isStartingPrice.orFalse() -> binding.root.context.getString(StringRes.starting_price)
            odd == -1.0 -> "-"
            else -> formatTwoDecimals(odd)
        }

        // super odd display
        val superOdd = fobCombineModel.combine.superOdd.orDefault()
        // The two visibilities are complementary, so the plain odds and the super-odd footer never
        // show together. At a superOdd of 0.0 the subtitle stays visible.
        binding.subtitleText.isVisible = superOdd <= 0.0
        binding.footerContainer.isVisible = superOdd > 0.0
        if (superOdd > 0.0) {
            // setPaintFlags replaces the whole flag set with strike-through only.
            binding.priceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            // This copies the subtitle text set above, so the odds label block must run first. The
            // struck-through old odds sit in priceText, next to the super odd in oddsText.
            binding.priceText.text = binding.subtitleText.text.toString().padWithSpaces()
            binding.oddsText.text = formatTwoDecimals(superOdd)
        }
    }

    /**
     * Not running takes priority over everything, so a non-running runner gets the not-running
     * icon whatever the status. For a running runner, result 1 means won and any result above 1
     * means lost. With a result of 0 or below, a LOST coupon status still gives the lost icon, and
     * anything else gives the default icon. For example, running with result 0 and status LOST
     * gives ic_result_lost.
     */
    fun resultIconRes(status: CouponStatus?, result: Int, running: Boolean): Int {
        return if (!running) DrawableRes.ic_not_running
        else when {
            result == 1 -> DrawableRes.ic_result_won
            result > 1 -> DrawableRes.ic_result_lost
            status == CouponStatus.LOST && running -> DrawableRes.ic_result_lost
            else -> DrawableRes.ic_result_default
        }
    }
}
