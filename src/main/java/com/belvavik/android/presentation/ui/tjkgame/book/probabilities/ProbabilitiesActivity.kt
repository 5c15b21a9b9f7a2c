/*
 * Shows the probability screen for horse races: race tabs, a tab for each run (leg), the probable
 * horses, a combination list with bet-type buttons, and the running cost of the current selection.
 * Loading goes through a chain of observers. The race list builds the race tabs and asks for that
 * race's runs. A runs success calls loadRaceDetail, and its success calls loadProbabilities. The
 * probabilities response then binds the leg tabs and run details. A java.util.Timer reloads the
 * race list every 30 seconds while the screen is resumed. Tab, horse and bet-type handlers send
 * their changes to the view model and then call updateJalvedorTotals, which redraws the cost,
 * button states and coupon buttons.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.probabilities

import pelnoria.adapter.ProbableHorsesAdapter
import pelnoria.adapter.ResultComboAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import betting.BetType
import book.BookHipodromTabItem
import book.RunMainInfoAdapter
import com.google.android.material.tabs.TabLayout
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.tjk.ProbabilitiesDto
import com.belvavik.android.data.dto.tjk.ProbableHorsesDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.models.tjk.toJson2
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.RunInfoBottomSheet
import com.belvavik.android.presentation.views.bottomsheets.probabilities.ProbabilitiesBottomSheetDialog
import com.belvavik.android.presentation.views.tablayout.base.TabItem
import app.databinding.RacesFragmentBinding
import dialogs.BannerDialog
import helper.TrackResources
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.TabSelectionListener as TabSelectedListener
import app.network.DataState
import probabilities.ProbabilitiesTabItem
import app.tjk.probable.ProbableViewModel
import resources.R
import app.support.MoneyFormat.formatNumber
import app.support.showToast
import app.util2.addTlSuffix
import app.util2.foldResult
import app.util2.formatDate
import app.util2.formatTimestamp
import app.util2.getFirstOrNull
import app.util2.isToday
import app.util2.loadUrlInto
import app.util2.longOrZero
import app.util2.onSuccess
import app.util2.orDefault
import app.util2.orZero
import app.util2.ViewExtensions.setDebouncedClickListener
import app.util2.ActivityExtensions.setNavigationBarColor2
import app.util2.toIntOrZero

class ProbabilitiesActivity :
    ViewModelBindingActivity<RacesFragmentBinding, ProbableViewModel>(ProbableViewModel::class.java) {

    companion object

    /**
     * Adapters are built on first use. The jalvedor adapter reports each selection change to
     * onJalveDorChanged and each list change to refreshHorseNumbers.
     */
    private val probableHorsesAdapter by lazy { createProbableHorsesAdapter() }
    private val jalveDorAdapter by lazy { createJalveDorAdapter() }
    private val runAdapter by lazy { createRunAdapter() }

    /**
     * Position of the current race in the race tabs. It falls back to 0 when the current race id
     * is not in the list.
     */
    private var selectedTabIndex = 0
    /**
     * Created in onResume and cleared by cancelRefreshTimer, so at most one refresh timer exists
     * while the screen is in front.
     */
    private var refreshTimer: Timer? = null
    private var refreshTask: TimerTask? = null
    private var bannerPopup: BannerDialog? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val jalvedorResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onJalvedorResult(result) }

    private fun createProbableHorsesAdapter(): ProbableHorsesAdapter =
        ProbableHorsesAdapter(::onProbableHorsesLoaded)

    private fun createJalveDorAdapter(): ResultComboAdapter {
        return ResultComboAdapter(
            onItemClick = ::onJalveDorChanged,
            onListChanged = ::refreshHorseNumbers
        )
    }

    private fun createRunAdapter() =
        RunMainInfoAdapter(
            colorRes = R.color.run_info_background
        )

    override fun inflateBinding(inflater: LayoutInflater) = RacesFragmentBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize banner popup
        bannerPopup = BannerDialog(this, viewModel.preferencesHelper)

        setNavigationBarColor2(getColor(R.color.clay_905))

        // Clears any bet selection before the first data arrives, so the buttons start from
        // auto-selection.
        viewModel.selectBet(null)

        // The intent extras are read before loadInitialData, so the first load uses the launch
        // race and leg. The observers are also attached before the load starts.
        readIntentExtras()
        setupViews()
        observeViewModel()
        showTutorialIfNeeded()

        viewModel.loadInitialData()
    }

    override fun onPause() {
        super.onPause()
        cancelRefreshTimer()
    }

    override fun onResume() {
        super.onResume()
        refreshTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The timer runs on its own background thread and may fire while the activity is
                // finishing, so such runs are skipped.
                if (!isFinishing && !isDestroyed) {
                    viewModel.loadActiveRaces()
                }
            }
        }
        refreshTask = task
        // The first run has no delay and then repeats every 30 000 ms. Each resume therefore
        // reloads the races at once, in addition to the onCreate load on the first start.
        refreshTimer?.schedule(task, 0L, 30_000L)
        viewModel.resetPlayType()
    }

    private fun onJalvedorResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // After a successful jalvedor the leg is redrawn and the saved combination selection is
            // restored, so totals match the selection shown before opening it.
            showRunDetails(viewModel.legIndex)
            // The saved horse pairs are put back into the adapter first, and the adapter's view of
            // them is then sent back to the view model. This keeps both sides in agreement before
            // the totals are computed.
            jalveDorAdapter.setSelectedResults(viewModel.getHorsePairs())
            viewModel.applySelectedHorses(jalveDorAdapter.getSelectedResults())
            updateJalvedorTotals()
        }
    }

    /**
     * Reads the race id and run index from the intent, then removes them.
     */
    private fun readIntentExtras() {
        // The default 0 is used only when the extra is present but cannot be read as an int.
        if (intent.hasExtra("raceId")) viewModel.setRaceId(intent.getIntExtra("raceId", 0))
        // The extras are removed after reading so that a recreated activity, which receives the
        // same intent, does not reset the race and leg back to the launch values; a missing extra
        // leaves the view model's value.
        intent.removeExtra("raceId")
        if (intent.hasExtra("runIndex")) viewModel.setLegIndex(intent.getIntExtra("runIndex", 0))
        intent.removeExtra("runIndex")
    }

    /** Wires click listeners and adapter attachments for all views. */
    private fun setupViews() = with(binding) {
        followButton.setOnClickListener(::onBackClick)
        imageViewInfo.setDebouncedClickListener(onSafeClick = ::showRunInfo)

        // Probable horses adapter setup
        secondList.apply {
            adapter = probableHorsesAdapter
            // Item animations are turned off, so the frequent rebinds after each selection are
            // drawn without the default change animation.
            itemAnimator = null
        }

        // Coupon selection adapter setup
        firstList.apply {
            adapter = jalveDorAdapter
            itemAnimator = null
        }

        buttonTjk.setOnClickListener { onJalvedorClick() }
        thirdList.adapter = runAdapter
        // The banner image acts as a manual refresh button. showPopup can later make it
        // unclickable.
        imageViewBanner.setOnClickListener(::onRefreshClick)
    }

    private fun onJalvedorClick() {
        openJalvedor()
    }

    private fun onRefreshClick(view: View) {
        viewModel.refreshRaces()
    }

    private fun onBackClick(view: View) {
        onBackSafety()
    }

    private fun showRunInfo(view: View) {
        val data = viewModel.runInfoBundle
        val dialog = RunInfoBottomSheet()
        dialog.showWithData(supportFragmentManager, data)
    }

    private fun onJalveDorChanged(selection: Pair<List<Int>, List<Int>>) {
        viewModel.applySelectedHorses(selection)
        updateJalvedorTotals()
    }

    /**
     * Scrolls the combination list to the view model's selected horse position. It runs when the
     * adapter's list changes and after a probable horse is tapped.
     */
    private fun refreshHorseNumbers() {
        val position = viewModel.selectedHorsePosition
        binding.firstList.scrollToPosition(position)
    }

    private fun observeViewModel() {
        viewModel.apply {
            activeRaces.observe(this@ProbabilitiesActivity, ::handleRacesResult)
            runBets.observe(this@ProbabilitiesActivity, ::handleRunsResult)
            probabilities.observe(this@ProbabilitiesActivity, ::handleProbabilitiesResult)
            raceDetail.observe(this@ProbabilitiesActivity, ::handleRaceByIdResult)
            headBanner.observe(this@ProbabilitiesActivity, ::loadBanners)
            popupBanner.observe(this@ProbabilitiesActivity, ::loadPopup)
        }
    }

    // ── Race tabs ────────────────────────────────────────────────────────────

    private fun handleRacesResult(result: DataState<*>) {
        // The success payload is ignored. The race list is read from viewModel.activeRaceList.
        result.foldResult(
            onSuccess = { _ ->
                viewModel
                    .activeRaceList
                    .takeIf(List<*>::isNotEmpty)
                    ?.apply { bindRaceTabs(this) }
                    ?: run {
                        // With no races the whole race area is hidden and the refresh timer is
                        // stopped, so automatic refresh stays off until the next onResume.
                        binding.cardViewHippodrome.visibility = View.GONE
                        binding.cardViewRuns.visibility = View.GONE
                        binding.dividerTabLayout.visibility = View.GONE
                        binding.relativeLayoutTjkInfo.visibility = View.GONE
                        binding.textViewHippodromeName.visibility = View.GONE
                        showEmptyState()
                        cancelRefreshTimer()
                        updateStatusBarColor()
                    }
            },
            onError = { error: ServiceErrorModel? ->
                hideProgressDialog()
                error?.message.toString().showToast()
            }
        )
    }

    /**
     * Called on the first load and again on every 30-second refresh, so it either rebuilds the
     * tabs or only updates their subtitles.
     */
    private fun bindRaceTabs(races: List<RaceDto>) {
        // The listener is detached while the tabs are rebuilt so that programmatic selection below
        // does not run the user-tap handler, which would reset the jalvedor on every 30-second
        // refresh; it is reattached at the end.
        binding.hippodromeTabs.setTabSelectedListener(null)

        // Selects the tab of the current race id. For example, with races [7, 12, 15] and raceId
        // 12 it gives 1, and with raceId 99 the -1 becomes 0.
        selectedTabIndex = races.indexOfFirst { it.id == viewModel.raceId }
            .takeIf { it >= 0 } ?: 0

        val allTabs = ArrayList<TabItem>()
        val cities = ArrayList<String>()

        // More than three races gives a scrollable, start-aligned strip. Three or fewer gives
        // fixed tabs that fill the width.
        val isScrollable = races.size > 3

        races.forEach { race ->
            val runTime =
                race.raceRunTimes?.firstOrNull { it.isPlayable }?.time
                    ?: race.raceRunTimes?.getFirstOrNull()?.time.orDefault()

            // A race not dated today shows its date as dd/MM/yy instead of a run time.
            val time = if (!race.date.isToday()) {
                race.date?.formatTimestamp("dd/MM/yy")
            } else runTime

            val city = race.hippodrome?.city.orDefault()
            cities.add(city)
            // The tab tag carries the race id as a string, which the selection listener parses
            // back.
            allTabs.add(BookHipodromTabItem(race.id.toString(), city, isScrollable, time))
        }

        // Tab selected click handler
        val raceSelectedListener = object : TabSelectedListener<String> {
            // A tap on a race resets the leg, selected horse, bet and both adapters, and scrolls
            // both lists to the top, before switching to the new race.
            override fun onTabSelected(item: String) {
                showProgressDialog()
                viewModel.resetJalvedor()
                viewModel.setLegIndex(0)
                viewModel.setSelectedHorseNumber(0)
                viewModel.selectBet(null)
                probableHorsesAdapter.clearSelection()
                jalveDorAdapter.resetSelectedNumber()
                jalveDorAdapter.clearSelection()

                binding.secondList.scrollToPosition(0)
                binding.firstList.scrollToPosition(0)

                val state = viewModel.activeRaceList
                val selectedRace =
                    state.firstOrNull { it.id == item.toIntOrZero() } ?: viewModel.activeRaceList.getFirstOrNull()

                viewModel.setRaceId((selectedRace?.id).orZero())
                binding.textViewHippodromeName.text = selectedRace?.hippodrome?.name
                selectedTabIndex = viewModel.activeRaceList.indexOfFirst { selectedRace != null && it.id == selectedRace.id }
                    .takeIf { it >= 0 } ?: 0

                binding.hippodromeTabs.setTabSelection(selectedTabIndex)
                binding.linearLayoutHorses.visibility = View.GONE
                binding.linearLayoutHorseNumbers.visibility = View.GONE
                // Loads the new race's runs. This restarts the runs, race detail and probabilities
                // chain.
                viewModel.refreshRunsForRace()
                viewModel.resetRunBets()
                updateJalvedorTotals()
            }
        }

        binding.hippodromeTabs.apply {
            // Tab mode and gravity
            setTabMode(if (isScrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED)
            setTabGravity(if (isScrollable) TabLayout.GRAVITY_START else TabLayout.GRAVITY_FILL)

            val oldTitles = tabItems?.map { it.title }?.toList()
            // Tabs are compared only by city titles. A refresh with the same cities in the same
            // order takes the subtitle-update branch even if race ids changed.
            val tabListChanged = oldTitles != cities

            if (tabListChanged) {
                // When tabs already existed and the list changed, selection goes back to the first
                // tab instead of the index found above. On the very first build the found index is
                // kept.
                if (tabItems.orEmpty().isNotEmpty()) {
                    selectedTabIndex = 0
                }
                // setTabItems, populateTabs, setTab and then setTabSelection are called in that
                // order, so the new tabs exist before one is selected.
                setTabItems(allTabs)
                populateTabs()
                setTab(selectedTabIndex)
                setTabSelection(selectedTabIndex)
            } else {
                // Copy the new subtitle onto the matching existing tabs and refresh them
                tabItems?.forEachIndexed { index, oldTab ->
                    (oldTab as BookHipodromTabItem).let { oldItem ->
                        allTabs.firstOrNull {
                            // An existing tab takes a new subtitle only when both its city title
                            // and race-id tag match a new item. Unmatched tabs keep their old
                            // subtitle but are still refreshed.
                            it.title == oldItem.title && it.tag == oldItem.tag
                        }?.let { newItem -> oldItem.subtitle = (newItem as BookHipodromTabItem).subtitle }
                    }
                    refreshTab(index)
                }
            }

            if (selectedTabPosition != selectedTabIndex || tabListChanged) {
                setTab(selectedTabIndex)
                setTabSelection(selectedTabIndex)
                // The scroll runs 100 ms later in lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                this@ProbabilitiesActivity.lifecycleScope.launch {
                    delay(100)
                    setScrollPosition(selectedTabIndex, 0f, true)
                }
            }
        }

        // The race at the selected index becomes the current race and its runs are reloaded. This
        // also happens on every timer refresh.
        races.getOrNull(selectedTabIndex)?.let { item ->
            viewModel.setRaceId(item.id.orZero())
            binding.textViewHippodromeName.text = item.hippodrome?.name.orDefault()
            viewModel.refreshRunsForRace()
        }

        binding.hippodromeTabs.setTabSelectedListener(raceSelectedListener)
    }

    // ── Runs response ───────────────────────────────────────────────────────────

    private fun handleRunsResult(result: DataState<*>) {
        // Only on success does the chain continue to the race detail request. Errors close the
        // progress dialog and show the message.
        result.foldResult(
            onSuccess = { _ ->
                showGameTypes()
                viewModel.loadRaceDetail()
            },
            onError = { error: ServiceErrorModel? ->
                hideProgressDialog()
                error?.message.toString().showToast()
            }
        )
    }

    // ── Probabilities response ──────────────────────────────────────────────────

    private fun handleProbabilitiesResult(result: DataState<List<ProbabilitiesDto>?>) {
        result.foldResult(
            onSuccess = { items ->
                hideProgressDialog()

                if (!items.isNullOrEmpty()) {
                    // The content is shown and the bet is auto-selected before the totals, so
                    // updateJalvedorTotals works with the bet chosen for this response.
                    showContent()
                    showGameTypes()
                    viewModel.autoSelectBet()
                    updateCifteVisibility()
                    updateGameTypeButtons()
                    // Sends the adapter's current selection to the view model before the totals
                    // are computed, so a refresh keeps the cost of the visible selection.
                    viewModel.applySelectedHorses(jalveDorAdapter.getSelectedResults())
                    updateJalvedorTotals()
                    bindProbabilityTabs(items)
                    showHorsesSection()
                    showRunDetails(viewModel.legIndex)
                } else {
                    // An empty or null list shows the empty state. The progress dialog was already
                    // hidden above.
                    showEmptyState()
                }
            },
            onError = { error: ServiceErrorModel? ->
                showEmptyState()
                hideProgressDialog()
                error?.message.toString().showToast()
            }
        )
    }

    // ── Probability tabs ────────────────────────────────────────────────────────

    private fun bindProbabilityTabs(items: List<ProbabilitiesDto>) = with(binding) {
        // The listener is detached while tabs are replaced and selected in code, so the leg-reset
        // handler below runs only for user taps.
        firstTabs.setTabSelectedListener(null)

        val allTabs = ArrayList<TabItem>()
        // Each tab stores its list index, and the listener receives that index as the leg number.
        items.forEachIndexed { index, item ->
            allTabs.add(
                ProbabilitiesTabItem(
                    index = index,
                    title = getString(R.string.run_number, item.no.orZero().toString()),
                    time = item.time.orDefault()
                )
            )
        }

        // Assumes every existing tab is a ProbabilitiesTabItem. Titles and times are joined so
        // that a change in either a run number or a run time rebuilds the tabs. An unchanged list
        // keeps the existing tabs.
        val oldTitles = firstTabs.tabItems?.map { "${it.title}${(it as ProbabilitiesTabItem).time}" }?.toList()
        val newTitles = allTabs.map { "${it.title}${(it as ProbabilitiesTabItem).time}" }.toList()

        if (oldTitles != newTitles) {
            firstTabs.setTabItems(allTabs)
            firstTabs.populateTabs()
        }

        // The view model's leg index is reapplied after any rebuild, so a refresh keeps the user's
        // leg.
        firstTabs.setTabSelection(viewModel.legIndex)
        firstTabs.setTab(viewModel.legIndex)

        lifecycleScope.launch {
            delay(100)
            firstTabs.setScrollPosition(viewModel.legIndex, 0f, true)
        }

        // Ayak sekmesi seçildi
        firstTabs.setTabSelectedListener(object : TabSelectedListener<Int> {
            // A leg tap clears the horse, bet and adapter selections, picks a bet again for the
            // new leg, and recomputes the totals from the cleared state.
            override fun onTabSelected(item: Int) {
                viewModel.setLegIndex(item)
                viewModel.setSelectedHorseNumber(0)
                viewModel.selectBet(null)
                probableHorsesAdapter.clearSelection()
                jalveDorAdapter.resetSelectedNumber()
                jalveDorAdapter.clearSelection()
                binding.secondList.scrollToPosition(0)
                binding.firstList.scrollToPosition(0)
                showGameTypes()
                updateGameTypeButtons()
                viewModel.autoSelectBet()
                updateCifteVisibility()
                showRunDetails(item)
                viewModel.resetRunBets()
                updateJalvedorTotals()
            }
        })

        binding.dividerTabLayout.visibility = View.VISIBLE
        binding.cardViewRuns.visibility = View.VISIBLE
    }

    // ── Race detail response ────────────────────────────────────────────────────

    private fun handleRaceByIdResult(result: DataState<RaceByIdDto>) {
        // The race detail payload is not used here. A successful response only starts the
        // probabilities request.
        result.foldResult(
            onSuccess = { _ ->
                viewModel.loadProbabilities()
            },
            onError = { error: ServiceErrorModel? ->
                hideProgressDialog()
                error?.message.toString().showToast()
            }
        )
    }

    // ── Banner ────────────────────────────────────────────────────────────────

    private fun loadBanners(result: DataState<List<BannerDto>?>) {
        // A null list is treated as empty.
        result.onSuccess { showBanner(it.orEmpty()) }
    }

    private fun showBanner(banner: List<BannerDto>) {
        // The banner view is made visible before the list is checked, so an empty list leaves it
        // visible with whatever image it already had.
        binding.imageViewBanner.visibility = View.VISIBLE

        banner.getFirstOrNull()?.run {
            bannerUrl?.let { binding.imageViewBanner.loadUrlInto(it) }
        }
    }

    private fun loadPopup(result: DataState<List<BannerDto>?>) {
        result.onSuccess { showPopup(it.orEmpty()) }
    }

    private fun showPopup(popupList: List<BannerDto>) {
        // Only the first entry is used. A non-empty URL opens the popup dialog. Otherwise the head
        // banner is marked not clickable, which stops its refresh tap. An empty list changes
        // nothing.
        popupList.getFirstOrNull()?.run {
            if (!bannerUrl.isNullOrEmpty()) {
                bannerPopup?.showBanner(this)
            } else {
                binding.imageViewBanner.apply { isClickable = false }
            }
        }
    }


    // ── Probable horse tap → select its number and scroll the combination list ─

    private fun onProbableHorsesLoaded(probableHorses: ProbableHorsesDto) {
        // A missing horse number becomes 0. The number is stored in the view model and the adapter
        // before the list scrolls to it.
        val horseNumber = probableHorses.horseNumber.orZero()
        viewModel.setSelectedHorseNumber(horseNumber)
        jalveDorAdapter.setSelectedNumber(horseNumber)
        refreshHorseNumbers()
    }

    private fun openJalvedor() {
        val intent = Intent(this, JalvedorActivity::class.java)

        val bundle = viewModel.buildJalvedorBundle()
        // The bundle is copied with its run label replaced by the formatted run number, which uses
        // 0 when there is no run info. It is then passed as JSON under "confirmData".
        val copy = bundle.copy(run = getString(R.string.run_number, viewModel.runInfo?.no.orZero().toString()))
        intent.putExtra("confirmData", copy.toJson2())
        jalvedorResultLauncher.launch(intent)
    }

    private fun updateCifteVisibility() = with(binding) {
        // The last leg tab hides textViewCifte. With null tab items the last index becomes 0, so
        // position 0 counts as last.
        val isLastTabSelected =
            firstTabs.selectedTabPosition == firstTabs.tabItems?.lastIndex.orZero()
        textViewCifte.visibility = if (isLastTabSelected) View.GONE else View.VISIBLE

        // A cifte bet that is still selected on the last leg is dropped. updateGameTypeButtons
        // then auto-selects another bet.
        if (textViewCifte.isSelected && isLastTabSelected) {
            viewModel.selectBet(null)
            updateGameTypeButtons()
        }
    }

    /** Shows the empty-state message and hides the content. */
    private fun showEmptyState() = with(binding) {
        // The message text is set and emptyStateView is made visible.
        emptyStateView.text = getString(R.string.empty_probabilities)
        emptyStateView.visibility = View.VISIBLE
        constraintLayoutContent.visibility = View.GONE
    }

    private fun showContent() = with(binding) {
        emptyStateView.visibility = View.GONE
        constraintLayoutContent.visibility = View.VISIBLE
    }

    /** Cancels the repeating refresh timer task. */
    private fun cancelRefreshTimer() {
        // Timer.cancel drops all scheduled runs, and the fields are cleared so onResume can create
        // a fresh pair.
        refreshTimer?.cancel()
        refreshTask?.cancel()
        refreshTimer = null
        refreshTask = null
    }

    private fun showGameTypes() {
        val bets = viewModel.runBetList
        // With no bets the buttons keep their previous text, visibility and click handlers.
        if (bets.isEmpty()) return

        val hasDual = viewModel.hasDualBets()
        val hasSequentialDuo = viewModel.hasSequentialDuoBets()
        val hasDouble = viewModel.hasDoubleBets()

        // Visibility comes from the view model's has-checks. The click target is the first bet of
        // the matching type, or null when there is none.
        bindGameTypeButton(bets, hasDual, BetType.IKILI_BAHIS, binding.textViewIkili)
        bindGameTypeButton(bets, hasSequentialDuo, BetType.SIRALI_IKILI_BAHIS, binding.textViewSiraliIkili)
        bindGameTypeButton(bets, hasDouble, BetType.CIFTE_BAHIS, binding.textViewCifte)

        binding.frameLayoutGameTypes.visibility = View.VISIBLE
    }

    private fun bindGameTypeButton(
        items: List<RunBetDto>,
        visible: Boolean,
        gameType: BetType,
        view: TextView
    ) {
        val bet = items.firstOrNull { it.betTypeId == gameType.type }
        view.apply {
            text = gameType.value
            visibility = if (visible) View.VISIBLE else View.GONE
            // A tap on a type with no matching bet passes null, which clears the bet selection.
            setOnClickListener { onBetClick(bet) }
        }
    }

    private fun onBetClick(bet: RunBetDto?) {
        // The adapter selection is cleared before the new bet is applied. The totals are then
        // computed without combinations from the previous bet type, and the list is redrawn last.
        jalveDorAdapter.clearSelection()
        viewModel.selectBet(bet)
        updateGameTypeButtons()
        viewModel.resetRunBets()
        updateJalvedorTotals()
        updateBetList()
    }

    private fun updateBetList() {
        // An empty probable-horse list replaces the content with the empty state. Otherwise the
        // list is sent to the adapter together with the open flag.
        if (viewModel.getProbableHorses().isEmpty()) {
            showEmptyState()
            return
        }
        showContent()
        jalveDorAdapter.submitList(viewModel.getProbableHorses(), viewModel.isProbableOpen())
    }

    private fun updateGameTypeButtons() {
        binding.textViewIkili.isSelected = false
        binding.textViewSiraliIkili.isSelected = false
        binding.textViewCifte.isSelected = false

        // With no bet chosen a bet is auto-selected, and the selection is read again afterwards.
        if (viewModel.selectedBet == null) {
            viewModel.autoSelectBet()
        }

        val dto = viewModel.selectedBet
        val betTypeId = dto?.betTypeId
        // The combination list is filtered by the bet type id, or by 0 when there is no bet.
        jalveDorAdapter.setFilterType(betTypeId.orZero())

        // A bet type id other than these three leaves all three buttons unselected.
        when (betTypeId) {
            BetType.IKILI_BAHIS.type -> binding.textViewIkili.isSelected = true
            BetType.SIRALI_IKILI_BAHIS.type -> binding.textViewSiraliIkili.isSelected = true
            BetType.CIFTE_BAHIS.type -> binding.textViewCifte.isSelected = true
        }

        binding.textViewBetType.text = viewModel.selectedBet?.betTypeName
    }

    /** Shows the horse lists and refreshes their data. */
    private fun showHorsesSection() = with(binding) {
        linearLayoutHorses.visibility = View.VISIBLE
        linearLayoutHorseNumbers.visibility = View.VISIBLE
        probableHorsesAdapter.submitList(viewModel.ganyanHorses)
        probableHorsesAdapter.setFavoriteGanyanPosition(viewModel.findSelectedHorse())
        updateBetList()
    }

    private fun updateStatusBarColor() {
        // The first matching case wins. An active minCost means betCount is above 0, so a playable
        // selection sets the navigation bar colour even when buttonTjk is visible.
        val res = when {
            binding.minCost.isActivated -> R.color.clay_400
            binding.buttonTjk.isVisible -> R.color.game_fragment_bg
            else -> R.color.clay_905
        }
        setNavigationBarColor2(getColor(res))
    }

    private fun updateJalvedorTotals() = with(binding) {
        val calculation = viewModel.calculateJalvedor()
        // The displayed cost is ticketCost times multiplier. For example, a ticketCost of 5 with
        // multiplier 3 shows the formatted 15 with the TL suffix.
        val cost = formatNumber(calculation.ticketCost * viewModel.multiplier)
        totalCost.text = cost.addTlSuffix()

        // At least one bet in the calculation activates both minCost and buttonTjk. minCost is set
        // before updateStatusBarColor so the colour matches the new state.
        val canPlay = calculation.betCount > 0
        minCost.isActivated = canPlay
        updateStatusBarColor()
        buttonTjk.isActivated = canPlay
        // The coupon name is the bet count as text, and the stake is the ticket cost without the
        // multiplier.
        viewModel.setCouponName(calculation.betCount.toString())
        viewModel.setStake(calculation.ticketCost)

        val buttons = viewModel.buildCouponButtons(jalveDorAdapter.getSelectedResults())
        runAdapter.setCouponButtons(buttons, viewModel.couponName)
    }

    /** Shows the probabilities tutorial once. */
    private fun showTutorialIfNeeded() {
        val preferences = viewModel.preferencesHelper
        // The flag defaults to false, so the tutorial appears on first use. The flag is set before
        // the dialog is shown.
        if (!preferences.getBoolean("SHOW_PROBABILITIES_TUTORIAL", false)) {
            preferences.setBoolean("SHOW_PROBABILITIES_TUTORIAL", true)
            ProbabilitiesBottomSheetDialog().showDialog()
        }
    }

    /** Updates the selected index, refreshes time info, and shows the horses list. */
    private fun showRunDetails(index: Int) = with(binding) {
        // Stores the leg, highlights it in the run list and the leg tabs, and shows buttonTjk only
        // when the view model reports the probable as open.
        viewModel.setLegIndex(index)
        runAdapter.selectPosition(index)
        firstTabs.setTabSelection(index)
        buttonTjk.isVisible = viewModel.isProbableOpen()
        updateStatusBarColor()

        // The last-update time comes from BelvavikApp.currentDate and is shown as HH:mm:ss.
        val time = BelvavikApp.currentDate.time
        timeText.text = time.formatTimestamp("HH:mm:ss")

        linearLayoutLastUpdate.visibility = View.VISIBLE
        val runInfo = viewModel.runInfo

        if (runInfo != null) {
            relativeLayoutTjkInfo.visibility = View.VISIBLE
            subtitleText.text = runInfo.time
            valueText.text = getString(R.string.run_number, runInfo.no.orZero().toString())
            oddsText.text = runInfo.infoMinifyWithGender
            val length = runInfo.length
            val track = runInfo.track
            // Length and track are joined with one space, and the background icon is chosen from
            // the track.
            dateText.text = "$length $track"
            dateText.setBackgroundResource(TrackResources.getSurfaceIconRes(runInfo.track))
        } else {
            relativeLayoutTjkInfo.visibility = View.GONE
        }

        // Ends by rebinding the game-type buttons and the horse lists for the new leg.
        // showHorsesSection also refreshes the combination list through updateBetList.
        showGameTypes()
        showHorsesSection()
    }
}
