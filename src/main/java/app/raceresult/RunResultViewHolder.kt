/*
 * Binds one run row: the run number label, the agf title, either a place-bet button or the bet
 * text, the winner in the footer, and a background chosen by run number. resetViews restores the
 * default visibility first, so a recycled row drops views shown for an earlier item.
 */
package app.raceresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextListItemBinding
import app.di.ColorRes
import app.di.StringIds
import app.util2.TextUtils2
import app.util2.isAlternateRow

class RunResultViewHolder(
        private val binding: TextListItemBinding,
        private val onClickPlaceBet: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: ResultItem.ResultModel) = with(binding) {
        val resultModel = model.result
        resetViews()

        val context = binding.root.context
        labelText.text = context.getString(StringIds.runNumberFormat, model.position.toString())
        titleText.text = TextUtils2.textOrDefault(resultModel.agf)

        if (resultModel.bet == null) {
            // The listener is set even when the button is hidden. A click reports whether the
            // list's bet type is IKINCI_ALTILI.
            actionButton.visibility = if (model.isVisibleBettingButton) View.VISIBLE else View.GONE
            actionButton.setOnClickListener { onClickPlaceBet(model.isSecondary6Ganyan) }
        } else {
            valueText.visibility = View.GONE
            // A bet equal to the localized unofficial-result string shows the fixed status view
            // instead of the raw text.
            if (resultModel.bet == context.getString(StringIds.unofficialResult)) {
                statusText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = resultModel.bet
            }
        }

        if (resultModel.winner != null) {
            footerText.visibility = View.VISIBLE
            footerText.text = resultModel.winner
        }

        // This is set on every bind, so resetViews does not need to restore it.
        binding.root.setBackgroundColor(
                if (isAlternateRow(model.position)) context.getColor(ColorRes.alternateRowBackground)
                else context.getColor(ColorRes.rowBackground)
        )
    }

    private fun resetViews() = with(binding) {
        valueText.visibility = View.VISIBLE
        footerText.visibility = View.GONE
        actionButton.visibility = View.GONE
        statusText.visibility = View.GONE
        subtitleText.visibility = View.GONE
    }
}
