/*
 * Keeps the full horse list and a derived shown list; setItems, setAvailableOnly and setSortMode
 * each change one input and call refresh, which filters, sorts and redraws. Row positions always
 * index the shown list, while the picked count always comes from the full list. Picking writes
 * straight into the horse objects (isSelected and their pick order), so the caller's copies of
 * those horses see the change too. The value column follows the sort mode, so the user sees the
 * number the list is sorted by.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowItemBinding
import app.di.DrawableRes
import app.support2.BetCalculator
import app.util2.loadUrlWithPlaceholder
import app.util2.orFalse
import betting.SortType
import com.belvavik.android.data.dto.tjk.TjkHorseDto

/**
 * The horses of a comma bet's run on the add-horse screen. Tapping a running horse adds it to the
 * comma list or takes it out (its pick order is kept in the horse), unless the run is only open
 * for viewing; the callback gets the number of picked horses, whether this horse is now picked,
 * and the horse. Tapping the name opens the horse. The list can be narrowed to running horses and
 * sorted like the bulletin (number, odd, AGF, lane).
 */
class HorseGroupAdapter(
    private val onCountChanged: (Int, Boolean, TjkHorseDto) -> Unit,
    private val onHorseClick: (TjkHorseDto) -> Unit
) : RecyclerView.Adapter<HorseGroupAdapter.HorseViewHolder>() {

    /**
     * Every horse of the run as given; picks are counted over this list.
     */
    private var horses: List<TjkHorseDto> = emptyList()
    /**
     * The filtered and sorted list that row positions refer to.
     */
    private var shown: List<TjkHorseDto> = emptyList()
    /**
     * True when the run is open only for viewing: the pick icon is hidden and taps do not pick.
     */
    private var isOpen = false
    private var availableOnly = false
    /**
     * Starts sorted by horse number, as the bulletin does.
     */
    private var sortMode = SortType.BY_HORSE_NUMBER.value

    fun setItems(horses: List<TjkHorseDto>, isOpen: Boolean) {
        this.horses = horses
        this.isOpen = isOpen
        refresh()
    }

    fun setAvailableOnly(availableOnly: Boolean) {
        this.availableOnly = availableOnly
        refresh()
    }

    fun setSortMode(mode: Int) {
        sortMode = mode
        refresh()
    }

    private fun refresh() {
        // A horse with no running flag counts as not running and is hidden by the filter.
        val list = if (availableOnly) horses.filter { it.isRunning.orFalse() } else horses
        shown = when (sortMode) {
            // Lowest pick first; a horse without one goes last through Double.MAX_VALUE. The sorts
            // are stable, so ties keep the given order.
            SortType.BY_GANYAN.value -> list.sortedBy { it.pick ?: Double.MAX_VALUE }
            // Highest first AGF percentage first; a missing value becomes -1.0 and sorts last.
            SortType.BY_AGF.value -> list.sortedByDescending { it.agf?.firstOrNull()?.percentage ?: -1.0 }
            // Lowest lane first; a horse without a lane goes last. Any other mode, including
            // number, sorts by horse number with missing numbers last.
            SortType.BY_LANE.value -> list.sortedBy { it.start ?: Int.MAX_VALUE }
            else -> list.sortedBy { it.no ?: Int.MAX_VALUE }
        }
        notifyDataSetChanged()
    }

    /**
     * The text matches the sort: AGF shows a percent sign before the value (12.5 shows as
     * "%12.5"), lane shows the lane, and every other mode shows the pick; a missing value shows
     * "-".
     */
    private fun sortValueText(horse: TjkHorseDto): String = when (sortMode) {
        SortType.BY_AGF.value -> horse.agf?.firstOrNull()?.percentage?.let { "%$it" } ?: "-"
        SortType.BY_LANE.value -> horse.start?.toString() ?: "-"
        else -> horse.pick?.toString() ?: "-"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorseViewHolder {
        val binding = RowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorseViewHolder, position: Int) {
        val horse = shown[position]
        val isRunning = horse.isRunning.orFalse()
        with(holder.binding) {
            // Horses that are not running are drawn at half opacity and cannot be picked.
            root.alpha = if (isRunning) 1f else 0.5f
            firstIcon.visibility = if (isOpen) View.GONE else View.VISIBLE
            firstIcon.isActivated = horse.isSelected
            root.isSelected = horse.isSelected
            secondIcon.loadUrlWithPlaceholder(horse.uniformUrl, DrawableRes.uniformPlaceholder)
            thirdIcon.visibility = View.GONE
            // The number and the name separated by a space, such as "3 Name"; with no number the
            // text starts with the space.
            titleText.text = "${horse.no ?: ""} ${horse.name.orEmpty()}"
            BetCalculator.setStableMateIcon(horse.stableMate, titleText, false)
            subtitleText.text = horse.jokey.orEmpty()
            valueText.text = sortValueText(horse)
            statusText.visibility = View.GONE

            root.setOnClickListener {
                // Taps on view-only runs or non-running horses do nothing and send no callback.
                if (!isOpen && isRunning) {
                    horse.isSelected = !horse.isSelected
                    // Keeps the horse's pick order in step with its new picked state.
                    horse.updateSelectOrderNo()
                    // Redraws only this row; the list order does not change, since no sort uses
                    // the picked state.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    // Counts over all horses, so horses hidden by the running filter still count
                    // if picked.
                    onCountChanged(horses.count { it.isSelected }, horse.isSelected, horse)
                }
            }
            // The title has its own listener, so a tap on the name opens the horse and does not
            // toggle the pick.
            titleText.setOnClickListener { onHorseClick(horse) }
        }
    }

    override fun getItemCount(): Int = shown.size

    class HorseViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root)
}
