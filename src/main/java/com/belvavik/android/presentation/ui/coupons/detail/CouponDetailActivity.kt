/*
 * Shows coupon details in a ViewPager, built from intent extras that hold a start position and a
 * list of coupons as JSON strings. onCreate calls readExtras before setupPager because the lazily
 * built adapter reads coupons and selectedPosition on first access. The status bar colour follows
 * the status of the coupon on the current page. On back, the id of the coupon at selectedPosition
 * is returned to the caller before the activity finishes.
 */
package com.belvavik.android.presentation.ui.coupons.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.viewpager.widget.ViewPager
import betting.CouponStatus
import com.google.gson.Gson
import app.coupon.CouponDetailViewModel
import coupons.CouponBundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PagerBinding
import app.di.ColorRes
import tabs.CouponPagerAdapter
import app.util2.ActivityExtensions.setStatusBarColor2 as setStatusBarColor
import app.util2.textOrDefault
import java.util.Vector

@AndroidEntryPoint
class CouponDetailActivity: Hilt_CouponDetailActivity<PagerBinding, CouponDetailViewModel>(CouponDetailViewModel::class.java) {

    companion object;

    override fun inflateBinding(inflater: LayoutInflater) = PagerBinding.inflate(inflater)

    /**
     * Lazy, so createFragments first runs when setupPager assigns the adapter, after readExtras
     * has set the fields. Reading it earlier would build the pager from a null list.
     */
    val pagerAdapter by lazy {
        CouponPagerAdapter(supportFragmentManager, createFragments(), null)
    }

    /**
     * Stays null if the extras or "couponItems" are missing. Every use goes through ?. and
     * getOrNull, so a missing list or an out-of-range position skips the step.
     */
    var coupons: List<CouponBundle>? = null
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readExtras()

        setupPager()

        // Runs after setupPager, so if the first coupon is won or paid, WIN replaces the colour
        // that setupPager chose for the selected coupon.
        showResultIfSettled()

        // Hand the shown coupon's id back to the caller before closing
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When no coupon is found, no result is set, but finish still runs.
                coupons?.getOrNull(selectedPosition)?.let { coupon ->
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("focusedCouponIdOnBack", textOrDefault(coupon.id))
                    )
                }
                finish()
            }
        })
    }

    private fun readExtras() {
        intent.extras?.let {
            selectedPosition = it.getInt("selectedPosition", 0)
            // Decodes each list element as its own JSON string, using a new Gson instance for each
            // element.
            coupons = it.getStringArrayList("couponItems")?.map { Gson().fromJson(it, CouponBundle::class.java) }
        }
    }

    private fun setupPager() = binding.run {
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = selectedPosition

        // The listener is added only after currentItem is set, so the starting page's colour has
        // to be applied here directly.
        coupons?.getOrNull(selectedPosition)?.let { setStatusBarColor(getStatusColor(it.status)) }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                coupons?.getOrNull(position)?.let { setStatusBarColor(getStatusColor(it.status)) }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun createFragments(): Vector<CouponDetailFragment> {
        val list = mutableListOf<CouponDetailFragment>()
        // Builds at most one fragment, for the selected coupon, and none if that coupon or its id
        // is null.
        val coupon = coupons?.getOrNull(selectedPosition)
        if (coupon != null) {
            coupon.id?.let { list.add(CouponDetailFragment.newInstance(it, coupon.status)) }
        }
        return Vector(list)
    }

    fun getStatusColor(status: String?): Int {
        // Example: a status equal to CouponStatus.PAID.type gives ColorRes.WIN, while null or any
        // other string gives ColorRes.UPCOMING.
        return when(status) {
            CouponStatus.WON.type, CouponStatus.PAID.type -> ColorRes.WIN
            else -> ColorRes.UPCOMING
        }
    }

    // Uses the won colour when the first coupon is won or paid
    fun showResultIfSettled() {
        val firstCoupon = coupons?.firstOrNull()
        val status = firstCoupon?.status
        if (status == CouponStatus.WON.type || status == CouponStatus.PAID.type) {
            setStatusBarColor(ColorRes.WIN)
        }
    }
}
