/*
 * Shows a titled list of strings and reports the chosen text and its index to a callback. showList
 * stores the callback, plus the title and items, before the sheet is shown. onViewCreated then
 * binds them to the adapter and puts the title in emptyText. A click records the position, invokes
 * the callback and dismisses. updateSelection can move the highlight from outside.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.databinding.RecyclerListBinding3 as BottomSheetBinding
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet
import adapters.BottomSheetAdapter

class BottomSheet : BaseBehavioralBottomSheet<BottomSheetBinding>() {

    private val fragmentTag: String = BottomSheet::class.java.simpleName

    private var items: List<String>? = null
    /**
     * Starts at 0 and is kept on the instance, so a later show highlights the last chosen or
     * updated position.
     */
    private var selectedPosition: Int = 0
    private var title: String = ""
    private var callBack: ((String, Int) -> Unit)? = null

    private val adapter = BottomSheetAdapter(
        onItemClick = { text, position -> selectItem(text, position) }
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    fun showList(
        fragmentManager: FragmentManager,
        title: String,
        items: List<String>,
        callBack: (String, Int) -> Unit
    ) {
        // The callback is replaced on every call, even while the sheet is added. The title and
        // items are only replaced when it is not, so a repeat call while open changes only the
        // listener.
        this.callBack = callBack
        if (!isAdded) {
            this.title = title
            this.items = items
            show(fragmentManager, fragmentTag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (closeIfRecreated(savedInstanceState)) return
        binding.recyclerView.adapter = adapter
        adapter.submitItems(items, selectedPosition)
        binding.emptyText.text = title
    }

    override fun getSliderHolder(): FrameLayout = binding.frameLayout

    private fun selectItem(item: String, position: Int) {
        selectedPosition = position
        callBack?.invoke(item, position)
        dismiss()
    }

    /**
     * The position is stored as well as sent to the adapter, so a call made before the view exists
     * still takes effect when onViewCreated submits the items.
     */
    fun updateSelection(position: Int) {
        selectedPosition = position
        adapter.updateSelection(position)
    }
}
