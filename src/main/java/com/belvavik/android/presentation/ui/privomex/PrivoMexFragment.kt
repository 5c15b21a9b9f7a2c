/*
 * Shows the predefined coupons for one race and lets the user narrow them by author, game type and
 * pick-six tab. On every resume the view model loads coupons for the race id held in the
 * arguments, and the observer sorts the result by id into coupons. filterCoupons builds the
 * visible list from coupons and the current filter fields, then sets the visibility of the list,
 * empty state and tabs. The two bottom sheets and three tabs only change those fields and call
 * filterCoupons again. A coupon tap either submits at once when play was already confirmed or asks
 * first through a dialog.
 */
package com.belvavik.android.presentation.ui.privomex

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.di.Id
import app.di.ResourceIdsE
import app.databinding.EmptyTextListBinding
import app.network.DataState
import app.support.DialogHelper
import app.tjk.coupon.CouponAdapter
import app.tjk.coupon.PrivoMexViewModel
import app.util2.orFalse
import app.util2.orZero
import betting.BetType
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.data.dto.tjk.PrivoMexRaceInfoDto
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.base.DialogAction

@AndroidEntryPoint
class PrivoMexFragment :
    Hilt_PrivoMexFragment<EmptyTextListBinding, PrivoMexViewModel>(
        PrivoMexViewModel::class.java
    ) {

    /**
     * 0 means no author filter; onResume puts it back to 0.
     */
    private var authorId: Int = 0
    private var betTypeName: String? = null;
    private var pickSixType: String? = null;
    private var coupons: List<PrivoMexDto> = listOf();
    /**
     * 1 keeps FIRST coupons and 2 keeps SECOND coupons; -1 or any other value applies no
     * coupon-type filter.
     */
    private var pickSixCouponFilter: Int = -1;

    companion object {
        fun newInstance(raceInfo: PrivoMexRaceInfoDto): PrivoMexFragment {
            return PrivoMexFragment().apply {
                // The race id goes into the arguments, which the system hands back to a fragment
                // it recreates.
                arguments = bundleOf("raceId" to raceInfo.raceId.orZero())
            }
        }
    }

    /**
     * Both sheets are created once per fragment, so a sheet's stored selection carries over
     * between openings.
     */
    private val predefinedBottomSheet = PredefinedBottomSheet()
    private val onAuthorSelected: (String, Int) -> Unit = { field: String, value: Int ->
        applyAuthorFilter(field, value)
    }

    private val gameTypeBottomSheet = PredefinedGameTypeBottomSheet()
    private val onGameTypeSelected: (String, String, Int) -> Unit = { field: String, value: String, value2: Int ->
        applyGameTypeFilter(field, value, value2)
    }

    private val couponAdapter = CouponAdapter(
        callBack = { coupon, betType ->
            onCouponClick(coupon, betType)
        }
    )

    /**
     * When no activity is attached the tap does nothing.
     */
    private fun onCouponClick(coupon: PrivoMexDto, betType: BetType?) {
        (activity as PrivoMexActivity?)?.let { activity ->
            val alreadyConfirmed = viewModel.tjkManager.isCouponPlayConfirmed().orFalse()
            // Unit is returned explicitly so the lambda's type is () -> Unit, as
            // CouponConfirmListener expects.
            val onConfirm = {
                submitCoupon(activity, coupon, betType)
                Unit
            }
            if (alreadyConfirmed) {
                onConfirm()
            } else {
                DialogHelper.showAlertWithDefaults(
                    activity,
                    title = getString(ResourceIdsE.couponPlayDialogTitle),
                    message = getString(ResourceIdsE.couponPlayDialogMessage),
                    positiveText = getString(ResourceIdsE.couponPlayDialogConfirm),
                    action = CouponConfirmListener(onConfirm)
                )
            }
        }
    }

    private fun submitCoupon(
        activity: PrivoMexActivity,
        coupon: PrivoMexDto,
        betType: BetType?
    ) {
        // The play is marked as confirmed before the coupon is handed to the activity.
        viewModel.tjkManager.confirmCouponPlay()
        activity.startWithCoupon(coupon, betType)
    }

    /**
     * Picking an author clears the pick-six type and returns the tabs to the first one, while the
     * bet type and coupon-type filters stay as they were.
     */
    private fun applyAuthorFilter(field: String, value: Int) {
        binding.headerText.text = field
        authorId = value
        pickSixType = null
        resetTabSelection()
        filterCoupons()
    }

    /**
     * A game type sets both the bet type name and the coupon-type filter at once, and clears the
     * pick-six type.
     */
    private fun applyGameTypeFilter(field: String, betTypeField: String, filterByPickSixType: Int) {
        binding.footerText.text = field
        pickSixCouponFilter = filterByPickSixType
        betTypeName = betTypeField
        pickSixType = null
        resetTabSelection()
        filterCoupons()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): EmptyTextListBinding {
        return EmptyTextListBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads coupons and resets the author header and author filter, while the
        // other filter fields keep their values and the bottom sheet selection is cleared.
        binding.headerText.text = getString(ResourceIdsE.defaultAuthorTitle)
        authorId = 0
        predefinedBottomSheet.resetSelection()
        // requireArguments throws if the fragment was built without arguments; a missing raceId
        // key reads as 0.
        viewModel.loadCoupon(requireArguments().getInt("raceId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = couponAdapter
        // Ignored until a load has produced at least one coupon, whereas the footer below opens
        // its sheet even with an empty list.
        binding.headerText.setOnClickListener { v ->
            if (coupons.isNotEmpty())
                predefinedBottomSheet.showSheet(childFragmentManager, coupons, onAuthorSelected)
        }
        binding.footerText.setOnClickListener { v ->
            gameTypeBottomSheet.showSheet(childFragmentManager, coupons, onGameTypeSelected)
        }

        binding.emptyState.message = getString(ResourceIdsE.emptyPredefinedCoupons)
        binding.emptyState.visibility = View.GONE
        val optionList = listOf(binding.firstText, binding.secondText, binding.thirdText)

        binding.firstText.isSelected = true
        binding.firstText.setTypeface(null, Typeface.BOLD)

        optionList.forEach { filter ->
            filter.setOnClickListener { v ->
                onPickSixTypeClick(optionList, filter, v)
            }
        }

        viewModel.couponLiveData.observe(viewLifecycleOwner, onCouponsLoaded())
    }

    private fun resetTabSelection() {
        val optionList = listOf(binding.firstText, binding.secondText, binding.thirdText)
        optionList.forEach { filter ->
            filter.isSelected = false
            filter.setTypeface(null, Typeface.NORMAL)
        }
        optionList.first().isSelected = true
        optionList.first().setTypeface(null, Typeface.BOLD)
    }

    private fun onPickSixTypeClick(
        optionList: List<TextView>,
        filter: TextView,
        v: View
    ) {
        optionList.forEach { filter ->
            filter.isSelected = false
            filter.setTypeface(null, Typeface.NORMAL)
        }
        filter.isSelected = true
        filter.setTypeface(null, Typeface.BOLD)
        // Only the two pick-six tab ids map to a type; any other tab gives null, which clears the
        // pick-six filter.
        val field = when (filter.id) {
            Id.pickSixNormal -> "NORMAL"
            Id.pickSixWider -> "WIDER"
            else -> null
        }
        if (field == null) {
            applyPickSixType(field)
        } else {
            // When no loaded coupon has the chosen type, the field is cleared and the tab row
            // hidden without calling filterCoupons, so the list keeps its previous items.
            if (coupons.any { it.predefinedPickSixType == field }) {
                applyPickSixType(field)
            } else {
                pickSixType = null
                binding.listLayout.visibility = View.GONE
            }
        }
    }

    private fun applyPickSixType(field: String?) {
        pickSixType = field
        filterCoupons()
    }

    private fun onCouponsLoaded(): Observer<DataState<List<PrivoMexDto>>> {
        return Observer { state ->
            //submit results
            val couponList = state.data ?: listOf()
            // compareValues places coupons with a null id first.
            coupons = couponList.sortedWith(CouponIdComparator())
            // A fresh load is ordered by id and then passed through filterCoupons, so filters
            // still held in fields apply to the new data.
            filterCoupons()
        }
    }

    private fun filterCoupons() {
        // Filters are applied in turn, each only when set; with authorId 5, betTypeName "X", no
        // pick-six type and pickSixCouponFilter 2, only coupons whose author id is 5, whose
        // playable bet type name is "X" and whose coupon type is SECOND remain.
        var list = coupons
        if (authorId != 0) {
            list = list.filter { it.author?.id == authorId }
        }
        if (!betTypeName.isNullOrEmpty()) {
            list = list.filter { it.playableBetTypeName == betTypeName }
        }
        if (!pickSixType.isNullOrEmpty()) {
            list = list.filter { it.predefinedPickSixType == pickSixType }
        }
        list = when (pickSixCouponFilter) {
            1 -> list.filter { it.predefinedPickSixCouponType == "FIRST" }
            2 -> list.filter { it.predefinedPickSixCouponType == "SECOND" }
            else -> list
        }
        // sortedWith is stable, so coupons with the same pick-six type keep their id order, and a
        // null type sorts first.
        val finalList = list.sortedWith(PickSixTypeComparator())
        // Tab visibility is worked out from the full coupon list and the filter fields, not from
        // finalList.
        updatePickSixTypeVisibility()
        binding.recyclerView.visibility = if (finalList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyState.visibility = if (finalList.isNotEmpty()) View.GONE else View.VISIBLE
        couponAdapter.setItems(finalList)
    }

    // The pick-six type tabs are shown only for ALTILI_GANYAN when both NORMAL and WIDER coupons are available.
    private fun updatePickSixTypeVisibility() {
        // The && skips the scan for other bet types. With filter 1 and authorId 0, only
        // ALTILI_GANYAN coupons of type FIRST are checked, and the tabs show if their pick-six
        // types include both NORMAL and WIDER.
        val shouldShow = betTypeName == "ALTILI_GANYAN" && run {
            val couponType = when (pickSixCouponFilter) {
                1 -> "FIRST"
                2 -> "SECOND"
                else -> null
            }
            val types = coupons.asSequence()
                .filter { it.playableBetTypeName == "ALTILI_GANYAN" }
                .filter { couponType == null || it.predefinedPickSixCouponType == couponType }
                .filter { authorId == 0 || it.author?.id == authorId }
                .mapNotNull { it.predefinedPickSixType }
                .distinct()
            "NORMAL" in types && "WIDER" in types
        }

        binding.listLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}

/**
 * Adapts the confirm lambda to DialogAction, running it whenever the dialog calls onAction.
 */
private class CouponConfirmListener(
    private val onConfirm: () -> Unit
) : DialogAction {
    override fun onAction() {
        onConfirm.invoke()
    }
};

/**
 * Orders coupons by id, with a null id before any value.
 */
private class CouponIdComparator : Comparator<PrivoMexDto> {
    override fun compare(o1: PrivoMexDto, o2: PrivoMexDto): Int {
        return compareValues(o1.id, o2.id)
    }
}

/**
 * Orders coupons by pick-six type name, with a null type before any value.
 */
private class PickSixTypeComparator : Comparator<PrivoMexDto> {
    override fun compare(o1: PrivoMexDto, o2: PrivoMexDto): Int {
        return compareValues(o1.predefinedPickSixType, o2.predefinedPickSixType)
    }
}
