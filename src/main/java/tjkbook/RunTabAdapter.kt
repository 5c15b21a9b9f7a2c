/*
 * Keeps its own list of leg buttons and a selected position. submitList replaces the list and the
 * column mode, setSelectedPosition moves the highlight, and the two subtitle setters change one
 * button's picked-horse text. A tap only reports its position; the highlight moves only when
 * setSelectedPosition is called.
 */
package tjkbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.TwoTextRowBinding
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.data.dto.tjk.TjkCouponButtonAdapterModel

/**
 * The bulletin's run strip: one button per leg (or column, for bets with more columns than races)
 * with the horse numbers picked in it. The selected leg is highlighted; a tap reports the
 * button's position.
 */
class RunTabAdapter(
    private val onTabClick: (Int) -> Unit
) : RecyclerView.Adapter<RunTabAdapter.RunTabViewHolder>() {

    /**
     * submitList copies the entries in, so later changes to the caller's list do not reach the
     * rows; the entry objects themselves are shared.
     */
    private val items = mutableListOf<TjkCouponButtonAdapterModel>()
    private var isColumn = false
    private var selectedPosition = 0

    fun submitList(list: List<TjkCouponButtonAdapterModel>, isColumn: Boolean) {
        items.clear()
        items.addAll(list)
        this.isColumn = isColumn
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Redraws everything, because both the old and the new highlighted buttons change.
        notifyDataSetChanged()
    }

    /** Sets the picked-horses text of one button without redrawing; callers refresh afterwards. */
    fun setSubtitle(position: Int, subtitle: String) {
        // An out-of-range position is ignored.
        items.getOrNull(position)?.selectedHorses = subtitle
    }

    /** Sets the picked-horses text of one button and redraws that button. */
    fun updateSubtitle(position: Int, subtitle: String) {
        val item = items.getOrNull(position) ?: return
        item.selectedHorses = subtitle
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunTabViewHolder {
        val binding = TwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RunTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RunTabViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context
        val isSelected = position == selectedPosition
        with(holder.binding) {
            // runNo is passed as text into the leg or column format chosen by isColumn; a runNo of
            // 3 fills either format with "3".
            titleText.text = context.getString(
                if (isColumn) R.string.column_no_format else R.string.leg_no_format,
                item.runNo.toString()
            )
            subtitleText.text = item.selectedHorses
            // An empty pick text hides the line, so legs with nothing picked show only the title.
            subtitleText.visibility = if (item.selectedHorses.isEmpty()) View.GONE else View.VISIBLE
            val textColor = ContextCompat.getColor(context, if (isSelected) ColorRes.tabTextSelected else ColorRes.tabTextUnselected)
            titleText.setTextColor(textColor)
            subtitleText.setTextColor(textColor)
            rowLayout.setBackgroundResource(if (isSelected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected)
            // The position is read at tap time, so it is current even if rows shifted after
            // binding.
            root.setOnClickListener { onTabClick(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = items.size

    class RunTabViewHolder(val binding: TwoTextRowBinding) : RecyclerView.ViewHolder(binding.root)
}
