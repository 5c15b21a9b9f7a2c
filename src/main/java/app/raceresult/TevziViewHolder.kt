/*
 * Binds the tevzi summary card, which the adapter uses when the first run has no winner. The card
 * shows the amount before the comma, or the value view when there is no amount.
 */
package app.raceresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding4
import app.util2.DateUtils
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp

class TevziViewHolder(
    private val binding: CardItemBinding4,
    private val onClickAllResult: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each branch shows its own views and hides the ones the other branch shows.
     */
    fun bind(model: ResultItem.TevziModel) = with(binding) {
        subtitleText.text = "${model.gameType}da Dağıtılacak Tutar:"
        // The time shown is the app's current date at bind time, formatted as hours and minutes,
        // not a time taken from the result data.
        captionText.text = "Son Güncelleme: " + DateUtils.formatDate(BelvavikApp.currentDate, "HH:mm")

        // A null or "0,00" tevzi leaves nothing to show and takes the else branch.
        val tevzi = model.tevzi.takeIf { it != "0,00" }?.split(",")?.firstOrNull()
        if (tevzi != null) {
            subtitleText.visibility = View.VISIBLE
            footerText.visibility = View.VISIBLE
            footerText.text = TextUtils2.addTlSuffix(tevzi)
            valueText.visibility = View.GONE
        } else {
            valueText.visibility = View.VISIBLE
            subtitleText.visibility = View.GONE
            footerText.visibility = View.GONE
        }
        actionButton.setOnClickListener { onClickAllResult() }
    }
}
