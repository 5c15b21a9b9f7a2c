/*
 * Shows one coupon from CouponDetailViewModel and offers to play it again. newInstance puts the
 * coupon id in the arguments, and onViewCreated wires the LiveData observers before it calls
 * loadCoupon. One button serves two replay paths. For a FOB coupon, the button's visibility
 * follows getBetsLiveData and a tap opens the slip. For a pool coupon, the button shows while the
 * coupon is CREATED, and a tap asks for the coupon's status, after which getBetsResultLiveData
 * delivers the race and openBulletin opens BookActivity. An emission on getFobLiveData ends a
 * pending replay with a toast.
 */
package com.belvavik.android.presentation.ui.coupons.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.coupon.CouponDetailViewModel
import app.coupon.model.CouponDetailAdapter
import app.databinding.MainScreenBinding
import app.di.ResourceIdsB
import app.network.DataState
import app.support.MoneyFormat
import app.support.UiHelper
import app.util2.orDefault
import betting.CouponStatus
import com.belvavik.android.R
import com.belvavik.android.data.dto.content.SuperOddCampaignStatusDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import com.belvavik.android.presentation.views.bottomsheets.sharecoupon.ShareCouponBottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * One played coupon in CouponDetailActivity's pager: its legs and runners with their results and
 * stablemates, its cost and earnings, the super-odd campaign line, sharing, and "play again",
 * which puts the coupon's selections back into the fixed-odds slip (FOB coupons) or into the
 * bulletin (pool coupons).
 */
@AndroidEntryPoint
class CouponDetailFragment :
    Hilt_CouponDetailFragment<MainScreenBinding, CouponDetailViewModel>(CouponDetailViewModel::class.java) {

    companion object {
        fun newInstance(couponId: String, status: String?): CouponDetailFragment =
            CouponDetailFragment().apply {
                arguments = bundleOf("couponId" to couponId, "status" to status)
            }
    }

    /**
     * A missing argument gives an empty id, which is still passed to loadCoupon.
     */
    private val couponId: String get() = arguments?.getString("couponId").orEmpty()

    // Set by a tap on "play again" for a pool coupon, so that only that tap opens the bulletin
    // when the race arrives.
    private var replayRequested = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding =
        DataBindingUtil.inflate(inflater, ResourceIdsB.fragment_tjk_coupon_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Hidden until the coupon or its bet states show that it can be replayed.
        binding.button.isVisible = false
        binding.button.setOnClickListener { playAgain() }
        binding.menuButton.setOnClickListener {
            ShareCouponBottomSheetDialog().showForCoupon(viewModel.getPublicCouponId())
        }
        // The loaded coupon, then any refresh of it by its transaction id.
        viewModel.getCouponDetailState().observe(viewLifecycleOwner, ::showCouponState)
        // Both sources go to showCouponState, so whichever emits last decides what is shown.
        viewModel.getCouponDetailLiveData().observe(viewLifecycleOwner, ::showCouponState)
        // A FOB coupon can be played again once its bets were found open in the slip's states.
        viewModel.getBetsLiveData().observe(viewLifecycleOwner) { available ->
            if (viewModel.getCouponDetail()?.isFob() == true) binding.button.isVisible = available
        }
        // openBulletin drops any race that arrives without a tap on play again.
        viewModel.getBetsResultLiveData().observe(viewLifecycleOwner, ::openBulletin)
        viewModel.getFobLiveData().observe(viewLifecycleOwner) {
            // A failed replay clears the pending pool request, so a race that arrives later does
            // not open the bulletin.
            replayRequested = false
            UiHelper.showToast(getString(R.string.coupon_replay_failed))
        }
        viewModel.getSuperOddStatusLiveData().observe(viewLifecycleOwner, ::showSuperOddCampaign)
        viewModel.loadCoupon(couponId)
    }

    private fun showCouponState(state: DataState<CouponDetailDto>) {
        val detail = state.data
        binding.emptyView.isVisible = state.status == DataState.Status.ERROR
        // A loading or failed state, or a success without data, leaves the previously shown coupon
        // on screen.
        if (state.status != DataState.Status.SUCCESS || detail == null) return
        binding.textView1.text = "${detail.hippodrome?.name.orEmpty()} - ${detail.formattedCreatedDate}"
        binding.textView2.text = detail.formattedCost
        // While the coupon waits for its race the possible earning is shown; once settled, the
        // earning.
        binding.textView3.text = if (detail.status == CouponStatus.CREATED.type) detail.formattedMaxEarning
        else detail.formattedEarning
        binding.textView4.text = detail.gameTypeEnum?.value.orEmpty()
        // The total odd shows only for FOB coupons that were not taken at starting price.
        binding.textView5.isVisible = detail.isFob() && !detail.isStartingPrice.orDefault()
        binding.textView5.text = MoneyFormat.formatTwoDecimals(detail.totalOdd.orDefault())
        binding.recyclerView.adapter = CouponDetailAdapter(detail, viewModel.stablemateMap)
        // A pool coupon can be replayed while it is still CREATED; for FOB coupons this hides the
        // button and leaves the decision to the bets observer.
        binding.button.isVisible = detail.status == CouponStatus.CREATED.type && !detail.isFob()
    }

    private fun showSuperOddCampaign(state: DataState<SuperOddCampaignStatusDto>) {
        // A state without a daily maximum leaves the line unchanged; nothing here hides it again.
        val maxEarning = state.data?.dailyMaxEarning ?: return
        binding.textView6.isVisible = true
        binding.textView6.text = getString(R.string.super_odd_daily_max_earning, MoneyFormat.formatDecimal(maxEarning))
    }

    private fun playAgain() {
        // Nothing happens until the coupon has loaded.
        val detail = viewModel.getCouponDetail() ?: return
        if (detail.isFob()) {
            // The slip is rebuilt with exactly this coupon's bets before it opens.
            viewModel.clearFobBets()
            UiHelper.startActivityWithFlags(FobJalvedorActivity::class.java, null, false)
        } else {
            // The flag is set before the status check, so the race that check yields passes
            // openBulletin's guard.
            replayRequested = true
            viewModel.checkCouponStatus()
        }
    }

    /** The coupon's race has been loaded into the bet-slip manager: its legs go into the bulletin. */
    private fun openBulletin(race: RaceByIdDto) {
        // Only a race requested by a tap gets through, and resetting the flag stops a repeated
        // emission from reopening the bulletin.
        if (!replayRequested) return
        replayRequested = false
        // The race's runs go to the view model before BookActivity starts, because BookActivity
        // receives only the race id.
        viewModel.updateLegRuns(race.runs)
        UiHelper.startActivityWithFlags(BookActivity::class.java, bundleOf("raceId" to race.id), false)
    }
}
