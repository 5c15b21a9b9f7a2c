/*
 * Shows the user's saved coupons in a recycler list, driven by four LiveData streams from the view
 * model. Observers are registered in onViewCreated, and onResume resets the layout and asks the
 * view model to reload, so each return to this screen fetches the list again. Each list emission
 * replaces the adapter. Tapping a coupon opens the detail activity with that coupon's id.
 */
package com.belvavik.android.presentation.ui.coupons

import coupon.adapter.SavedCouponAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.presentation.ui.coupons.detail.SavedCouponDetailActivity
import com.belvavik.android.data.dto.coupons.SavedCouponDto
import coupons.CouponsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerEmptyBinding
import resources.StringRes
import app.support.UiHelper

@AndroidEntryPoint
class SavedCouponListFragment: Hilt_SavedCouponListFragment<RecyclerEmptyBinding, CouponsViewModel>(CouponsViewModel::class.java) {
    override fun inflateBinding(layoutInflater: LayoutInflater, group: ViewGroup?): RecyclerEmptyBinding {
        return RecyclerEmptyBinding.inflate(layoutInflater, group, false)
    }

    /**
     * Resets the screen to its non-empty layout before a reload, so an empty state left over from
     * an earlier load stays hidden until emptyLiveData reports again.
     */
    private fun showPlaceholder() = binding.run {
        emptyState.isVisible = false
        headerLayout.isVisible = true
    }

    /**
     * Runs on every resume, including after coming back from the detail screen, so the list is
     * reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        showPlaceholder()
        viewModel.loadCoupons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observers are dropped with the view and re-added by
        // the next onViewCreated, which avoids duplicate callbacks.
        viewModel.couponsLiveData.observe(viewLifecycleOwner, ::bindCoupons)
        viewModel.emptyLiveData.observe(viewLifecycleOwner, ::showEmptyState)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::updateLoading)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::showError)
    }

    fun bindCoupons(coupons: List<SavedCouponDto>) {
        // Builds a new adapter for every emission instead of updating the old one, and hands it
        // openCouponDetail as the click callback that receives a coupon id.
        binding.recyclerList.adapter = SavedCouponAdapter(coupons, ::openCouponDetail)
    }

    /**
     * The empty-state text is set on every emission; the empty-state view is shown and the
     * placeholder hidden only when show is true.
     */
    fun showEmptyState(show: Boolean) {
        binding.run {
            emptyState.emptyText = getString(StringRes.NO_COUPONS)
            emptyState.isVisible = show
            headerLayout.isVisible = !show
        }
    }

    fun updateLoading(isLoading: Boolean) {
        if (isLoading) showProgressDialog() else dismissProgressDialog()
    }

    private fun showError(error: ServiceErrorModel?) {
        UiHelper.handleServiceError(error)
    }

    private fun openCouponDetail(couponId: String) {
        // Sends the tapped coupon's id under the "couponId" extra key.
        UiHelper.openActivity(
            SavedCouponDetailActivity::class.java,
            bundleOf("couponId" to couponId),
            false
        )
    }
}
