/*
 * bindItems replaces the rows and the currency together and redraws the list; each row is a
 * two-column LinearLayout built in code, with no layout file. The rank is taken from the row's
 * position, not from the item, so the list must be given in rank order.
 */
package adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.MoneyFormat
import com.belvavik.android.data.dto.tjk.RunBonusDto

/**
 * Rows of a run's prize or bonus list in the run-info sheet: the 1-based rank on the left and the
 * amount with the run's currency on the right.
 */
class RunItemAdapter : RecyclerView.Adapter<RunItemAdapter.RunItemViewHolder>() {

    /**
     * Holds only the prize or bonus entries; their order is the rank order.
     */
    private val items = mutableListOf<RunBonusDto>()
    private var currency: String = ""

    /**
     * Accepts a list of any element type and keeps only the RunBonusDto entries, dropping the
     * rest; a null list empties the adapter.
     */
    fun bindItems(list: List<*>?, currency: String?) {
        items.clear()
        list?.filterIsInstance<RunBonusDto>()?.let { items.addAll(it) }
        // A null currency becomes empty, so the amount shows without a unit.
        this.currency = currency.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunItemViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rank = TextView(parent.context)
        val amount = TextView(parent.context)
        amount.gravity = Gravity.END
        // Both columns have zero width and weight 1, so each takes half the row whatever its text
        // length.
        row.addView(rank, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(amount, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return RunItemViewHolder(row, rank, amount)
    }

    override fun onBindViewHolder(holder: RunItemViewHolder, position: Int) {
        val item = items[position]
        // The rank counts from one: the first row reads "1.".
        holder.rank.text = "${position + 1}."
        // A missing value prints as zero; with an empty currency the trailing space is trimmed
        // away.
        holder.amount.text = "${MoneyFormat.formatNumber(item.value ?: 0.0)} $currency".trim()
    }

    override fun getItemCount(): Int = items.size

    class RunItemViewHolder(row: LinearLayout, val rank: TextView, val amount: TextView) : RecyclerView.ViewHolder(row)
}
