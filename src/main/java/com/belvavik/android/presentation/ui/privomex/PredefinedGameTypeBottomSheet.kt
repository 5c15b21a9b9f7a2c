/*
 * Shows a bottom sheet that lists game types built from the given coupons and reports which one
 * the user picks. showSheet stores the callback, stores the items and shows the sheet, and
 * onViewCreated hands those items and the last picked position to the adapter. A tap in the
 * adapter comes back through selectGameType, which records the position, dismisses the sheet and
 * then invokes the stored callback.
 */
package com.belvavik.android.presentation.ui.privomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.databinding.ListFragmentBinding2 as GameTypeBottomSheetBinding
import app.tjk.coupon.BetTypeAdapter as GameTypeAdapter
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class PredefinedGameTypeBottomSheet :
    BaseBehavioralBottomSheet<GameTypeBottomSheetBinding>()  {

    override fun getSliderHolder(): FrameLayout
        = binding.frameLayout

    private val fragmentTag: String = PredefinedGameTypeBottomSheet::class.java.simpleName
    private var items: List<PrivoMexDto>? = null
    /**
     * Kept on the instance, so a reused sheet opens with the last picked row passed to the
     * adapter; 0 before any pick.
     */
    private var selectedPosition: Int = 0

    /**
     * Replaced on every showSheet call, even while the sheet is already added.
     */
    private var callBack: ((String, String, Int) -> Unit)? = null;

    /**
     * The position is stored before dismissing so the next showing highlights it; the callback
     * receives everything except the position.
     */
    private fun selectGameType(field: String, betTypeName: String, pickSixCouponFilter: Int, position: Int) {
        selectedPosition = position
        dismiss()
        callBack?.invoke(field, betTypeName, pickSixCouponFilter)
    }

    fun showSheet(fragmentManager: FragmentManager, items: List<PrivoMexDto>, callBack: (String, String, Int) -> Unit) {
        this.callBack = callBack
        // When the sheet is already added, the items are neither replaced nor shown again, though
        // the callback was still swapped above.
        if (!this.isAdded) {
            this.items = items
            show(fragmentManager, fragmentTag)
        }
    }

    private val adapter: GameTypeAdapter = GameTypeAdapter(
        callBack = { field, betTypeField, pickSixFilter, position ->
            selectGameType(field, betTypeField, pickSixFilter, position)
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When closeIfRecreated returns true, setup stops here and no adapter is attached.
        if (closeIfRecreated(savedInstanceState)) return
        binding.textView.text = "Bahis T\u00fcr\u00fc"
        binding.recyclerView.adapter = adapter
        // Items are passed as set in showSheet.
        adapter.updateTypes(items, selectedPosition);
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GameTypeBottomSheetBinding {
        return GameTypeBottomSheetBinding.inflate(inflater, container, false)
    }

}
