/*
 * Shows the selected leg's horses in a RecyclerView and keeps their pick flags. submitHorses sets
 * the sort, detail and program settings and the list. setSortType re-sorts what is shown,
 * setShowDetails and setAllSelected change rows in place, and every change redraws the whole list.
 * A row tap flips isSelected on the horse object itself before the callback sees it.
 */
package tjkbook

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
 * The horses of the bulletin's selected leg. A row shows the horse's number and name (with its
 * stable-mate mark), silks, jockey, and the odd, AGF or lane the list is sorted by; with details
 * on, also weight, age and last six races. Tapping a running horse picks or drops it (not in
 * program mode) and reports the row, whether every running horse is now picked, and the horse;
 * tapping the name opens the horse, the video icon its gallop video (reported by the horse's
 * number, which the gallop player looks its video up by).
 *
 * The rows are the leg's own horse objects (in sorted order), so picks are written into the leg.
 */
class HorseAdapter(
    private val onHorseChecked: (Int, Boolean, TjkHorseDto) -> Unit,
    private val onHorseClick: (TjkHorseDto) -> Unit,
    private val onVideoClick: (Int) -> Unit
) : RecyclerView.Adapter<HorseAdapter.HorseViewHolder>() {

    /**
     * runHorses is the list as submitted; horses is the sorted copy whose positions the rows and
     * callbacks use.
     */
    private var runHorses: List<TjkHorseDto> = emptyList()
    private var horses: List<TjkHorseDto> = emptyList()
    private var sortType: Int = SortType.BY_HORSE_NUMBER.value
    private var showDetails = false
    private var isProgram = false
    private var runIndex = 0

    /**
     * The settings are stored before sort runs, because sort reads sortType; a null list shows no
     * rows.
     */
    fun submitHorses(list: List<TjkHorseDto>?, showDetails: Boolean, sortType: Int, runIndex: Int, isProgram: Boolean) {
        this.showDetails = showDetails
        this.sortType = sortType
        this.runIndex = runIndex
        this.isProgram = isProgram
        runHorses = list.orEmpty()
        horses = sort(runHorses)
        notifyDataSetChanged()
    }

    fun setSortType(type: Int) {
        sortType = type
        // Sorts what is currently shown; sortedBy is stable, so horses tied on the new key keep
        // their previous relative order.
        horses = sort(horses)
        notifyDataSetChanged()
    }

    fun setShowDetails(isShown: Boolean) {
        showDetails = isShown
        notifyDataSetChanged()
    }

    /** Picks or drops every running horse of the leg. */
    fun setAllSelected(isSelected: Boolean) {
        // Horses that are not running keep their flag, which matches isAllSelected ignoring them.
        horses.filter { it.isRunning.orFalse() }.forEach {
            it.isSelected = isSelected
            it.updateSelectOrderNo()
        }
        notifyDataSetChanged()
    }

    /**
     * Number order is the race card's; odds go from the favourite down (no odd last); AGF from the
     * highest share down; lane from the inside out.
     */
    private fun sort(list: List<TjkHorseDto>): List<TjkHorseDto> = when (sortType) {
        // A horse with no odd sorts as Double.MAX_VALUE, so it comes last; odds 2.5, none and 1.8
        // come out as 1.8, 2.5, none.
        SortType.BY_GANYAN.value -> list.sortedBy { it.pick ?: Double.MAX_VALUE }
        // A missing share counts as -1.0, so it ranks below every share above that value.
        SortType.BY_AGF.value -> list.sortedByDescending { agfOf(it) ?: -1.0 }
        SortType.BY_LANE.value -> list.sortedBy { it.start ?: Int.MAX_VALUE }
        else -> list.sortedBy { it.no ?: Int.MAX_VALUE }
    }

    /**
     * Only the first AGF entry is read; a null or empty list gives null.
     */
    private fun agfOf(horse: TjkHorseDto): Double? = horse.agf?.firstOrNull()?.percentage

    private fun sortValueText(horse: TjkHorseDto): String = when (sortType) {
        // A share of 12.5 shows as "%12.5"; a missing value shows "-" under any sort.
        SortType.BY_AGF.value -> agfOf(horse)?.let { "%$it" } ?: "-"
        SortType.BY_LANE.value -> horse.start?.toString() ?: "-"
        else -> horse.pick?.toString() ?: "-"
    }

    /**
     * Horses that are not running count as picked, and an empty list counts as all picked.
     */
    private fun isAllSelected(): Boolean = horses.all { it.isSelected || !it.isRunning.orFalse() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorseViewHolder {
        val binding = RowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorseViewHolder, position: Int) {
        val horse = horses[position]
        val isRunning = horse.isRunning.orFalse()
        with(holder.binding) {
            root.isEnabled = isRunning
            root.alpha = if (isRunning) 1f else 0.5f
            firstIcon.visibility = if (isProgram) View.GONE else View.VISIBLE
            firstIcon.isActivated = horse.isSelected
            root.isSelected = horse.isSelected
            secondIcon.loadUrlWithPlaceholder(horse.uniformUrl, DrawableRes.uniformPlaceholder)
            thirdIcon.visibility = if (horse.gallopVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A missing number leaves a leading space before the name.
            titleText.text = "${horse.no ?: ""} ${horse.name.orEmpty()}"
            BetCalculator.setStableMateIcon(horse.stableMate, titleText, false)
            subtitleText.text = horse.jokey.orEmpty()
            valueText.text = sortValueText(horse)
            statusText.visibility = if (showDetails) View.VISIBLE else View.GONE
            // trim removes only the outer blanks left when the first or last part is missing.
            statusText.text = "${horse.weight.orEmpty()} ${horse.age.orEmpty()} ${horse.lastSix.orEmpty()}".trim()

            root.setOnClickListener {
                // Captures the horse and isRunning from this bind; a rebind replaces the listener.
                if (!isProgram && isRunning) {
                    horse.isSelected = !horse.isSelected
                    // The position is read at click time rather than at bind time, so it is
                    // current even if rows moved; isAllSelected is checked after the flip.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    onHorseChecked(holder.bindingAdapterPosition, isAllSelected(), horse)
                }
            }
            titleText.setOnClickListener { onHorseClick(horse) }
            // A horse without a number reports 0.
            thirdIcon.setOnClickListener { onVideoClick(horse.no ?: 0) }
        }
    }

    override fun getItemCount(): Int = horses.size

    class HorseViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root)
}
