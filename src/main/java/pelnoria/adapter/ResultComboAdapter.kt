/*
 * Lists result combinations as "resultOne - resultTwo" rows with their odd, and lets the user
 * toggle them through an avatar view that is shown only when showActions is set. Selected
 * combinations are kept as those same text keys in selectedResults. Each toggle sends onItemClick
 * the distinct first and second numbers of every selected row. A listener on the differ calls
 * onListChanged after each list commit. setSelectedNumber works with filterType to show a divider
 * on rows that contain the number, and for CIFTE_BAHIS only the first number counts.
 */
package pelnoria.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import betting.BetType
import app.databinding.ProfileHeaderBinding2
import app.di.ColorRes
import app.util2.isOddPosition
import app.util2.orZero
import app.util2.orZeroDouble
import com.belvavik.android.data.dto.tjk.ProbableHorsesDto

class ResultComboAdapter(
    private val onItemClick: (Pair<List<Int>, List<Int>>) -> Unit,
    private val onListChanged: () -> Unit
) : RecyclerView.Adapter<ResultComboAdapter.ResultComboViewHolder>() {
    /**
     * Compared with the raw nullable resultOne and resultTwo, so a null result never matches.
     */
    private var selectedNumber: Int = -1
    private var showActions: Boolean = false
    /**
     * Compared with BetType.CIFTE_BAHIS.type; the default of -1 takes the rule where either number
     * can match.
     */
    private var filterType = -1
    /**
     * Keys are built with orZero, so resultOne 3 with a null resultTwo gives the key "3 - 0".
     */
    private var selectedResults = mutableSetOf<String>()

    /**
     * The listener runs after the differ commits a list, so onListChanged sees the new
     * currentList.
     */
    private val differ = AsyncListDiffer(this, ResultComboDiffCallback()).apply {
        addListListener(::onCurrentListChanged)
    }

    private fun onCurrentListChanged(
        previousList: MutableList<ProbableHorsesDto>,
        currentList: MutableList<ProbableHorsesDto>
    ) {
        onListChanged()
    }

    inner class ResultComboViewHolder(val binding: ProfileHeaderBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResultComboViewHolder {
        val binding = ProfileHeaderBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ResultComboViewHolder(binding)

    }

    override fun onBindViewHolder(
        holder: ResultComboViewHolder,
        position: Int
    ) {
        val dto = differ.currentList.getOrNull(position) ?: return
        val context = holder.binding.root.context
        val text = "${dto.resultOne.orZero()} - ${dto.resultTwo.orZero()}"
        val isSelected = selectedResults.contains(text)
        // Example: selectedNumber 4 on row "2 - 4" shows no divider under CIFTE_BAHIS, but shows
        // one for any other filter type.
        val isSelectedNumber = if (filterType == BetType.CIFTE_BAHIS.type) {
            selectedNumber == dto.resultOne
        } else {
            selectedNumber == dto.resultOne || selectedNumber == dto.resultTwo
        }

        holder.binding.apply {
            subtitleText.text = dto.odd.orZeroDouble().toString()
            divider.isVisible = isSelectedNumber
            root.setBackgroundColor(rowColor(context, position, isSelected))
            nameText.text = text

            // Visibility follows the showActions value stored by the most recent submitList.
            avatarView.isVisible = showActions
            avatarView.isActivated = isSelected
            avatarView.setOnClickListener { view -> onResultToggled(text, view) }
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun submitList(newList: List<ProbableHorsesDto>, showActions: Boolean) {
        // The flag is stored before the list is submitted, so rows bound for the new list read it;
        // rows the differ leaves as they are keep their old visibility until they bind again.
        this.showActions = showActions
        differ.submitList(newList)
    }

    fun setSelectedResults(selectedNumberList: Set<String>) {
        // The set is copied into a new mutable set, so later toggles do not write into the
        // caller's set.
        selectedResults = selectedNumberList.toMutableSet()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedResults.clear()
        notifyDataSetChanged()
    }

    fun resetSelectedNumber() {
        // This sets 0, not the initial -1, so rows with a result of 0 then show the divider.
        selectedNumber = 0
        notifyDataSetChanged()
    }

    fun setFilterType(filterType: Int) {
        // Nothing is redrawn; the new type applies when rows next bind.
        this.filterType = filterType
    }

    private fun onResultToggled(result: String, view: View) {
        // Toggles the key: a selected key is removed, otherwise it is added.
        if (selectedResults.contains(result))
            selectedResults.remove(result) else selectedResults.add(result)

        // The callback gets the pairs rebuilt after the toggle, before the rows are redrawn.
        onItemClick(getSelectedResults())
        notifyDataSetChanged()
    }

    fun getSelectedResults(): Pair<List<Int>, List<Int>> {
        // Sets drop repeated numbers: selecting "1 - 2" and "1 - 3" gives ([1], [2, 3]).
        val pairResult1 = mutableSetOf<Int>()
        val pairResult2 = mutableSetOf<Int>()

        if (selectedResults.isEmpty()) return Pair(emptyList(), emptyList())

        // Keys are rebuilt with orZero here, the same way as in onBindViewHolder, so each row
        // matches its bound key.
        differ.currentList.forEach { dto ->
            val key = "${dto.resultOne.orZero()} - ${dto.resultTwo.orZero()}"
            // A selected key with no row in the current list adds nothing, so after a new list a
            // result can be shorter than selectedResults.
            if (key in selectedResults) {
                pairResult1.add(dto.resultOne.orZero())
                pairResult2.add(dto.resultTwo.orZero())
            }
        }
        // mutableSetOf keeps insertion order, so both lists follow the order of currentList.
        return Pair(pairResult1.toList(), pairResult2.toList())
    }

    fun setSelectedNumber(selectedNumber: Int) {
        this.selectedNumber = selectedNumber
        notifyDataSetChanged()
    }

    private fun rowColor(
        context: Context,
        position: Int,
        isSelected: Boolean
    ): Int {
        val colorRes = when {
            isSelected -> ColorRes.selectedRow
            position.isOddPosition() -> ColorRes.oddRow
            else -> ColorRes.evenRow
        }
        return context.getColor(colorRes)
    }

    class ResultComboDiffCallback : DiffUtil.ItemCallback<ProbableHorsesDto>() {
        override fun areItemsTheSame(
            oldItem: ProbableHorsesDto,
            newItem: ProbableHorsesDto
        ): Boolean = oldItem == newItem

        /**
         * Only the two result numbers are compared, so for items already equal under
         * areItemsTheSame this reports the same contents.
         */
        override fun areContentsTheSame(
            oldItem: ProbableHorsesDto,
            newItem: ProbableHorsesDto
        ): Boolean = oldItem.resultOne == newItem.resultOne &&
                oldItem.resultTwo == newItem.resultTwo
    }
}
