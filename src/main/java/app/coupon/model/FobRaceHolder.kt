/*
 * Binds a row for a multi-runner coupon entry that shows up to two runners side by side. The first
 * runner fills the first and third text views and the first image; the second runner fills the
 * second and fourth text views and the second image. The model supplies the venue line, bet type
 * title, total ratio and super odd, and formatRunner builds each runner's label. A refund entry
 * stops bind before the super-odd block runs.
 */
package app.coupon.model

import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MatchCardBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.StringRes
import betting.BetType
import betting.CouponStatus
import app.support.MoneyFormat.formatTwoDecimals
import app.util2.loadUrlWithPlaceholder
import app.util2.orDefault
import app.util2.orEmptyText
import app.util2.orFalse
import app.util2.padWithSpaces
import app.util2.secondItemOrNull
import app.util2.toHtmlText

class FobRaceHolder(itemBinding: MatchCardBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    val binding = itemBinding

    fun bind(fobModel: CouponModel.FobMultiRunnerModel) {
        binding.labelText.text = fobModel.hippodromeRunNoStartTime
        // game type title
        val gameType = BetType.findByName(fobModel.gameType.orEmptyText())
        binding.titleText.text = gameType?.value.orEmptyText()

        val textColorRes = ColorRes.text_default

        // first runner
        val runner1 = fobModel.runner?.firstOrNull()
        val firstRunnerAmount = fobModel.formatRunner(runner1)
        // A runner that is not running is shown with the strike-through text
        val firstRunnerAmountText = if (runner1?.isRunning.orFalse()) {
            firstRunnerAmount
        } else {
            binding.root.context.getString(StringRes.strike_through_text, firstRunnerAmount).toHtmlText()
        }
        binding.thirdTextView.text = firstRunnerAmountText
        binding.firstTextView.text = runner1?.jockey
        val firstUniformUrl = runner1?.uniformUrl
        if (firstUniformUrl.isNullOrEmpty()) {
            binding.firstImage.setImageResource(DrawableRes.uniform_placeholder)
        } else {
            binding.firstImage.loadUrlWithPlaceholder(firstUniformUrl, DrawableRes.uniform_placeholder)
        }

        // result color
        val firstResultColor = when (runner1?.result) {
            1 -> binding.root.context.getColor(ColorRes.win_highlight)
            2 -> binding.root.context.getColor(ColorRes.win_highlight)
            else -> binding.root.context.getColor(textColorRes)
        }
        binding.thirdTextView.setTextColor(firstResultColor)
        binding.firstTextView.setTextColor(binding.root.context.getColor(textColorRes))

        // second runner
        val runner2 = fobModel.runner?.secondItemOrNull()
        val secondRunnerAmount = fobModel.formatRunner(runner2)
        val secondRunnerAmountText = if (runner2?.isRunning.orFalse()) {
            secondRunnerAmount
        } else {
            binding.root.context.getString(StringRes.strike_through_text, secondRunnerAmount).toHtmlText()
        }
        binding.fourthTextView.text = secondRunnerAmountText
        binding.secondTextView.text = runner2?.jockey
        val secondUniformUrl = runner2?.uniformUrl
        if (secondUniformUrl.isNullOrEmpty()) {
            binding.secondImage.setImageResource(DrawableRes.uniform_placeholder)
        } else {
            binding.secondImage.loadUrlWithPlaceholder(secondUniformUrl, DrawableRes.uniform_placeholder)
        }

        val secondResultColor = when (runner2?.result) {
            1 -> binding.root.context.getColor(ColorRes.win_highlight)
            2 -> binding.root.context.getColor(ColorRes.win_highlight)
            else -> binding.root.context.getColor(textColorRes)
        }
        binding.fourthTextView.setTextColor(secondResultColor)
        binding.secondTextView.setTextColor(binding.root.context.getColor(textColorRes))

        // status icon
        binding.avatarImage.setImageResource(resultIconRes(fobModel.status, fobModel.isRefund.orFalse()))

        // ratio subtitle
        val ratio = fobModel.totalRatio.orDefault(-1.0)
        binding.subtitleText.text = when {
            fobModel.isStartingPrice.orFalse() -> binding.root.context.getString(StringRes.starting_price)
            ratio == -1.0 -> "-"
            else -> formatTwoDecimals(ratio)
        }

        // Refund entries return here, so this bind leaves the subtitle and footer visibility and
        // the super-odd texts as they already were.
        if (fobModel.isRefund.orFalse()) return
        // superOdd block
        val superOdd = fobModel.totalSuperOdd.orDefault()
        // A positive super odd hides the ratio subtitle and shows the footer instead. In the
        // footer, detailText repeats the subtitle struck through and valueText shows the super
        // odd.
        binding.subtitleText.isVisible = superOdd <= 0.0
        binding.footerLayout.isVisible = superOdd > 0.0
        if (superOdd > 0.0) {
            binding.detailText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            // This reads the subtitle text written above, so the ratio block must come first.
            binding.detailText.text = binding.subtitleText.text.toString().padWithSpaces()
            binding.valueText.text = formatTwoDecimals(superOdd)
        }
    }

    /**
     * PAID and WON share the won icon unless the entry is a refund, which gets the refund icon.
     * LOST maps to the lost icon, and any other status, null included, maps to the default. For
     * example, status WON with isRefund true gives ic_result_refund.
     */
    fun resultIconRes(status: CouponStatus?, isRefund: Boolean): Int {
        return when (status) {
            CouponStatus.PAID, CouponStatus.WON -> if (isRefund) DrawableRes.ic_result_refund else DrawableRes.ic_result_won
            CouponStatus.LOST             -> DrawableRes.ic_result_lost
            else                          -> DrawableRes.ic_result_default
        }
    }
}
