/*
 * Shows the pick-six results of one race day and lets the user move between days and races.
 * onCreate reads the raceId and raceDate extras, sets the view model's race id and selected date,
 * requests that day's races, and then observes three streams: races, results and balance. When the
 * race list arrives, the pending race (or the first race) supplies the hippodrome fields and
 * becomes the selected tab, and selecting a tab loads that race's results. pendingRaceId is shared
 * by loadInitialData and handleRaceListState and is cleared after the first list, so day changes
 * and picked dates reload from the first race.
 */
package com.belvavik.android.presentation.ui.result.resultsummery

import app.raceresult.RaceResultAdapter as NextTimeResultAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bulletin.BulletinTabItem
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.databinding.MainScreenBinding2
import app.network.DataState
import app.util2.DateUtils
import app.util2.firstItemOrNull
import app.util2.foldResult
import app.util2.foldResultWithLoading
import app.util2.orDefault
import app.util2.orZero
import app.util2.toIntOrDefault
import betting.BetType
import betting.BetValueType as PickSixType
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.tjk.NextTimeResultDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RaceResultNextTimeDto
import com.belvavik.android.presentation.ui.result.raceresult.RaceResultActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import dialogs.DatePickerDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.TabSelectionListener as TabSelectedListener
import app.support.UiHelper.startActivityWithFlags
import ui.results.RaceResultsViewModel
import java.util.Calendar
import java.util.Date

/**
 * The view model type is passed to the base class, which supplies binding through inflateBinding
 * and the viewModel used throughout.
 */
class ResultSummeryActivity :
    ResultSummeryInjectingActivity<MainScreenBinding2, RaceResultsViewModel>(RaceResultsViewModel::class.java) {

    companion object;

    override fun inflateBinding(inflater: LayoutInflater): MainScreenBinding2 =
        MainScreenBinding2.inflate(inflater)

    // Date picker, created on first use
    private val datePicker: DatePickerDialog by lazy { DatePickerDialog() }

    // Index of the selected race tab
    private var selectedTabIndex: Int = 0

    // Intent'ten gelen raceId — race listesi yüklendiğinde kullanılır
    private var pendingRaceId: Int = 0

    /**
     * Loading starts before the observers attach; a LiveData gives its latest value to an observer
     * when it attaches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadInitialData()

        // The balance is requested only for a logged-in user, so layoutA stays hidden otherwise.
        BelvavikApp.isLoggedIn().takeIf { it }?.also {
            viewModel.loadBalance()
        }

        setupClickListeners()
        observeViewModel()
    }

    /**
     * Intent'ten raceDate bilgisini alır.
     */
    private fun getRaceDateFromIntent(): Long = intent.getLongExtra("raceDate", 0L)

    /**
     * Loads initial data for the activity
     */
    private fun loadInitialData() {
        // A missing extra reads as 0 and leaves viewModel.raceId unchanged; for example, raceId 12
        // sets viewModel.raceId to 12 and is also passed as index to loadRaces.
        pendingRaceId = intent.getIntExtra("raceId", 0)
        if (pendingRaceId > 0) {
            viewModel.raceId = pendingRaceId
        }
        showProgressDialog()

        // A raceDate of 0 or below counts as absent, and the date then falls back to
        // BelvavikApp.currentDate truncated to the hour.
        viewModel.selectedDate = (
            getRaceDateFromIntent().takeIf { it > 0L }?.let { Date(it) }
                ?: DateUtils.truncateToHour(BelvavikApp.currentDate)
        )
        viewModel.loadRaces(index = pendingRaceId)

        // Runs after selectedDate is set, so the date labels and arrow states match the day being
        // loaded.
        updateHeader()
    }

    /**
     * Observes LiveData from ViewModel
     */
    private fun observeViewModel() {
        viewModel.run {
            racesLiveData.observe(this@ResultSummeryActivity, ::handleRaceListState)
            resultsLiveData.observe(this@ResultSummeryActivity, ::handleNextTimeResultState)
            balanceLiveData.observe(this@ResultSummeryActivity, ::showBalance)
        }
    }

    /**
     * Sets up click listeners for UI elements
     */
    fun setupClickListeners() {
        binding.cardView.setOnClickListener { openDatePicker() }
        binding.iconImage.setOnClickListener { goToPreviousDay() }
        binding.avatarImage.setOnClickListener { goToNextDay() }

        // labelThree selects the first pick-six result and labelFour the second; each tap sets one
        // label selected and clears the other.
        binding.labelThree.setOnClickListener { selectFirstPickSix() }
        binding.labelFour.setOnClickListener { selectSecondPickSix() }
    }

    private fun selectSecondPickSix() {
        binding.apply {
            labelFour.isSelected = true
            labelThree.isSelected = false
        }

        // Takes the first result whose bet type is the second pick-six; the return inside also
        // leaves the method, so the empty state is shown only when getResults is null or has no
        // such entry.
        viewModel.getResults()
            ?.firstOrNull { it.betType == PickSixType.IKINCI_ALTILI.type }
            ?.also {
                showResultAdapter(it)
                binding.emptyState.isVisible = false
                return
            }

        showEmptyState()
    }

    private fun selectFirstPickSix() {
        binding.apply {
            labelThree.isSelected = true
            labelFour.isSelected = false
        }

        viewModel.getResults()
            ?.firstOrNull { it.betType == PickSixType.BIRINCI_ALTILI.type }
            ?.also {
                showResultAdapter(it)
                binding.emptyState.isVisible = false
                return
            }

        showEmptyState()
    }

    /**
     * Handles navigation to previous day
     */
    private fun goToPreviousDay() {
        // The progress dialog is hidden in hideRacePlaceholder, which the race-list error path and
        // the results handler call.
        showProgressDialog()
        viewModel.goToPreviousDay()
        viewModel.loadRaces(index = 0) // Yeni güne geçildiğinde reset
        // Removing the extra makes a later getRaceDateFromIntent return 0, so loadInitialData
        // would fall back to the current date, not the day first passed in.
        intent.removeExtra("raceDate")
        updateHeader()
    }

    /**
     * Handles navigation to next day
     */
    private fun goToNextDay() {
        showProgressDialog()
        viewModel.goToNextDay()
        viewModel.loadRaces(index = 0) // Yeni güne geçildiğinde reset
        intent.removeExtra("raceDate")
        updateHeader()
    }

    /**
     * Sonuç sekmesi: tüm yarış listesi yüklendi.
     * Hippodrome bilgisini günceller ve sekmeleri oluşturur.
     */
    private fun handleRaceListState(state: DataState<MutableList<RaceDto>?>) {
        // Example with race ids 5, 9 and 14: pendingRaceId 9 picks race 9 for the hippodrome
        // fields, the race id and the tab; pendingRaceId 0 matches nothing and falls back to race
        // 5. Clearing pendingRaceId makes every later list pick its first race.
        state.foldResultWithLoading(
            onSuccess = { data ->
                viewModel.races = data

                val raceDataToUse = viewModel.races?.find { it.id == pendingRaceId }
                    ?: viewModel.races?.firstItemOrNull()

                viewModel.hippodromeKey = raceDataToUse?.hippodrome?.key.orDefault()
                viewModel.hippodromeName = raceDataToUse?.hippodrome?.name.orDefault()

                val raceIdToUse = pendingRaceId.takeIf { it > 0 }
                    ?: data?.getOrNull(0)?.id.orZero()

                viewModel.raceId = raceIdToUse
                pendingRaceId = 0

                if (!data.isNullOrEmpty()) setupRaceTabs(data, raceDataToUse?.id.orZero())
            },
            onError = { handleRaceListError(it) },
        )
    }

    /**
     * The error model is ignored; only the progress dialog and the placeholder image are hidden.
     */
    private fun handleRaceListError(model: ServiceErrorModel?) {
        hideRacePlaceholder()
    }

    /**
     * 6'lı ganyan sonucu: API yanıtını işler.
     */
    private fun handleNextTimeResultState(state: DataState<RaceResultNextTimeDto>) {
        with(binding) {
            // layoutD holds the first/second toggle and is hidden on every state; it reappears
            // only when the first result is the first pick-six.
            layoutD.isVisible = false
        }
        state.foldResult(
            onSuccess = { data ->
                data?.results?.firstItemOrNull()?.betType?.takeIf { possible6BetType ->
                    possible6BetType == PickSixType.BIRINCI_ALTILI.type
                }?.run {
                    binding.apply {
                        layoutD.isVisible = true
                        labelThree.isSelected = true
                        labelFour.isSelected = false
                    }
                }

                data?.results?.firstItemOrNull()?.also {
                    showResultAdapter(it)
                    binding.emptyState.isVisible = false
                } ?: showEmptyState()
            },
        )
        hideRacePlaceholder()
    }

    /**
     * Shows balance in the UI
     */
    private fun showBalance(it: String) {
        // layoutA starts hidden and is revealed with the first balance value.
        binding.layoutA.isVisible = true
        binding.labelSix.text = it
    }

    /**
     * Navigates to RaceResultActivity
     */
    private val raceResultNavigator: () -> Unit = { openRaceResult() }

    /**
     * Passes the current race id, the selected day as epoch milliseconds, and the hippodrome name,
     * using the same raceId and raceDate keys this activity reads.
     */
    private fun openRaceResult() {
        startActivityWithFlags(
            RaceResultActivity::class.java,
            bundleOf(
                "raceId" to viewModel.raceId,
                "raceDate" to viewModel.selectedDate.time,
                "hippodromeName" to viewModel.hippodromeName,
            ),
            false,
        )
    }

    /**
     * Navigates to BookActivity
     */
    private fun openBookActivity(isSecondary6Ganyan: Boolean) {
        // The flag comes from the adapter's place-bet callback and tells BookActivity whether the
        // bet is on the second pick-six.
        startActivityWithFlags(
            BookActivity::class.java,
            bundleOf(
                "raceId" to viewModel.raceId,
                "gameTypeId" to BetType.ALTILI_GANYAN.type,
                "isSecondary6Ganyan" to isSecondary6Ganyan,
            ),
            false,
        )
    }

    /**
     * Opens date picker dialog
     */
    fun openDatePicker() {
        // The picker range runs from 30 days before the current hour up to that hour; for example,
        // 31 May 14:00 gives a minimum of 1 May 14:00.
        val now = DateUtils.truncateToHour(BelvavikApp.currentDate)
        val defaultCalendar = Calendar.getInstance().apply { time = now }.apply {
            add(Calendar.DAY_OF_MONTH, -30)
        }

        datePicker.apply {
            setMaxDate(now)
            setMinDate(defaultCalendar.time)
        }

        // onDateSelected receives both a formatted string and a Date, and only the Date is used.
        datePicker.showDialog(
            lifecycle = lifecycle,
            title = getString(ResourceIdsE.datePickerTitle),
            defaultDate = viewModel.selectedDate,
            onClickApply = ::onDateSelected,
        )
    }

    /**
     * Handles date selection from the picker
     */
    private fun onDateSelected(selectedDateStr: String, selectedDate: Date) {
        viewModel.selectedDate = selectedDate
        showProgressDialog()
        viewModel.loadRaces(index = 0)
        intent.removeExtra("raceDate")
        updateHeader()
    }

    /**
     * Updates the header UI (date labels, etc.)
     */
    fun updateHeader() {
        binding.apply {
            labelOne.text = viewModel.formatSelectedDate()
            labelTwo.text = viewModel.formatSelectedDate()

            // The previous-day arrow is enabled by isWithinLast30Days and the next-day arrow by
            // isSelectedDatePast, which bounds day stepping the way the picker does.
            iconImage.isEnabled = viewModel.isWithinLast30Days()
            avatarImage.isEnabled = viewModel.isSelectedDatePast()
        }
    }

    /**
     * Hides the progress dialog and the race result placeholder
     */
    fun hideRacePlaceholder() {
        hideProgressDialog()
        binding.imageView.isVisible = false
    }

    /**
     * Shows the given result in the list
     */
    fun showResultAdapter(nextTimeResultDtoList: NextTimeResultDto) {
        // A new adapter is built on each call, carrying the place-bet and all-results callbacks.
        val openBookActivity: (Boolean) -> Unit = { openBookActivity(it) }
        binding.recyclerView.adapter =
            NextTimeResultAdapter(
                raceResultNextTime = nextTimeResultDtoList,
                onClickPlaceBet = openBookActivity,
                onClickAllResult = raceResultNavigator,
            )
    }

    /**
     * Shows empty state UI
     */
    private fun showEmptyState() {
        // Clearing the adapter keeps old results from staying visible behind the empty state,
        // whose button opens the race result screen.
        binding.recyclerView.adapter = null
        binding.emptyState.apply {
            isVisible = true
            buttonColorResource = DrawableRes.emptyStateButtonColor
            buttonText = getString(ResourceIdsE.emptyStateButtonText)
            message = getString(ResourceIdsE.emptyStateMessage)
            setOnButtonClickListener(::onEmptyStateButtonClick)
        }
    }

    /**
     * Handles empty state button click
     */
    private fun onEmptyStateButtonClick(view: View) {
        raceResultNavigator()
    }

    /**
     * Creates the TabLayout for race selection.
     */
    fun setupRaceTabs(races: List<RaceDto>, raceId: Int) {
        // The programmatic tab selection below runs with no listener attached, so it does not call
        // onRaceTabSelected; the new listener is attached last.
        binding.tabLayout.setTabSelectedListener(null)

        // With race ids 5, 9 and 14, raceId 14 gives index 2, and an id not in the list gives 0.
        selectedTabIndex = races.indexOfFirst { it.id == raceId }.takeIf { it >= 0 } ?: 0

        // Four or more races count as modern, and three or fewer do not; the flag goes into every
        // tab item and sets the tab mode and gravity.
        val isModern = races.size > 3
        val bulletinItems =
            races.map {
                // Each tab id is the race id as a string, which onRaceTabSelected converts back to
                // an Int to find the race.
                BulletinTabItem(
                    id = (it.id).toString(),
                    title = (it.hippodrome?.city).orDefault(),
                    isModern = isModern,
                )
            }

        val tabSelectedListener =
            object : TabSelectedListener<String> {
                override fun onTabSelected(type: String) {
                    onRaceTabSelected(type, races)
                }
            }

        binding.tabLayout.apply {
            // Scrollable, start-aligned tabs for many races; fixed, filled tabs otherwise
            setTabMode(if (isModern) 0 else 1)
            setTabGravity(if (isModern) 2 else 0)
            setTabItems(ArrayList(bulletinItems))
            populateTabs()
            setTab(selectedTabIndex)
            setTabSelection(selectedTabIndex)
            setTabSelectedListener(tabSelectedListener)
        }

        // Scroll to the selected tab after layout
        lifecycleScope.launch {
            // The short delay lets the tabs lay out before scrolling, and lifecycleScope cancels
            // the scroll if the activity is destroyed first.
            delay(100L)
            binding.tabLayout.setScrollPosition(selectedTabIndex, 0f, true)
        }
    }

    /**
     * Handles tab selection.
     */
    private fun onRaceTabSelected(type: String, races: List<RaceDto>) {
        // first throws when no race has the id, so the tab ids must come from the same list stored
        // in viewModel.races.
        val raceSelected = viewModel.races?.first { raceDto -> raceDto.id == type.toIntOrDefault() }

        viewModel.raceId = raceSelected?.id.orZero()
        viewModel.hippodromeKey = raceSelected?.hippodrome?.key.orDefault()
        viewModel.hippodromeName = raceSelected?.hippodrome?.name.orDefault()

        // An id not found in races gives -1 here, while setupRaceTabs falls back to 0.
        selectedTabIndex = races.indexOfFirst { it.id == raceSelected?.id }.takeIf { it >= 0 } ?: -1

        binding.tabLayout.setTabSelection(selectedTabIndex)

        // The race id and hippodrome fields are set before loadResults, and its output comes back
        // through resultsLiveData to handleNextTimeResultState.
        showProgressDialog()
        viewModel.loadResults()
    }
}
