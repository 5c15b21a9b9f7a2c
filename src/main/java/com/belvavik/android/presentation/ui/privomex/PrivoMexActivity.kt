/*
 * Lists predefined coupons in tabs and turns a chosen coupon into a bet slip opened in
 * JalvedorActivity. onResume asks the view model for runs, and a non-empty result builds one
 * PrivoMexFragment tab per item. startWithCoupon stores the coupon and bet type, then loads races.
 * The races observer picks the matching RunBetDto and loads bets for the coupon's raceId. The bets
 * observer narrows the race's runs to the coupon's columns, pushes them into the view model and
 * opens the jalvedor. A login screen is opened once from onStart when the user is not logged in.
 */
package com.belvavik.android.presentation.ui.privomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.alleto.Analytics
import app.support.DialogHelper
import app.support.UiHelper
import app.support2.BetCalculator
import app.databinding.TabLayoutBinding
import resources.ResourceIds
import tabs.CouponPagerAdapter as TabPagerAdapter
import app.race.tabs.TextTabItem as TextStyle
import app.tjk.coupon.TjkJalvedorViewModel
import app.util2.betTypeById
import app.util2.foldResult
import app.util2.toArrayList
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.data.dto.tjk.PrivoMexRaceInfoDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.toJson2
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import betting.BetType
import betting.hasMoreColumnsThanRaces
import listeners.ActionCallback
import dagger.hilt.android.AndroidEntryPoint
import java.util.Vector

@AndroidEntryPoint
class PrivoMexActivity: Hilt_PrivoMexActivity<TjkJalvedorViewModel, TabLayoutBinding>(
    TjkJalvedorViewModel::class.java
) {

    /**
     * Set by startWithCoupon and read later by the bets observer and openJalvedor, so those
     * observers depend on startWithCoupon having run first.
     */
    private var coupon: PrivoMexDto? = null
    private var selectedRunBet: RunBetDto? = null
    /**
     * Keeps onStart from opening the login screen a second time for this activity instance.
     */
    private var loginPrompted = false

    override fun inflateBinding(inflater: LayoutInflater) = TabLayoutBinding.inflate(inflater)

    private class TabSelectionListener: ActionCallback {

        override fun onResult(value: Any?) {
            onTabSelected(type = value as String)
        }

        // Tab changes need no extra handling here
        fun onTabSelected(type: String) {

        }
    }

    /**
     * A successful login calls onResume directly, which asks for runs again; any other result
     * closes the activity.
     */
    override fun listenLoginLauncher(resultOK: Boolean, resultValue: String, activityResult: ActivityResult) {
        if(resultOK) {
            onResume()
        } else {
            finish()
        }
    }

    /**
     * Registration is handled the same way as login.
     */
    override fun listenRegisterLauncher(resultOK: Boolean, resultValue: String, activityResult: ActivityResult) {
        if(resultOK) {
            onResume()
        } else {
            finish()
        }
    }

    private fun observeViewModel() = with(viewModel) {

        // The balance value is cast to a nullable String and shown in the header caption, which
        // becomes visible here.
        getBalanceLiveData().observe(
            this@PrivoMexActivity
        ) { body ->
            binding.run {
                headerLayout.visibility = View.VISIBLE
                captionText.text = body as String?
            }
        }

        getRunsLiveData().observe(
            this@PrivoMexActivity
        ) { body ->
            //hides progress dialog
            hideProgressDialog()

            // A non-empty list builds the tabs; an empty list or an error shows contentLayout and
            // hides the footer, and an error also puts its message in titleText.
            body.foldResult(
                { items ->
                    items as List<PrivoMexRaceInfoDto>?
                    if (!items.isNullOrEmpty()) {
                        setupTabs(items)
                    } else {
                        binding.contentLayout.visibility = View.VISIBLE
                        binding.footerLayout.visibility = View.GONE
                    }
                },
                { serviceErrorModel ->
                    serviceErrorModel as ServiceErrorModel?
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.footerLayout.visibility = View.GONE
                    binding.titleText.text = "${serviceErrorModel?.message}"
                }
            )
        }

        getBetsLiveData().observe(
            this@PrivoMexActivity
        ) { body ->
            //hides progress dialog
            hideProgressDialog()

            // columnCount is the race count of the playable bet type and count is the race count
            // of the coupon's bet type id; each falls back to 0 when its type is not found.
            body.foldResult(
                onSuccess = { dto ->
                    dto as RaceByIdDto?
                    val columnCount: Int = BetType.findByName(coupon?.playableBetTypeName ?: "")?.raceCount ?: 0

                    //gets count of race in coupon
                    val count = coupon?.betTypeId?.betTypeById?.raceCount ?: 0

                    //updates races info in viewModel
                    tjkManager.applyRace(dto)

                    val index = (coupon?.runNo ?: 0) + (count - columnCount)

                    val runs: ArrayList<RunDto>? = dto?.runs?.let { items ->
                        val tempList = ArrayList<RunDto>()

                        // Keeps runs numbered from index up to but not including index +
                        // columnCount, where index is the coupon's runNo plus (count -
                        // columnCount). For example, runNo 3, count 6 and columnCount 4 give index
                        // 5, so runs 5 to 8 are kept. A run with no number is treated as 0.
                        items.forEach {
                            //Filters the runs.
                            if((it.no ?: 0) >= index && (it.no ?: 0) < index + columnCount) {
                                tempList.add(it)
                            }
                        }

                        tempList
                    }
                    runs?.takeIf { it.isNotEmpty() || BetType.findByName(coupon?.playableBetTypeName ?: "")?.hasMoreColumnsThanRaces() != true }?.let {
                        val betType = BetType.findByName(coupon?.playableBetTypeName ?: "")
                        // For types with more columns than races, the list is rebuilt as
                        // columnCount copies of the first filtered run, so every column holds the
                        // same race. The check above guarantees the list is non-empty here, so
                        // first() has an element to copy.
                        val updatedRuns: ArrayList<RunDto> = if (betType?.hasMoreColumnsThanRaces() == true) {
                            val size = betType?.columnCount ?: 0
                            ArrayList(List(size) { _ -> it.first().copy() })
                        } else {
                            it
                        }
                        //applies runs into viewModel
                        val _runs: List<Int> = updatedRuns.map{ it.no ?: 0 }.toList()

                        // Run numbers are joined with hyphens, so runs 5, 6, 7 and 8 give
                        // "5-6-7-8".
                        val bulletin = _runs.joinToString("-")

                        updateBets(updatedRuns)

                        saveBulletin(bulletin)

                        // Only the coupon's leg runs whose number appears among the chosen runs
                        // are kept.
                        val legRunsList = coupon?.legRuns?.filter { runs ->
                            _runs.contains(runs.no)
                        }

                        // After the leg runs and misli are applied, the jalvedor opens with index
                        // as its column, a calculation made from misli (1 when it is missing) and
                        // firstRunTime as the ticket time.
                        updateRuns(
                            filteredList = legRunsList as ArrayList<LegRunsDto>?,
                            misli = coupon?.misli
                        )

                        //opens full jalvedor
                        openJalvedor(
                            columnIndex = index,
                            calculation = calculate(coupon?.misli ?: 1),
                            ticketNo = firstRunTime
                        )
                    } ?: run {

                        // Reached when the race or its runs are missing, or when the filter left
                        // nothing for a bet type with more columns than races.
                        showErrorDialog()
                    }
                },
                onError = { serviceErrorModel ->
                    serviceErrorModel as ServiceErrorModel?

                    showErrorDialog()
                }
            )
        }

        // Picks the first RunBetDto whose gameType equals the name of the bet type set by
        // startWithCoupon.
        getRacesLiveData().observe(
            this@PrivoMexActivity
        ) { body ->

            body.foldResult(
                onSuccess = { dtoArrayList ->
                    dtoArrayList as List<RunBetDto>?
                    selectedRunBet = dtoArrayList?.firstOrNull { runBetDto ->
                        runBetDto.gameType == selectedItem?.name
                    }

                    selectedRunBet?.let {
                        updateRunBet(it)

                        // Loading the race triggers betsLiveData, which builds the columns and
                        // opens the jalvedor.
                        loadBets(coupon?.raceId ?: 0)
                    } ?: run {
                        // With no matching entry, the progress dialog shown by startWithCoupon is
                        // hidden here, because loadBets, whose observer would otherwise hide it,
                        // is not called.
                        hideProgressDialog()

                        showErrorDialog()

                        //analytics
                        Analytics.logError(
                            Analytics.ErrorType.PLAY_COUPON,
                            "privoMex.${getString(ResourceIds.errorMessage)}"
                        )
                    }
                },
                onError = { serviceErrorModel ->
                    serviceErrorModel as ServiceErrorModel?

                    hideProgressDialog()

                    showErrorDialog()

                    //analytics
                    Analytics.logError(
                        Analytics.ErrorType.PLAY_COUPON,
                        "privoMex.${serviceErrorModel?.message ?: ""}"
                    )
                }
            )
        }
    }

    /**
     * Shows the shared error message with no title.
     */
    private fun showErrorDialog() {
        DialogHelper.showDialog(
            this,
            null,
            getString(ResourceIds.errorMessage)
        )
    }

    /**
     * The listener stays detached while tabs, the pager and the initial selection of tab 0 are set
     * up. It is attached again only at the end, so it does not see setup changes.
     */
    fun setupTabs(items: List<PrivoMexRaceInfoDto>) {
        //binding
        binding.run {
            //tab select listener
            tabLayout.setTabSelectedListener(null)

            // Foreign entries use their name as the caption and the others use their city; a
            // missing value gives an empty caption.
            val captions: List<String> = items.map {
                val isForeign = it.belvavik?.isForeign ?: false
                if(isForeign) it.belvavik?.name ?: "" else it.belvavik?.city ?: ""
            }

            tabLayout.setTabItems(captions.map { TextStyle(it, it) }.toArrayList())

            //view pager adapter
            viewPager.adapter = createTabAdapter(items)

            //setup view pager
            tabLayout.setupViewPager(viewPager)

            tabLayout.setTabSelection(0)

            //tab select listener
            tabLayout.setTabSelectedListener(TabSelectionListener())
        }
    }

    /**
     * Stores the coupon before loading races, because both later observers read it. The progress
     * dialog shown here is hidden by the races or bets observer, and a missing raceId is sent as
     * 0.
     */
    fun startWithCoupon(
        privoMex: PrivoMexDto,
        betType: BetType?
    ) {
        coupon = privoMex

        //saves bet type
        viewModel.selectedItem = betType

        //shows loading bar
        showProgressDialog()

        //loads all races
        viewModel.loadRaces(runId = privoMex.raceId ?: 0)
    }

    /**
     * Builds one PrivoMexFragment per item. The tab titles given to the pager adapter are only the
     * positions "0", "1" and so on, while the visible captions come from setupTabs.
     */
    fun createTabAdapter(items: List<PrivoMexRaceInfoDto>): TabPagerAdapter {
        val fragments = Vector<Fragment>()
        items.forEach {
            PrivoMexFragment.newInstance(it).run {
                // Each instance is newly created, so the isAdded check is expected to pass for
                // every item.
                if(!this.isAdded)
                    fragments.addElement(
                        this
                    )
            }
        }

        val tabItems = ArrayList<String>()

        fragments.indices.forEach {
            tabItems.add(
                it.toString()
            )
        }

        return TabPagerAdapter(
            supportFragmentManager,
            fragments,
            tabItems
        )
    }

    /**
     * Observers are registered once here, before any load can deliver a result. The progress
     * dialog shown here is hidden by the runs observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //shows loading bar
        showProgressDialog()

        observeViewModel()

        //back button clicked listener
        binding.button.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs are requested on every resume, including the manual call made after a successful login
     * or registration.
     */
    override fun onResume() {
        super.onResume()

        //observes runs
        viewModel.observeRuns()
    }

    override fun onStart() {
        super.onStart()

        // Only the first onStart of a logged-out session opens the login screen; later starts rely
        // on the login and registration callbacks.
        if(!BelvavikApp.isLoggedIn() && !loginPrompted) {
            loginPrompted = true
            openLoginActivity()
        }
    }

    /**
     * Builds a JalvedorBundle from the coupon and its playable bet type, with columnIndex as both
     * the run label and runNo. The author name joins the first name and surname with a space. The
     * bundle is converted to JSON and passed to JalvedorActivity under the "confirmData" key.
     */
    fun openJalvedor(
        columnIndex: Int,
        calculation: JalvedorCalculation,
        ticketNo: String?
    ) {
        val betType = BetType.findByName(coupon?.playableBetTypeName ?: "")
        //creates jalvedor bundle with captions and values
        val bundle = JalvedorBundle(
            hippodromeName = "${coupon?.hippodrome?.name ?: ""}",
            gamePlayType = JalvedorGamePlayType.Musterek,
            run = getString(ResourceIds.runNumberFormat, "$columnIndex"),
            time = "${ticketNo ?: ""}",
            bet = "${betType?.value ?: ""}",
            isComma = BetCalculator.isVirgulluType(gameType = betType),
            betCount = "${calculation.betCount}",
            cost = calculation.ticketCost,
            gameType = "${betType?.name ?: ""}",
            gameTypeId = betType?.type ?: 0,
            runNo = columnIndex,
            raceId = coupon?.raceId ?: 0,
            authorName = "${coupon?.author?.name} ${coupon?.author?.surName}",
            preparedCouponId = coupon?.id,
            runTimes = viewModel.betTypes,
            previusPageName = Analytics.CustomNameKind.PREDEFINED_COUPON.customName
        )

        //converts bundle to json in order to move to next activity
        val json = bundle.toJson2()

        //shows jalvedor activity
        UiHelper.startActivityWithFlags(
            JalvedorActivity::class.java,
            bundleOf(Pair("confirmData", json)),
            false
        )
    }
}
