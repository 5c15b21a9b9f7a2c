/*
 * Lets the user pick one bet type from a list of run bets, passing the choice to a callback.
 * showBetTypes must run first: it keeps only entries whose status converts to true, sorts them by
 * viewOrder, works out the preselected position and stores the callback. Those fields are read in
 * onViewCreated, which hands the list and position to the adapter. A click on a row records its
 * position, reports the item and dismisses the sheet.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.databinding.RecyclerListBinding3 as RecyclerListBinding
import app.util2.toBooleanOrDefault
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet
import adapters.BetTypeAdapter
import betting.BetType

class BetTypeBottomSheet : BaseBehavioralBottomSheet<RecyclerListBinding>() {

    private val fragmentTag: String = BetTypeBottomSheet::class.java.simpleName

    private var items: List<RunBetDto>? = null
    private var selectedPosition: Int = 0
    private var callBack: ((RunBetDto) -> Unit)? = null
    private var isOpened: Boolean = false

    private val adapter = BetTypeAdapter(
        onItemClick = { tjkRunBet, position -> selectBetType(tjkRunBet, position) }
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    fun showBetTypes(
        fragmentManager: FragmentManager,
        items: List<RunBetDto>?,
        defaultBetTypeId: Int,
        callBack: (RunBetDto) -> Unit
    ) {
        // The adapter shows this filtered, sorted list, so any index worked out from it matches a
        // row on screen.
        this.items = items
            ?.filter { it.status.toBooleanOrDefault() }
            ?.sortedWith(compareBy { it.viewOrder })
        // The search runs on the filtered list, not the one passed in. An entry that matches
        // defaultBetTypeId but whose status is false is therefore never chosen.
        this.selectedPosition = indexOfBetType(this.items, defaultBetTypeId)
        this.callBack = callBack

        // When the sheet is already added, the fields are replaced but show is skipped. The
        // adapter only receives items in onViewCreated, so the new list appears the next time the
        // view is created.
        if (!isAdded) {
            isOpened = true
            show(fragmentManager, fragmentTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (closeIfRecreated(savedInstanceState)) return
        binding.recyclerView.adapter = adapter
        adapter.submitItems(items, selectedPosition)
    }

    override fun getSliderHolder(): FrameLayout = binding.frameLayout

    /**
     * The position is stored before the callback runs, and the callback runs before dismiss.
     */
    private fun selectBetType(tjkRunBet: RunBetDto, position: Int) {
        selectedPosition = position
        callBack?.invoke(tjkRunBet)
        dismiss()
    }

    /**
     * Index of the requested bet type; if absent, of the first available fallback type, else 0.
     */
    fun indexOfBetType(list: List<RunBetDto>?, defaultId: Int): Int {
        // The checks run in a fixed order and the first match wins. For example, with defaultId
        // absent and betTypeIds [GANYAN, UCLU_GANYAN], no ALTILI_GANYAN, BESLI_GANYAN or
        // DORTLU_GANYAN is found, and UCLU_GANYAN matches at index 1. A null list makes every step
        // null and an empty list makes every indexOfFirst return -1, so both give 0.
        return (list?.indexOfFirst { it.betTypeId == defaultId }?.takeIf { it >= 0 }
            ?: list?.indexOfFirst { it.betTypeId == BetType.ALTILI_GANYAN.type }?.takeIf { it >= 0 }
            ?: list?.indexOfFirst { it.betTypeId == BetType.BESLI_GANYAN.type }?.takeIf { it >= 0 }
            ?: list?.indexOfFirst { it.betTypeId == BetType.DORTLU_GANYAN.type }?.takeIf { it >= 0 }
            ?: list?.indexOfFirst { it.betTypeId == BetType.UCLU_GANYAN.type }?.takeIf { it >= 0 }
            ?: list?.indexOfFirst { it.betTypeId == BetType.GANYAN.type }?.takeIf { it >= 0 }
            ?: 0)
    }
}
