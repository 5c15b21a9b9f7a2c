/*
 * Represents a horse list as either a plain list or a dual-betting list that also carries view and
 * filter state.
 */
package app.fob2

import com.belvavik.android.models.fob.FobOddBoxModel
import com.belvavik.android.models.fob.Horse

sealed class HorseListType(
    private val list: List<Any> = emptyList()
) {
    abstract val horseList: List<Horse>

    data class DefaultHorseList(
        override val horseList: List<Horse> = emptyList()
    ) : HorseListType()

    /**
     * Only oddBoxModels lacks a default, so every construction must pass it.
     */
    data class DualBettingHorseList(
        override val horseList: List<Horse> = emptyList(),
        val expandedHorseNo: Int = -1,
        val isGroupViewType: Boolean = true,
        val selectedHorseNoForListView: Int = -1,
        val listHorseNoForFilter: Set<Int> = setOf(),
        val oddBoxModels: List<FobOddBoxModel>
    ) : HorseListType()
}
