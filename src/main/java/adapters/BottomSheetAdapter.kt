/*
 * Keeps a list of strings and a selected position; submitItems replaces both, updateSelection
 * moves only the position, and each redraws every row. Checked state comes only from that
 * position, so a click changes nothing by itself until the caller calls updateSelection or
 * submitItems.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding

/**
 * Rows of a single-choice text list in a bottom sheet (the bulletin's sort options): each row
 * shows its text, the row at the selected position is checked, and a click reports the text with
 * its position.
 */
class BottomSheetAdapter(
    private val onItemClick: (String, Int) -> Unit
) : RecyclerView.Adapter<BottomSheetAdapter.ItemViewHolder>() {

    private val items = mutableListOf<String>()
    /**
     * Starts at 0, so the first row shows checked until a position is given.
     */
    private var selectedPosition = 0

    fun submitItems(list: List<String>?, selectedPosition: Int) {
        items.clear()
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    /**
     * Redraws all rows, so both the old and the new checked rows update; any position outside the
     * list simply leaves no row checked.
     */
    fun updateSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val text = items[position]
        with(holder.binding) {
            rowLayout?.isSelected = position == selectedPosition
            checkBox.isChecked = position == selectedPosition
            checkBox.text = text
            // The position is read at click time so it matches the row's current place, and is -1
            // (NO_POSITION) while the row is being removed.
            root.setOnClickListener { onItemClick(text, holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
