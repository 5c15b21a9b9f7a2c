/*
 * Shows the signed-in user's coupons as a row of status tabs over a view pager. Optional Compose
 * lists show opening-odds coupons at the top and lottery coupons at the bottom. onCreate reads the
 * intent extras to pick the starting tab and builds the optional lottery switch. Every onResume
 * rebuilds the pager and tabs and reloads data from the LotteryCouponsViewModel. Three parallel
 * methods build the pager fragments, tab items and tab titles; they must keep the same order,
 * because selectedTabIndex indexes into all of them.
 */
package com.belvavik.android.presentation.ui.coupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.google.gson.Gson
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.coupons.LotteryCouponDto
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import com.belvavik.android.presentation.ui.coupons.detail.CouponDetailActivity
import com.belvavik.android.presentation.ui.coupons.lottery.detail.LotteryCouponDetailActivity
import com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity
import com.belvavik.android.presentation.views.tablayout.base.TabItem
import tabs.CouponPagerAdapter as TabPagerAdapter
import app.race.tabs.IconTabItem
import app.race.tabs.TextTabItem
import app.support2.AppConfig
import app.databinding.MainTabsBinding2 as MainTabsBinding
import app.util2.ViewExtensions.observeVisibility
import app.util2.orDefault
import app.coupons.openingodd.OpeningOddCouponListScreen
import betting.CouponStatus
import lottery.coupons.ui.LotteryCouponListScreen
import coupons.CouponBundle
import coupons.LotteryCouponsViewModel
import listener.TabSelectionListener as TabSelectedListener
import app.support.UiHelper.startActivityWithFlags as startActivityWithoutCheck
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Vector

/**
 * MyCouponsActivity is responsible for displaying and managing the user's coupons.
 */
@AndroidEntryPoint
class MyCouponsActivity : MyCouponsHiltBase<MainTabsBinding, LotteryCouponsViewModel>(LotteryCouponsViewModel::class.java) {

    /**
     * Coupon id from the launching intent. After a detail screen returns OK, it is replaced by the
     * id that screen reports, which may be null.
     */
    private var couponId: String? = null
    private var selectedTabIndex = 0
    /**
     * Keeps onStart from opening the login screen more than once for the same activity instance.
     */
    private var loginPromptShown = false
    /**
     * Read from the intent in onCreate and cleared right after, so it only affects the first tab
     * choice.
     */
    private var forcedOpenOpeningOddList = false
    /**
     * Holds the same fragment instances that the pager adapter receives, so handleDetailResult can
     * reach the list shown at selectedTabIndex.
     */
    private val fragments: Vector<Fragment> = Vector()
    val tabSelectionListener = TypeSelectionListener()
    /**
     * Registered as a property initializer, which meets the rule that activity result launchers
     * must be registered before the activity is started.
     */
    val couponDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDetailResult(result)
        }

    /**
     * True when the member's monetary group is listed in the config's reserved segment; with no
     * member, the orDefault fallback is checked instead. Each tab list builder calls this afresh,
     * so the lists stay aligned only while the answer does not change.
     */
    fun hasReservedCouponSegment(): Boolean {
        return AppConfig.fob.reservedCouponSegment.contains(
            BelvavikApp.member?.monetaryGroup.orDefault()
        )
    }

    /**
     * Uses the tag of the tab at selectedTabIndex. An index past the end gives null and, like any
     * tag not listed here, takes the else branch.
     */
    fun sendPageNameEvent() {
        // Determine the correct page name based on the selected tab
        when (createTabItems().getOrNull(selectedTabIndex)?.tag) {
            "MIXED" -> sendCustomPageNameEvent("BiletlerimBekliyorKazandi")
            "WAITING" -> sendCustomPageNameEvent("BiletlerimBekliyor")
            "WON" -> sendCustomPageNameEvent("BiletlerimKazandi")
            "LOST" -> sendCustomPageNameEvent("BiletlerimKaybetti")
            else -> sendCustomPageNameEvent("BiletlerimKaydedilenler")
        }
    }

    /**
     * Creates the fragments for the tabs in the view pager.
     *
     * @return A vector of fragments, one for each tab.
     */
    fun createFragments(): Vector<Fragment> {
        // Each list fragment opens details through couponDetailLauncher, so the result comes back
        // to handleDetailResult.
        val onCouponClick = { bundle: Bundle -> openCouponDetailOnBack(bundle) }
        return fragments.apply {
            clear() // Clear existing fragments to avoid duplicates

            // A blank fragment fills pager slot 0 to line up with the OPEN_ODDS tab, whose content
            // is drawn by composeTop instead.
            if (hasReservedCouponSegment()) {
                add(Fragment())
            }
            add(CouponListFragment.newInstance(CouponStatus.MIXED, onCouponClick))
            add(CouponListFragment.newInstance(CouponStatus.CREATED, onCouponClick))
            add(CouponListFragment.newInstance(CouponStatus.WON, onCouponClick))
            add(CouponListFragment.newInstance(CouponStatus.LOST, onCouponClick))
            add(SavedCouponListFragment())
        }
    }

    /**
     * Creates a list of TabItem objects representing the tabs in the coupon screen.
     *
     * @return A list of TabItem objects for each coupon status.
     */
    fun createTabItems(): ArrayList<TabItem> {
        // Order must match createFragments and createTabTitles. With the reserved segment,
        // OPEN_ODDS is index 0 and MIXED is index 1; without it, MIXED is index 0 and SAVED is
        // index 4.
        return arrayListOf<TabItem>().apply {
            if (hasReservedCouponSegment()) {
                add(IconTabItem("OPEN_ODDS", iconResId = R.drawable.ic_fan))
            }
            add(IconTabItem("MIXED"))
            add(IconTabItem("WAITING"))
            add(IconTabItem("WON"))
            add(IconTabItem("LOST"))
            add(IconTabItem("SAVED"))
        }
    }

    /**
     * The adapter pairs titles with fragments by position, so this conditional first entry must
     * mirror the one in createFragments.
     */
    fun createTabTitles(): ArrayList<String> {
        return ArrayList<String>().apply {
            if (hasReservedCouponSegment()) {
                add(getString(R.string.opening_odd_tab_title))
            }
            add(getString(R.string.my_coupons_tab_mixed))
            add(getString(R.string.my_coupons_tab_waiting))
            add(getString(R.string.my_coupons_tab_won))
            add(getString(R.string.my_coupons_tab_lost))
            add(getString(R.string.my_coupons_tab_saved))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): MainTabsBinding {
        return MainTabsBinding.inflate(inflater)
    }

    /**
     * Creates a TabPagerAdapter with the necessary fragments and titles.
     *
     * @return A TabPagerAdapter with the created fragments and tab titles.
     */
    fun createPagerAdapter(): PagerAdapter {
        // Builds fresh fragments and titles on every call. createFragments also refills the shared
        // fragments vector, dropping the earlier instances.
        return TabPagerAdapter(supportFragmentManager, createFragments(), createTabTitles())
    }

    private fun setupViewModel() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    // Shows the balance whenever the view model publishes it
    private fun registerContextListener() {
        viewModel.balanceLiveData.observe(this) { showBalanceText(it) }
    }

    /**
     * Initializes the MyCouponsActivity.
     * Binds the view model, reads the intent extras and sets up the tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
        registerContextListener()

        couponId = intent.getStringExtra("coupon-id")
        selectedTabIndex = intent.getIntExtra("selectedTab", selectedTabIndex)
        forcedOpenOpeningOddList = intent.getBooleanExtra(
            "forcedOpenOpeningOddList",
            forcedOpenOpeningOddList
        )
        // With the reserved segment, the intent's tab index is overridden. A forced opening-odds
        // launch selects tab 0 and shows composeTop in place of the pager; otherwise tab 1 (MIXED)
        // is chosen. Without the segment, the intent's "selectedTab" value (default 0) is kept.
        if (hasReservedCouponSegment() && forcedOpenOpeningOddList) {
            selectedTabIndex = 0
            binding.composeTop.visibility = View.VISIBLE
            binding.pager.visibility = View.GONE
        } else if (hasReservedCouponSegment() && !forcedOpenOpeningOddList) {
            selectedTabIndex = 1
        }
        forcedOpenOpeningOddList = false

        sendPageNameEvent() // Log analytics for the current page

        initPrimaryTabLayout()

        // When launched with "coupon-id", the detail screen opens at once on top of this one.
        couponId?.apply {
            openCouponDetailById(this)
        }

        // composeTop becoming visible triggers a refresh of the opening-odds list. The
        // composeBottom observer below fetches lottery coupons the same way.
        binding.composeTop.observeVisibility { isVisible ->
            onLoginToggledState(isVisible)
        }

        binding.composeBottom.observeVisibility { isVisible ->
            onLotteryToggledState(isVisible)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the adapter and tabs on every resume, before the login check.
        setupViewPager()

        // Guests get no data here. onStart sends them to login, and on success listenLoginLauncher
        // calls onResume again to load it.
        if (BelvavikApp.isLoggedIn()) {
            viewModel.loadBalance()
            viewModel.fetchCoupons()
            viewModel.loadCouponsByStatus()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!BelvavikApp.isLoggedIn() && !loginPromptShown) {
            loginPromptShown = true
            openLoginActivity()
        }
    }

    /**
     * A successful login re-runs onResume directly to rebuild the tabs and load data. Any other
     * outcome finishes the activity.
     */
    override fun listenLoginLauncher(result: Boolean, resultValue: String, activityResult: ActivityResult) {
        if (result) {
            onResume()
        } else {
            finish()
        }
    }

    /**
     * Same handling as the login result: success reloads through onResume, anything else finishes.
     */
    override fun listenRegisterLauncher(
        result: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        if (result) {
            onResume()
        } else {
            finish()
        }
    }

    /**
     * Sets Compose content only for reserved-segment members; for others, composeTop is left
     * untouched.
     */
    fun initOpeningOddView() {
        if (hasReservedCouponSegment()) {
            binding.composeTop.setContent {
                // collectAsState reads couponsFlow, so the list recomposes on each emission. A tab
                // change passes its page to setCouponsRefreshing and then reloads by status.
                OpeningOddCouponListScreen(
                    uiState = viewModel.couponsFlow.collectAsState().value,
                    onTabChange = { newPage ->
                        viewModel.setCouponsRefreshing(newPage)
                        viewModel.loadCouponsByStatus()
                    },
                    onSelectCoupon = { item -> openOpeningOddCouponDetail(item) }
                )
            }
        }
    }

    /**
     * Sets up the ViewPager and TabLayout for managing coupon fragments.
     * This includes adding a listener to track page changes and updating the tab selection.
     */
    private fun setupViewPager() {
        binding.apply {
            // Skips the rebuild while the second primary tab is selected, so resuming on the
            // lottery view leaves the hidden pager as it was.
            if (firstTabLayout.selectedTabPosition == 1) return@apply

            initOpeningOddView()

            // Remove any previous listener to avoid duplicates
            secondTabLayout.setTabSelectedListener(null)

            // Set up the ViewPager adapter and associate it with the TabLayout

            pager.apply {
                offscreenPageLimit = 1

                // Temizle ve adapter'ı yeniden yükle
                adapter = createPagerAdapter()
            }

            secondTabLayout.apply {
                // Reset the tab layout so that items can be updated
                setTabItems(createTabItems())
                // The listener is attached only after the items and pager are linked.
                // selectedTabIndex is then applied through both setTabSelection and setTab to
                // restore the last tab.
                setupViewPager(binding.pager)
                setTabSelectedListener(tabSelectionListener)
                setTabSelection(selectedTabIndex)
                setTab(selectedTabIndex)
            }
        }
    }

    /**
     * Initializes the primary tab layout.
     */
    fun initPrimaryTabLayout() {
        binding.apply {
            // Without lottery games, the primary switch keeps its layout state and no lottery
            // content is set.
            if (!AppConfig.games.isLottery) return@apply

            val data = listOf(
                getString(R.string.coupon_type_coupons),
                getString(R.string.coupon_type_all_coupons),
            )
            firstTabLayout.apply {
                visibility = View.VISIBLE
                setTabSelectedListener(null)
                // Each tab uses its title as both value and label. TabVisibilityListener compares
                // the selected value against data[1].
                setTabItems(arrayListOf<TabItem>(TextTabItem(data[0], data[0]), TextTabItem(data[1], data[1])))
                populateTabs()
                setTabSelection(0)
            }

            // Each tab change in the lottery list sets the lottery type and fetches again.
            // Selecting an item opens the web detail built by the view model.
            binding.composeBottom.setContent {
                LotteryCouponListScreen(
                    uiState = viewModel.lotteryFlow.collectAsState().value,
                    onTabChange = { page ->
                        viewModel.setLotteryType(page)
                        viewModel.fetchCoupons()
                    },
                    onSelectCoupon = { item -> openLotteryCouponDetail(item) },
                )
            }

            binding.firstTabLayout.apply {
                // Attached after the items and selection are in place, replacing the null listener
                // set above.
                setTabSelectedListener(TabVisibilityListener(data[1], binding, this@MyCouponsActivity))
            }
        }
    }

    /**
     * Opens the detail screen for a single coupon known only by id. It sends a one-item list
     * holding a JSON CouponBundle with status fixed to "WON", focused at position 0. The screen is
     * started directly, not through couponDetailLauncher, so its result is not handled here.
     */
    fun openCouponDetailById(couponId: String) {
        val dtoListStr = ArrayList<String>().apply {
            val dto = CouponBundle(
                id = couponId,
                status = "WON",
            )
            add(Gson().toJson(dto))
        }

        val bundle = Bundle().apply {
            putStringArrayList("couponItems", dtoListStr)
            putInt("selectedPosition", 0)
        }

        startActivityWithoutCheck(CouponDetailActivity::class.java, bundle, false)
    }

    /**
     * Passes the view model's web URL for the coupon and a fixed title to the lottery detail
     * screen.
     */
    fun openLotteryCouponDetail(item: LotteryCouponDto) {
        val url = viewModel.buildCouponWebUrl(item)

        val data = bundleOf(
            "title" to getString(R.string.coupon_item_make_coupon),
            "url" to url
        )
        startActivityWithoutCheck(LotteryCouponDetailActivity::class.java, data, true)
    }

    /**
     * Only the coupon id is passed to the detail screen.
     */
    fun openOpeningOddCouponDetail(item: OpeningOddCouponListDto) {
        startActivityWithoutCheck(
            OpeningOddCouponDetailActivity::class.java,
            bundleOf(
                "couponId" to item.couponId
            ),
            true
        )
    }

    /**
     * Listener for the status tabs. OPEN_ODDS shows composeTop and hides the pager; any other tag
     * does the reverse.
     */
    inner class TypeSelectionListener : TabSelectedListener<String> {
        override fun onTabSelected(value: String) {
            onTypeSelected(value)
        }

        fun onTypeSelected(text: String) {
            binding.apply {
                composeTop.isVisible = text == "OPEN_ODDS"
                pager.isVisible = text != "OPEN_ODDS"

                // Stores the position, not the tag, so onResume and handleDetailResult can use it
                // as an index into the tabs and fragments.
                selectedTabIndex = secondTabLayout.selectedTabPosition

                sendPageNameEvent()
            }
        }
    }

    /**
     * Listener for the primary switch. tabType is the second title, and selecting that tab swaps
     * the status pager for the lottery list.
     */
    private inner class TabVisibilityListener(
        private val tabType: String,
        private val tabBinding: MainTabsBinding,
        private val activity: MyCouponsActivity,
    ) : TabSelectedListener<String> {
        override fun onTabSelected(value: String) {
            onTabTypeChanged(value)
        }

        fun onTabTypeChanged(text: String) {
            val isSelected = text == tabType

            if (!isSelected) {
                tabBinding.secondTabLayout.setTab(activity.selectedTabIndex)
            }

            // Example: with the reserved segment and selectedTabIndex 0, going back to the first
            // primary tab shows composeTop and hides the pager and divider. With index 2, the
            // pager shows and composeTop hides.
            tabBinding.composeTop.isVisible =
                !isSelected && hasReservedCouponSegment() && selectedTabIndex == 0
            tabBinding.pager.isGone =
                (tabBinding.composeTop.isVisible) || isSelected
            tabBinding.divider.isGone =
                (tabBinding.composeTop.isVisible) || isSelected

            // The status tab row is hidden only while the lottery list is shown.
            tabBinding.secondTabLayout.isGone = isSelected
            tabBinding.composeBottom.isVisible = isSelected
        }
    }

    companion object {
        /**
         * Only RESULT_OK is handled. The reported coupon id replaces couponId and is passed to the
         * current tab's list. The type check skips the blank opening-odds slot and the saved list.
         */
        fun MyCouponsActivity.handleDetailResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                couponId = data?.getStringExtra("focusedCouponIdOnBack")

                fragments.getOrNull(selectedTabIndex)?.apply {
                    when (this) {
                        is CouponListFragment -> scrollToCoupon(couponId)
                    }
                }
            }
        }

        /**
         * Launching through couponDetailLauncher is what routes the detail screen's result back to
         * handleDetailResult.
         */
        fun MyCouponsActivity.openCouponDetailOnBack(bundle: Bundle) {
            couponDetailLauncher.launch(Intent(this, CouponDetailActivity::class.java).putExtras(bundle))
        }

        /**
         * Runs on each composeTop visibility change. Only becoming visible marks the list as
         * refreshing and reloads it by status.
         */
        fun MyCouponsActivity.onLoginToggledState(it: Boolean) {
            if (it) {
                viewModel.setCouponsRefreshing(true)
                viewModel.loadCouponsByStatus()
            }
        }

        /**
         * Only becoming visible triggers a lottery coupon fetch.
         */
        fun MyCouponsActivity.onLotteryToggledState(it: Boolean) {
            if (it) {
                viewModel.fetchCoupons()
            }
        }

        /**
         * Shows the tabs layout and puts the balance text into the subtitle. A null text is set as
         * it is.
         */
        fun MyCouponsActivity.showBalanceText(text: String?) {
            binding.tabsLayout.apply {
                isVisible = true
                binding.subtitleText.text = text
            }
        }
    }
}
