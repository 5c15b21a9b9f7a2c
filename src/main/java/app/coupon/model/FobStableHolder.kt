/*
 * Binds one runner row of a stable group. The stable model supplies the label and the expand and
 * select states for the two dividers. Its runner supplies the jockey, uniform image, stablemate
 * icon, and the win and running flags that set colors and visibility.
 */
package app.coupon.model

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRunnerBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.support2.BetCalculator
import app.util2.loadUrlWithPlaceholder

class FobStableHolder(
    itemBinding: ItemRunnerBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {

    val binding = itemBinding

    fun bind(stableModel: CouponModel.StableModel) {
        binding.labelText.text = stableModel.label
        binding.dividerTop.isVisible = stableModel.isExpanded
        binding.dividerBottom.isVisible = stableModel.isSelected

        val runner = stableModel.runner
        binding.subtitleText.text = runner.jockey

        // The icon resource from getStableMateIconRes goes to the end position of the label's
        // compound drawables.
        val stableColorRes = BetCalculator.getStableMateIconRes(runner.stablemateNo)
        binding.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, stableColorRes, 0)

        if (runner.uniformUrl.isNullOrEmpty()) {
            binding.iconView.setImageResource(DrawableRes.uniform_placeholder)
        } else {
            binding.iconView.loadUrlWithPlaceholder(runner.uniformUrl.toString(), placeholder = DrawableRes.uniform_placeholder)
        }

        // Text colors: winning runners are highlighted, the rest follow the running state
        val isRunning = runner.isRunning
        val baseTextColorRes = if (isRunning) ColorRes.text_default else ColorRes.text_inactive
        // Any one of the three winning flags highlights the label, even for a runner that is not
        // running. The jockey text always uses the running-based color.
        val isWin = runner.isWinningClient || runner.isWinningStablemate || runner.isWinning
        val textColor = if (isWin) binding.root.context.getColor(ColorRes.win_highlight)
        else binding.root.context.getColor(baseTextColorRes)

        binding.labelText.setTextColor(textColor)
        binding.subtitleText.setTextColor(binding.root.context.getColor(baseTextColorRes))
        // valueText shows only for a runner that is not running, and titleText only for a winning
        // stablemate.
        binding.valueText.isVisible = !isRunning

        binding.titleText.isVisible = runner.isWinningStablemate
    }
}
