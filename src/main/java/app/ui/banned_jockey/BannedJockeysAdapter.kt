/*
 * A list adapter over an internal copy of the jockeys. setItems replaces the copy and redraws the
 * list, and each row's holder binds the name and the date range.
 */
package app.ui.banned_jockey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatTimestamp
import com.belvavik.android.R
import com.belvavik.android.data.dto.tjk.ReportedJockeyDto

/**
 * Rows of the banned / medically reported jockeys list: the jockey's name and the period of the
 * penalty or report ("dd.MM.yyyy - dd.MM.yyyy"; an open end shows only the start).
 */
class BannedJockeysAdapter : RecyclerView.Adapter<BannedJockeysAdapter.JockeyViewHolder>() {

    /**
     * Filled by copying in setItems, so later changes to the caller's list don't show until it is
     * set again.
     */
    private val items = mutableListOf<ReportedJockeyDto>()

    fun setItems(jockeys: List<ReportedJockeyDto>) {
        items.clear()
        items.addAll(jockeys)
        // Redraws every row, with no per-row change animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JockeyViewHolder =
        JockeyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banned_jockey, parent, false))

    override fun onBindViewHolder(holder: JockeyViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    class JockeyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.textViewJockeyName)
        private val dates: TextView = view.findViewById(R.id.textViewJockeyDates)

        fun bind(jockey: ReportedJockeyDto) {
            // Shows the name, else shortName, else an empty string.
            name.text = jockey.name ?: jockey.shortName.orEmpty()
            // Null dates are dropped before joining: both dates give "start - end", one date alone
            // is shown by itself, and no dates give an empty text.
            dates.text = listOfNotNull(jockey.startDate, jockey.endDate)
                .joinToString(" - ") { formatTimestamp(it, "dd.MM.yyyy") }
        }
    }
}
