/*
 * Lists the coupons of one CouponStatus in a RecyclerView, or an empty-state message when there
 * are none. newInstance sets the status and a callback for opening details. On resume the view
 * model loads coupons for that status, and each result flows through handleCouponsState and
 * applyCoupons into showCoupons, which records the ids and rebuilds the adapter. A scroll listener
 * remembers the last fully visible row, so a rebuilt list returns to it. scrollToCoupon uses the
 * recorded ids to bring a coupon into view and flash it, and a click packs a window of
 * neighbouring coupons into a Bundle for the callback.
 */
package com.belvavik.android.presentation.ui.coupons

import coupon.adapter.CouponListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.coupons.CouponListDto
import coupons.CouponBundle
import coupons.CouponsByStatusViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmptyListBinding
import app.support2.ErrorHandlers
import app.util2.handleResultAll
import app.util2.orZero
import app.util2.toArrayList
import app.util2.valueOrDefault
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import betting.CouponStatus
import app.di.ResourceIdsE
import app.network.DataState

@AndroidEntryPoint
class CouponListFragment : Hilt_CouponListFragment<EmptyListBinding, CouponsByStatusViewModel>(
    CouponsByStatusViewModel::class.java
) {
    companion object {
        fun newInstance(status: CouponStatus, listenOpenDetail: (Bundle) -> Unit): CouponListFragment {
            return CouponListFragment().apply {
                this.status = status
                this.openDetailListener = listenOpenDetail
            }
        }
    }
    /**
     * Updated on every scroll and read by showCoupons to restore the position after the adapter is
     * replaced; it starts at 0.
     */
    private var lastVisiblePosition = 0
    private var status: CouponStatus? = null
    private var adapter: CouponListAdapter? = null
    private var openDetailListener: ((Bundle) -> Unit)? = null
    private val gson = Gson()
    /**
     * Ids kept in the same order as the displayed list, so an index found here is also an adapter
     * position; the list is replaced on every result.
     */
    private var couponIds = ArrayList<String?>()


    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ) = EmptyListBinding.inflate(layoutInflater, container, false)

    private fun observeViewModel() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::handleCouponsState)
    }
    private fun setupScrollListener() {
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()
            }
        })
    }
    private fun handleCouponsState(state: DataState<List<CouponListDto>>) {
        // applyCoupons is handed to handleResultAll as the callback that receives the loaded list.
        state.handleResultAll(::applyCoupons)
    }
    private fun applyCoupons(list: List<CouponListDto>?) {
        couponIds = list?.map { it.id.valueOrDefault() }.toArrayList()
        showCoupons(list ?: emptyList())
    }

    fun scrollToCoupon(id: String?) {
        if (id == null) return
        // Any exception thrown inside the coroutine goes to handleError, which ignores it.
        lifecycleScope.launch(ErrorHandlers.exceptionHandler(::handleError)) {
            val index = couponIds.indexOfFirst { id == it }
            if (index == -1 || index < 0 || index >= couponIds.size) return@launch
            val layoutManager = binding.itemList.layoutManager as? LinearLayoutManager ?: return@launch
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (index !in firstVisible..lastVisible) {
                val recyclerHeight = binding.itemList.height
                // findViewByPosition returns null for an item with no laid-out view, and then
                // itemHeight is 0. For a 1200 px list the offset is then 600, which puts the
                // item's top at the middle.
                val itemHeight = layoutManager.findViewByPosition(index)?.height ?: 0
                // Center the item vertically in the list
                val offset = (recyclerHeight / 2) - (itemHeight / 2)
                layoutManager.scrollToPositionWithOffset(index, offset)
            }
            // Briefly highlight the item once scrolling has settled
            delay(500)
            // The highlight stays on for 400 ms, starting 500 ms after the scroll; before the
            // first non-empty list the adapter is null and nothing is highlighted.
            adapter?.updateFocus(id, true)
            delay(400)
            adapter?.updateFocus(id, false)
        }
    }
    fun getStatusTitle():String {
        // MIXED shares the CREATED title and PAID shares the WON title; a null or any other status
        // gives an empty title.
        return when (status) {
            CouponStatus.MIXED, CouponStatus.CREATED -> getString(ResourceIdsE.emptyCreatedCouponsTitle)
            CouponStatus.WON, CouponStatus.PAID -> getString(ResourceIdsE.emptyWonCouponsTitle)
            CouponStatus.LOST -> getString(ResourceIdsE.emptyLostCouponsTitle)
            else -> ""
        }
    }
    private fun handleError(it: Throwable) {}
    fun showCoupons(list: List<CouponListDto>) {
        binding.emptyState.isVisible = list.isEmpty()
        binding.rootLayout.isVisible = list.isNotEmpty()
        binding.itemList.isVisible = list.isNotEmpty()
        if (list.isNotEmpty()) {
            // The adapter is only rebuilt when a status is set, so with a null status a non-empty
            // list keeps the previous adapter.
            status?.let { status ->
                adapter = CouponListAdapter(list, status, ::onItemClick)
                binding.itemList.adapter = adapter
                if (list.lastIndex > lastVisiblePosition) binding.itemList.scrollToPosition(
                    lastVisiblePosition
                )
            }
        } else binding.emptyState.showMessage(getStatusTitle()).also { binding.rootLayout.isVisible = false }
    }

    private fun onItemClick(i: Int) {
        // Reads the view model's current value rather than the adapter's list, so i must index
        // that list; an out-of-range index returns without invoking the callback.
        val list = viewModel.resultLiveData.value?.data ?: emptyList()
        if (i !in list.indices) return

        // Pass a window of up to 50 items on each side of the selected one
        val (fromIndex, toIndex) = list.size.orZero().let {
            val f = i - 50
            val t = i + 50
            val from = if (f >= 0) f else 0
            val to = if (t <= it) t else it
            from to to
        }
        val subList = list.subList(fromIndex, toIndex)
        // Each entry is the JSON of a CouponBundle that carries only the id and status.
        val safeList = subList.map {
            gson.toJson(CouponBundle(id = it.id, status = it.status))
        }

        val result = list.getOrNull(i) ?: return
        val bundle = Bundle().apply {
            putStringArrayList("couponItems", safeList.toArrayList())
            // indexOf returns the first equal entry, which is i minus fromIndex unless an equal
            // coupon appears earlier in the window.
            putInt("selectedPosition", subList.indexOf(result))
        }

        openDetailListener?.invoke(bundle)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while a member is logged in; otherwise a resume keeps the
        // data already loaded.
        if (BelvavikApp.isLoggedIn()) {
            status?.let {
                // A null status skips the load entirely.
                viewModel.loadByStatus(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and registered again for each new view.
        observeViewModel()
        setupScrollListener()
    }

}
