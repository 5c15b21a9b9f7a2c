/*
 * Holds the occupations and the selected id; updateItems replaces both and redraws every row. Each
 * row is a plain TextView built in code, marked selected when its occupation's id equals the
 * selected id. The selection is kept by id, not position, so it follows the occupation wherever it
 * sits in the list; a click only reports and leaves the marking to the next updateItems.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavik.android.data.dto.user.OccupationDto

/**
 * Rows of the occupation picker: each row shows the occupation's title; the row of the selected
 * id is marked selected, and a click reports the occupation with its position in the shown list.
 */
class OccupationAdapter(
    private val onClick: (OccupationDto, Int) -> Unit
) : RecyclerView.Adapter<OccupationAdapter.OccupationViewHolder>() {

    private val items = mutableListOf<OccupationDto>()
    /**
     * Starts at 0, so no row is marked until an id is given, unless an occupation has id 0.
     */
    private var selectedId = 0

    fun updateItems(occupations: List<OccupationDto>, selectedId: Int) {
        items.clear()
        items.addAll(occupations)
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OccupationViewHolder {
        val row = TextView(parent.context)
        // Each row takes the full width of the list and its own text height.
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OccupationViewHolder(row)
    }

    override fun onBindViewHolder(holder: OccupationViewHolder, position: Int) {
        val occupation = items[position]
        holder.title.text = occupation.title.orEmpty()
        // An occupation with no id is never marked.
        holder.title.isSelected = occupation.id != null && occupation.id == selectedId
        // The position is read at click time, so it matches the row's current place in the shown
        // list.
        holder.title.setOnClickListener { onClick(occupation, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class OccupationViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
