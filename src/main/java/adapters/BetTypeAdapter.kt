/*
 * Holds the offered run bets and one selected position; submitItems replaces both and redraws
 * every row. Each row is a checkable item whose checked state comes only from that position, so
 * the selection moves only when the caller submits again, usually after handling the click
 * callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.util2.orEmptyText
import com.belvavik.android.data.dto.tjk.RunBetDto

/**
 * Rows of the bulletin's bet-type sheet: each row shows the bet type's name, the row at the
 * selected position is checked, and a click reports the run bet with its position.
 */
class BetTypeAdapter(
    private val onItemClick: (RunBetDto, Int) -> Unit
) : RecyclerView.Adapter<BetTypeAdapter.BetTypeViewHolder>() {

    private val items = mutableListOf<RunBetDto>()
    /**
     * Starts at 0, so the first row shows checked until submitItems sets another position.
     */
    private var selectedPosition = 0

    fun submitItems(list: List<RunBetDto>?, selectedPosition: Int) {
        items.clear()
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetTypeViewHolder {
        val binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BetTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BetTypeViewHolder, position: Int) {
        val runBet = items[position]
        with(holder.binding) {
            // rowLayout is nullable because it exists only in some variants of the checkable row
            // layout; where it is missing only the checkbox shows the selection.
            rowLayout?.isSelected = position == selectedPosition
            checkBox.isChecked = position == selectedPosition
            checkBox.text = runBet.betTypeName.orEmptyText()
            // The position is read at click time, not captured at bind time, so it matches the
            // row's current place; it is -1 (NO_POSITION) while the row is being removed.
            root.setOnClickListener { onItemClick(runBet, holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = items.size

    class BetTypeViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
