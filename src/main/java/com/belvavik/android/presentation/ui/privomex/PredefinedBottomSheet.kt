/*
 * Shows a bottom sheet listing predefined coupons and hands the picked one back to the caller.
 * showSheet always replaces the callback, but it stores the item list and shows the sheet only
 * when the sheet is not already added. onViewCreated later gives that stored list and the
 * remembered selectedPosition to the adapter. A tap in the adapter records its position, dismisses
 * the sheet and then invokes the callback, so the position is remembered for the next showing
 * until resetSelection sets it back to 0.
 */
package com.belvavik.android.presentation.ui.privomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.databinding.ListFragmentBinding2 as PredefinedSheetBinding
import resources.ResourceIds
import app.tjk.coupon.AuthorAdapter as PredefinedItemAdapter
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class PredefinedBottomSheet : BaseBehavioralBottomSheet<PredefinedSheetBinding>() {

    private val fragmentTag = PredefinedBottomSheet::class.java.simpleName

    private var items: List<PrivoMexDto>? = null
    private var callBack: ((name: String, position: Int) -> Unit)? = null

    private var selectedPosition = 0

    /**
     * The callback receives the adapter's index argument, while the separate position argument is
     * kept only as selectedPosition and is passed back to the adapter in onViewCreated.
     */
    private val adapter = PredefinedItemAdapter { name, index, position ->
        selectedPosition = position
        dismiss()
        callBack?.invoke(name, index)
    }

    fun resetSelection() {
        selectedPosition = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PredefinedSheetBinding =
        PredefinedSheetBinding.inflate(inflater, container, false)

    fun showSheet(
        fragmentManager: FragmentManager,
        items: List<PrivoMexDto>,
        callBack: (name: String, position: Int) -> Unit
    ) {
        this.callBack = callBack
        // When the sheet is already added, only the callback changes; the list it shows stays the
        // one stored earlier.
        if (!isAdded) {
            this.items = items
            show(fragmentManager, fragmentTag)
        }
    }

    override fun getSliderHolder(): FrameLayout
        = binding.frameLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When closeIfRecreated returns true, nothing below runs, so no title or adapter is bound.
        if (closeIfRecreated(savedInstanceState)) return

        binding.run {
            textView.text = getString(ResourceIds.predefinedSheetTitle)
            recyclerView.adapter = adapter
            adapter.updateAuthors(items, selectedPosition)
        }
    }
}
