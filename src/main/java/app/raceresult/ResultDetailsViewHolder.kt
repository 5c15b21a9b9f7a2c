/*
 * Binds the jackpot summary row: game type, the tevzi and jackpot amounts cut to the part before
 * the comma, and a no-result text where an amount is "0,00". Every bind first hides all toggled
 * views through resetViews, so a recycled row keeps no visibility from an earlier item. The
 * branches then show only what applies.
 */
package app.raceresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultDetailsBinding
import app.util2.TextUtils2

class ResultDetailsViewHolder(
        private val binding: ResultDetailsBinding,
        private val onClickAllResult: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ResultItem.JackpotModel) = with(binding) {
        resetViews()

        tevziKeyText.text = model.gameType
        jackpotKeyText.text = model.gameType

        // Keeps the part before the comma, so "12.500,75" becomes "12.500". A null or "0,00" tevzi
        // yields null and shows the no-result text instead.
        val tevzi = model.tevzi.takeIf { it != "0,00" }?.split(",")?.firstOrNull()
        if (tevzi != null) {
            tevziKeyText.visibility = View.VISIBLE
            tevziValueText.visibility = View.VISIBLE
            tevziValueText.text = TextUtils2.addTlSuffix(tevzi)
        } else {
            tevziNotResultText.visibility = View.VISIBLE
        }

        actionButton.setOnClickListener { onClickAllResult() }

        val jackpotValue = model.jackpot?.split(",")?.firstOrNull()?.let { TextUtils2.addTlSuffix(it) }
        jackpotValueText.text = TextUtils2.textOrDefault(jackpotValue)

        val jackpotDesc = model.description
        // With a description, the jackpot key and value stay visible whatever the jackpot is.
        // Without one, "0,00" shows the no-result text, and any other value, null included, shows
        // the value view, whose text then falls back to textOrDefault.
        if (jackpotDesc != null) {
            descCardView.visibility = View.VISIBLE
            jackpotDescText.text = jackpotDesc
            jackpotKeyText.visibility = View.VISIBLE
            jackpotValueText.visibility = View.VISIBLE
            jackpotNotResultText.visibility = View.GONE
        } else {
            descCardView.visibility = View.GONE
            jackpotNotResultText.visibility = if (model.jackpot == "0,00") View.VISIBLE else View.GONE
            jackpotKeyText.visibility = if (model.jackpot != "0,00") View.VISIBLE else View.GONE
            jackpotValueText.visibility = if (model.jackpot != "0,00") View.VISIBLE else View.GONE
        }
    }

    private fun resetViews() = with(binding) {
        tevziNotResultText.visibility = View.GONE
        tevziKeyText.visibility = View.GONE
        tevziValueText.visibility = View.GONE
        jackpotNotResultText.visibility = View.GONE
        jackpotKeyText.visibility = View.GONE
        jackpotValueText.visibility = View.GONE
        descCardView.visibility = View.GONE
    }
}
