/*
 * Shows horses in three-text rows: the odd, or "(K)" for a horse that is not running, then the
 * formatted name and the horse number. New lists go to an AsyncListDiffer through submitList, and
 * every bind reads differ.currentList. Tapping a running horse stores its horse number in
 * selectedPosition, passes the DTO to onItemClick and redraws all rows, so the matching row gets
 * the active background. A (row position, odd) pair set through setFavoriteGanyanPosition picks
 * the row that gets the highlight color, but it only shows up on a later bind.
 */
package pelnoria.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextRowBinding
import app.di.ColorRes
import app.support2.BetCalculator
import app.util2.formatName
import app.util2.isOddPosition
import app.util2.orFalse
import app.util2.orZero
import app.util2.orZeroDouble
import com.belvavik.android.data.dto.tjk.ProbableHorsesDto

class ProbableHorsesAdapter(
    private val onItemClick: (ProbableHorsesDto) -> Unit
) : RecyclerView.Adapter<ProbableHorsesAdapter.ProbableHorseViewHolder>() {

    /**
     * Both checks use whole-DTO equality, so a row whose fields change is diffed as a different
     * item rather than updated in place.
     */
    class ProbableHorsesDiffCallback : DiffUtil.ItemCallback<ProbableHorsesDto>() {
        override fun areItemsTheSame(oldItem: ProbableHorsesDto, newItem: ProbableHorsesDto) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ProbableHorsesDto, newItem: ProbableHorsesDto) = oldItem == newItem
    }

    private val differ = AsyncListDiffer(this@ProbableHorsesAdapter, ProbableHorsesDiffCallback())
    /**
     * Holds a horse number, not an adapter index, and -1 means nothing is selected;
     * rowBackgroundColor compares it with dto.horseNumber.
     */
    var selectedPosition = -1
    /**
     * The first value is a row position and the second is the odd that row must carry; a first
     * value of -1 matches no row, because positions start at 0.
     */
    private var favoriteGanyanPosition = Pair(-1, 0.0)

    inner class ProbableHorseViewHolder(val binding: ThreeTextRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProbableHorseViewHolder {
        val binding = ThreeTextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProbableHorseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ProbableHorseViewHolder,
        position: Int
    ) {
        // getOrNull gives null when position falls outside the current list, and the row is then
        // left unbound.
        val dto = differ.currentList.getOrNull(position) ?: return
        val binding = holder.binding
        val context = binding.root.context
        val isRunning = dto.isRunning.orFalse()
        val disabledTextColor = context.getColor(ColorRes.mutedText)
        // Selection is matched by horse number, not by index: with selectedPosition 5, the row for
        // horse 5 gets activeRow wherever it sits in the list.
        binding.root.setBackgroundColor(rowBackgroundColor(context, position, dto.horseNumber.orZero()))
        binding.secondText.text = dto.name.formatName()
        binding.thirdText.text = dto.horseNumber.orZero().toString()
        binding.firstText.text = if (isRunning) dto.odd.orZeroDouble().toString() else "(K)"
        val oddColor = oddColor(context, position, dto)
        binding.secondText.setTextColor(oddColor)
        binding.thirdText.setTextColor(oddColor)
        // The odd column of a non-running horse uses the muted color, while the other two columns
        // use the disabled color from oddColor.
        binding.firstText.setTextColor(if (isRunning) oddColor else disabledTextColor)
        BetCalculator.setStableMateIcon(
            stableMateCode = dto.stableMate,
            textView = binding.secondText,
            false
        )

        binding.root.setOnClickListener { view -> onHorseClicked(dto, view) }
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun submitList(newList: List<ProbableHorsesDto>) {
        differ.submitList(newList)
    }

    fun clearSelection() {
        selectedPosition = -1
        // Every row is redrawn because the previously selected row is not tracked separately.
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here; the new pair applies the next time rows bind, for example after
     * submitList or a tap.
     */
    fun setFavoriteGanyanPosition(favoriteGanyanPosition: Pair<Int, Double>){
        this.favoriteGanyanPosition = favoriteGanyanPosition
    }

    private fun onHorseClicked(dto: ProbableHorsesDto, view: View) {
        // Taps on non-running horses change nothing and do not reach onItemClick.
        if (dto.isRunning.orFalse()) {
            selectedPosition = dto.horseNumber.orZero()
            onItemClick(dto)
            notifyDataSetChanged()
        }
    }

    private fun rowBackgroundColor(
        context: Context,
        position: Int,
        horseNumber: Int
    ): Int {
        val colorRes = when {
            selectedPosition == horseNumber -> ColorRes.activeRow
            position.isOddPosition() -> ColorRes.oddRow
            else -> ColorRes.evenRow
        }
        return context.getColor(colorRes)
    }

    private fun oddColor(
        context: Context,
        position: Int,
        dto: ProbableHorsesDto
    ): Int = context.getColor(
        when {
            dto.isRunning.orFalse() && dto.ag.orFalse() -> ColorRes.highlight
            // For example, with the pair (2, 3.5), the row at position 2 is highlighted only if it
            // is running, has ag false and its odd equals exactly 3.5.
            dto.isRunning.orFalse() && !dto.ag.orFalse() && position == favoriteGanyanPosition.first && dto.odd.orZeroDouble() == favoriteGanyanPosition.second -> ColorRes.highlight
            dto.isRunning.orFalse() -> ColorRes.normal
            else -> ColorRes.disabled
        }
    )
}
