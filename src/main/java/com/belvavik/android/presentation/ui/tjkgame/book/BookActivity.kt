/*
 * Drives a race betting bulletin screen. It loads races, then the bet types for one race, then
 * that race's detail, and from these builds hippodrome tabs, run-number tabs, run (leg) tabs and a
 * horse list. Each step's observer starts the next load: races pick a race id and call
 * loadRunBets, the bet-type result picks a bet and calls loadRaceDetail, and the detail result
 * calls setRuns. Horse picks are written back into viewModel.getBulletin(). The tab subtitles, tab
 * counts and the cost summary read them from there. A Timer started in onResume and stopped in
 * onPause reloads races every 30 seconds, which runs the whole chain again.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.appbar.AppBarLayout
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.isHippodromeAvailable as isTimeFormAvailable
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.toJson2 as toJson
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity
import com.belvavik.android.presentation.ui.tjkgame.book.addhorse.AddHorseActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.BetTypeBottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.BottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.RunInfoBottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity
import com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity
import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity
import com.belvavik.android.presentation.views.bottomsheets.tahminpro.TahminProBottomSheetDialog
import com.belvavik.android.presentation.views.bottomsheets.tjk.GameTypeBottomSheetDialog
import com.belvavik.android.presentation.views.bottomsheets.tjk.HelpBottomSheetDialogFragment
import com.belvavik.android.presentation.views.tablayout.base.TabItem as BaseTabItem
import app.support2.AppConfig
import app.support2.ErrorHandlers as CoroutineHandler
import app.support2.BetCalculator as TrackUtils
import app.databinding.MainScreenBinding3 as ActivityBookBinding
import betting.BetType as GameType
import betting.SortType
import app.util2.firstItemOrNull
import app.util2.isBetAvailable
import app.util2.isCommaType
import app.util2.isSystemAvailable
import app.util2.foldResult
import app.util2.isToday
import app.util2.isTomorrow
import app.util2.orDefault
import app.util2.orEmptyText
import app.util2.orFalse
import app.util2.orZero
import app.util2.orZeroLong
import app.util2.launchAfterDelay
import app.util2.setSafeClickListener
import app.util2.toCurrency
import app.util2.toDateString
import app.util2.toIntOrZero
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import listener.TabSelectionListener as TabSelectedListener
import tjkbook.BookBelvavikTabItem
import tjkbook.BookRunNoTabItem
import tjkbook.BookRunTabItem
import app.bulletin.BulletinViewModel as BookViewModel
import com.belvavik.android.presentation.ui.tjkgame.book.TjkHorseAdapter as CommaHorseAdapter
import tjkbook.HorseAdapter
import tjkbook.RunTabAdapter
import app.alleto.Analytics
import app.support.UiHelper.dpToPx
import app.support.MoneyFormat.formatNumber as formatAmount
import app.support.UiHelper.startActivity as launchActivity
import app.support.UiHelper.startActivityWithFlags as navigateTo
import app.support.UiHelper.showError
import app.support.UiHelper.showToastAt as showToast

class BookActivity : BaseBookActivity<ActivityBookBinding, BookViewModel>(BookViewModel::class.java) {

    /**
     * Created only in setupHorseList's comma branch; until then the comma adapter's drag callback
     * does nothing because the safe call skips startDrag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * onResume creates a new Timer on each call, so stopTimer in onPause is what keeps a single
     * reload timer running at a time.
     */
    private var timer: Timer? = null

    /**
     * Held so stopTimer can cancel the scheduled task before cancelling the timer itself.
     */
    private var timerTask: TimerTask? = null

    /**
     * Set on the first race detail result, so the page-name event fires once per activity instance
     * even though the timer reloads the detail.
     */
    private var isPageEventSent = false

    /**
     * Mirrors the expand toggle; setShowDetails pushes it into horseAdapter, and setupHorseList
     * passes it again with each submitted list.
     */
    private var showDetails: Boolean = false

    /**
     * Last value passed to applySortType; setupHorseList hands it to horseAdapter whenever the
     * list is rebuilt.
     */
    private var sortType: Int = 0

    /**
     * Updated on every scroll of the horse list from computeVerticalScrollOffset; restoreScroll
     * scrolls by this amount after the list is refilled.
     */
    private var scrollOffset: Int = 0

    /**
     * Position in the hippodrome tab strip; setRaces resets it to 0 when the current race id is
     * not in the list, and the companion exposes it.
     */
    private var selectedRaceIndex: Int = 0

    /**
     * Position in the run-number tab strip, chosen from the startRunNo extra, the bulletin cache,
     * the isSecondary6Ganyan flag or a tab tap.
     */
    private var selectedRunNoIndex: Int = 0

    /**
     * Last race list from the races observer; the hippodrome tab listener looks up the tapped race
     * here by id.
     */
    private var races: List<RaceDto>? = null

    /**
     * Bet types of the current race, offered by the bet-type sheet opened from textViewBet.
     */
    private var runBets: List<RunBetDto>? = null

    /**
     * Index into runs; getSelectedRun returns null when it is out of range, and setRuns resets it
     * to 0 when the new list is too short.
     */
    private var selectedRunIndex: Int = 0

    /**
     * Taken from the chosen bet type. It selects the drag-reorder adapter in setupHorseList, hides
     * the run tab strip, and is passed to viewModel.getRuns.
     */
    private var isCommaType: Boolean = false

    /**
     * Taken from the chosen bet type; setRuns shows the system toggle only when this is true and
     * the screen is not in program mode.
     */
    private var isSystemAvailable: Boolean = false

    /**
     * Set by updateJalvedorSummary: the maximum cost on the system path, the unmultiplied ticket
     * cost otherwise; openJalvedor sends it as cost.
     */
    private var totalCost: Double = 0.0

    /**
     * Only the system path of updateJalvedorSummary writes this, so after a non-system calculation
     * it keeps its previous value.
     */
    private var minCost: Double = 0.0

    /**
     * Null until the first race detail arrives; every read goes through orFalse, so null counts as
     * not foreign.
     */
    private var isForeignHippodrome: Boolean? = null

    /**
     * Runs currently shown; setRuns replaces it only when the new list is non-empty, so an empty
     * result keeps the old runs.
     */
    private var runs: List<RunDto> = emptyList()

    /**
     * Bet count text for openJalvedor: "min - max" on the system path, for example "4 - 12", else
     * a single count such as "6".
     */
    private var betCount: String = ""

    /**
     * A chip tap selects the tab at the same position in tabLayoutTjkBook instead of calling
     * selectRun itself.
     */
    private val runTabAdapter = RunTabAdapter(
        onTabClick = { position ->
            binding.tabLayoutTjkBook.getTabAt(position)?.select()
        },
    )

    /**
     * Called by the bet-type sheet with the chosen bet. All selections are cleared and the amount
     * is reset to zero first. The comma and system flags are read from the new bet before getRuns
     * is called, because getRuns takes isCommaType and the run tab strip visibility follows it.
     * selectedRunIndex is set to 0 before setRuns, so the first run of the new bet is shown. The
     * run-number tabs are rebuilt next, then the runs, sort, selection, subtitles and summary. The
     * game type info sheet is shown last, and only when it has not been shown before.
     */
    private val onRunBetSelected: (RunBetDto) -> Unit = { runBet ->
        viewModel.resetSelections()
        viewModel.resetRunSelections()
        viewModel.selectRunBet(runBet)
        selectedRunIndex = 0
        binding.buttonAddHorseBottom.visibility = View.GONE
        binding.imageViewTjk.isActivated = false
        binding.buttonTjk.isActivated = false
        binding.imageViewExpand.isActivated = false
        setShowDetails(false)
        binding.textViewAmount.text = "0".toCurrency()
        binding.textViewBet.text = runBet.betTypeName.orEmptyText()
        binding.textViewBetType.text = runBet.betTypeName.orEmptyText()
        isSystemAvailable = runBet.isSystemAvailable.orFalse()
        binding.textViewSystem.isVisible = isSystemAvailable
        isCommaType = runBet.isCommaType.orFalse()
        binding.tabLayoutTjkBook.isVisible = !isCommaType
        binding.dividerTabLayout.isVisible = !isCommaType
        binding.cardViewTabLayout.isVisible = !isCommaType
        binding.linearLayoutInfo2.isVisible = !isCommaType
        val runNoIds = viewModel.getDefaultRunNoIds()
        setRunNoIds(viewModel.getRunNoIdsList())
        setRuns(viewModel.getRuns(runNoIds, isCommaType))
        applySortType(viewModel.getSortType())
        selectRun(selectedRunIndex)
        updateRunTabSubtitles()
        updateJalvedorSummary()
        showGameTypeInfo()
    }

    private val sortBottomSheet: BottomSheet = BottomSheet()

    /**
     * Keeps the sort icon active for any type other than horse number; that type and unknown ones
     * get an empty label.
     */
    private val onSortSelected: (String, Int) -> Unit = { _, type ->
        viewModel.setSortType(type)
        binding.imageViewSort.isActivated = type != SortType.BY_HORSE_NUMBER.value
        binding.textViewSortType.text = when (type) {
            SortType.BY_AGF.value -> getString(R.string.sort_by_agf)
            SortType.BY_GANYAN.value -> getString(R.string.sort_by_ganyan)
            SortType.BY_LANE.value -> getString(R.string.sort_by_lane)
            else -> ""
        }
        applySortType(viewModel.getSortType())
        selectRun(selectedRunIndex)
    }

    /**
     * Only RESULT_OK refreshes the screen. It reapplies the current runs to the selection, list,
     * chips and tab strip, then recomputes the summary and redraws every chip subtitle with one
     * full notify.
     */
    private val jalvedorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            selectRun(selectedRunIndex)
            setRuns(runs)
            setRunTabs(runs)
            updateJalvedorSummary()
            refreshRunTabSubtitles()
        }
    }

    /**
     * Any check change toggles the horse through the view model under the current tab's title, or
     * "-" when no tab exists at the selected index. Picking every horse clears the run's system
     * flag; the system toggle is ignored while all horses are selected. The run is then written
     * back into the bulletin, and the summary and tab counts are redrawn.
     */
    private val horseAdapter: HorseAdapter =
        HorseAdapter(
            onHorseChecked = { _, isAllSelected, horse ->
                val tabTitle = binding.tabLayoutTjkBook.tabItems?.getOrNull(selectedRunIndex)?.title
                val runTitle = tabTitle.orDefault("-")
                viewModel.toggleHorse(getSelectedRun(), runTitle, horse)
                binding.textViewAllHorses.isActivated = isAllSelected
                if (isAllSelected) {
                    getSelectedRun()?.isSelectedSystem = false
                }
                updateSelectedRunSubtitle()
                viewModel.getBulletin().updateRun(getSelectedRun(), selectedRunIndex)
                updateJalvedorSummary()
                updateRunTabCounts()
            },
            onHorseClick = { horse ->
                val race = viewModel.getBulletin().getRace()
                val bundle = Bundle()
                bundle.putLong("horseId", horse.id.orZeroLong())
                bundle.putString("raceId", race?.id.orZero().toString())
                bundle.putString("runId", getSelectedRun()?.id.orZero().toString())
                bundle.putString("hippodromeKey", race?.hippodrome?.key.orEmptyText())
                bundle.putString("runNo", getSelectedRun()?.no.orZero().toString())
                bundle.putString("raceDate", race?.date.orZeroLong().toString())
                bundle.putString("horseList", viewModel.getHorseList(getSelectedRun()))
                bundle.putString("horseUniformUrl", horse.uniformUrl.orEmptyText())
                navigateTo(HorseDetailActivity::class.java, bundle, true)
            },
            onVideoClick = { position ->
                val horseList = viewModel.getHorseList(getSelectedRun(), true)
                launchActivity(
                    GallopPlayerPopupActivity::class.java,
                    GallopPlayerPopupActivity.buildArguments(horseList, position),
                )
            },
        )

    /**
     * The first callback starts a drag on the touched row. The second receives whether the list is
     * now empty and shows the empty state when it is. The third writes the reordered run back into
     * the bulletin and redraws every chip subtitle.
     */
    private val commaHorseAdapter =
        CommaHorseAdapter(
            ArrayList(),
            { viewHolder ->
                itemTouchHelper?.startDrag(viewHolder)
            },
            { isEmpty ->
                if (isEmpty) {
                    binding.linearLayoutEmptyStateCommaType.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.buttonAddHorseBottom.visibility = View.GONE
                }
                updateSelectedRunSubtitle()
                viewModel.getBulletin().updateRun(getSelectedRun(), selectedRunIndex)
                updateJalvedorSummary()
            },
            {
                viewModel.getBulletin().updateRun(getSelectedRun(), selectedRunIndex)
                refreshRunTabSubtitles()
            },
        )

    override fun inflateBinding(inflater: LayoutInflater): ActivityBookBinding = ActivityBookBinding.inflate(inflater)

    /**
     * Null when runs is empty or the index is past its end; every caller reads the result through
     * safe calls.
     */
    private fun getSelectedRun(): RunDto? = runs.getOrNull(selectedRunIndex)

    private fun hideLoading() {
        hideProgressDialog()
        binding.frameLayoutTjkPlaceholder.isVisible = false
    }

    /**
     * The three observers form a load chain. Each success path starts the next load, and each
     * failure hides the loader and shows the error message.
     */
    private fun observeViewModel() {
        viewModel.getBalance().observe(this) { balance ->
            binding.linearLayoutBalance.isVisible = true
            binding.textViewBalance.text = balance
        }
        // The race id comes first from the raceId extra, then from the bulletin's race, then from
        // the first race. The extra is removed after use, so the 30-second reload does not force
        // it again. For example, with no extra and no bulletin race, the first race's id is used.
        // An empty list only hides the loader and keeps the existing tabs.
        viewModel.getRaces().observe(this) { result ->
            result.foldResult(
                { raceList ->
                    races = raceList
                    if (!raceList.isNullOrEmpty()) {
                        var raceId = intent.getIntExtra("raceId", 0)
                        if (raceId <= 0) {
                            raceId = viewModel.getBulletin().getRace()?.id ?: raceList[0].id
                        }
                        viewModel.setRaceId(raceId)
                        intent.removeExtra("raceId")
                        // Falls back to the first race when the chosen id is not in the list, for
                        // example a bulletin race that has left the program.
                        if (raceList.firstOrNull { it.id == viewModel.getRaceId() } == null) {
                            viewModel.setRaceId(raceList.firstItemOrNull()?.id.orZero())
                        }
                        viewModel.loadRunBets(viewModel.getRaceId())
                        setRaces(raceList)
                    } else {
                        hideLoading()
                    }
                },
                { error ->
                    hideLoading()
                    showError(ServiceErrorModel(error?.message.toString()))
                },
            )
        }
        // isBetAvailable decides the toolbar scrolling, which action layout shows and whether the
        // running bet row is visible. The run-number set comes from the bulletin cache, or the
        // default when there is no cache. After setRuns, the statistics icon is made active only
        // for non-foreign hippodromes, with a 3 px bottom margin instead of 0. showTutorials runs
        // on every detail result, and its stored flags stop repeats.
        viewModel.getRaceDetail().observe(this) { result ->
            result.foldResult(
                { race ->
                    setToolbarScrollable(race?.isBetAvailable.orFalse())
                    isForeignHippodrome = race?.hippodrome?.isForeign.orFalse()
                    binding.textViewHippodrome.text = race?.hippodrome?.name.orEmptyText()
                    binding.layoutRaceActions.linearLayoutAgfProbabilities.isVisible = race?.isBetAvailable.orFalse()
                    binding.layoutRaceActions.constraintLayoutPridaLor.isVisible = !race?.isBetAvailable.orFalse()
                    if (!isPageEventSent) {
                        isPageEventSent = true
                        sendCustomPageNameEvent(
                            if (race?.isBetAvailable.orFalse()) "TjkAtYarisiTjkBahisYap" else "TjkAtYarisiTjkProgram",
                        )
                    }
                    binding.linearLayoutRunBetRunning.isVisible = race?.isBetAvailable.orFalse()
                    val runNoIds = viewModel.getBulletin().getCache()?.runNoIds ?: viewModel.getDefaultRunNoIds()
                    viewModel.setRunNoIds(runNoIds)
                    viewModel.setRace(race)
                    setRuns(viewModel.getRuns(runNoIds, isCommaType))
                    hideLoading()
                    selectRun(selectedRunIndex)
                    binding.textViewStatistics.isEnabled = race?.hippodrome?.isTimeFormAvailable().orFalse()
                    val statisticsView = binding.imageViewStatistics
                    statisticsView.isActivated = !isForeignHippodrome.orFalse()
                    val params = statisticsView.layoutParams as ViewGroup.MarginLayoutParams
                    if (statisticsView.isActivated) {
                        statisticsView.setImageResource(R.drawable.ic_statistics)
                        params.setMargins(5, 0, 5, 3)
                    } else {
                        statisticsView.setImageResource(R.drawable.ic_statistics_disabled)
                        params.setMargins(5, 0, 5, 0)
                    }
                    statisticsView.layoutParams = params
                    showTutorials()
                },
                { error ->
                    hideLoading()
                    showError(ServiceErrorModel(error?.message.toString()))
                },
            )
        }
        // A bet whose type id equals the gameTypeId extra is applied directly and the extra is
        // dropped; otherwise the view model picks a default. The comma and system flags are read
        // from the bulletin's bet before loadRaceDetail is called, because the detail observer's
        // setRuns depends on isCommaType.
        viewModel.getRunBets().observe(this) { result ->
            result.foldResult(
                { betList ->
                    val gameTypeId = intent.getIntExtra("gameTypeId", 0)
                    if (betList != null) {
                        val runBet = betList.firstOrNull { it.betTypeId == gameTypeId }
                        if (runBet != null) {
                            viewModel.getBulletin().setRunBet(runBet)
                            intent.removeExtra("gameTypeId")
                        } else {
                            viewModel.selectDefaultRunBet(betList)
                        }
                    } else {
                        viewModel.selectDefaultRunBet(betList)
                    }
                    runBets = betList
                    isCommaType = viewModel.getBulletin().getRunBet()?.isCommaType.orFalse()
                    binding.textViewBet.text = viewModel.getBulletin().getRunBet()?.betTypeName.orEmptyText()
                    binding.textViewBetType.text = viewModel.getBulletin().getRunBet()?.betTypeName.orEmptyText()
                    isSystemAvailable = viewModel.getBulletin().getRunBet()?.isSystemAvailable.orFalse()
                    binding.textViewSystem.isVisible = isSystemAvailable
                    setRunNoIds(viewModel.getRunNoIdsList())
                    viewModel.loadRaceDetail(viewModel.getRaceId())
                },
                { error ->
                    hideLoading()
                    showError(ServiceErrorModel(error?.message.toString()))
                },
            )
        }
    }

    /**
     * Registers every tap handler once, from onCreate.
     */
    private fun setupClickListeners() {
        binding.imageViewInfo.setSafeClickListener {
            val hippodromeName = binding.textViewHippodrome.text.toString()
            val run = getSelectedRun()
            val sheet = RunInfoBottomSheet()
            val fragmentManager = supportFragmentManager
            val weather = viewModel.getBulletin().getRace()?.weather
            val date = viewModel.getBulletin().getRace()?.date?.toDateString("dd.MM.yyyy")
            sheet.showRun(fragmentManager, run, weather, hippodromeName, date.orEmptyText())
        }

        // Works as a toggle. Clearing sets the tab count to 0. Selecting clears the system flag
        // and counts the run's horses whose isSelected is set after the adapter call. Both
        // branches end by writing the run back into the bulletin.
        binding.textViewAllHorses.setOnClickListener {
            val run = getSelectedRun()
            if (areAllHorsesSelected()) {
                binding.textViewAllHorses.isActivated = false
                setAllHorsesSelected(false)
                setSelectedHorseCount(0)
                updateSelectedRunSubtitle()
                updateJalvedorSummary()
            } else {
                binding.textViewAllHorses.isActivated = true
                binding.textViewSystem.isActivated = false
                setAllHorsesSelected(true)
                run?.isSelectedSystem = false
                val selectedCount = run?.horses?.filter { it.isSelected.orFalse() }?.size
                setSelectedHorseCount(selectedCount.orZero())
                updateSelectedRunSubtitle()
                updateJalvedorSummary()
            }
            viewModel.getBulletin().updateRun(run, selectedRunIndex)
        }

        // Ignored while all horses are selected. Otherwise it flips the run's system flag, reports
        // it to the view model by run number, and recalculates.
        binding.textViewSystem.setOnClickListener {
            if (!areAllHorsesSelected()) {
                val run = getSelectedRun()
                val isSelected = !run?.isSelectedSystem.orFalse()
                binding.textViewSystem.isActivated = isSelected
                run?.isSelectedSystem = isSelected
                viewModel.setSystemSelected(run?.no.orZero(), isSelected)
                updateJalvedorSummary()
                updateSelectedRunSubtitle()
                viewModel.getBulletin().updateRun(run, selectedRunIndex)
            }
        }

        // The sheet marks the current bet type id, or 0 when none is chosen, and calls
        // onRunBetSelected with the pick.
        binding.textViewBet.setSafeClickListener {
            val runBet = viewModel.getBulletin().getRunBet()
            val sheet = BetTypeBottomSheet()
            sheet.showBetTypes(supportFragmentManager, runBets, runBet?.betTypeId.orZero(), onRunBetSelected)
        }

        binding.layoutRaceActions.buttonProbabilities.setOnClickListener {
            openProbabilities()
        }

        binding.textViewStatistics.setOnClickListener {
            openStatistics()
        }

        binding.buttonComments.setOnClickListener {
            openComments()
        }

        // An active icon opens statistics with type "11"; an inactive one, meaning a foreign
        // hippodrome, shows a toast instead.
        binding.imageViewStatistics.setOnClickListener {
            if (binding.imageViewStatistics.isActivated) {
                openStatistics("11")
            } else {
                showToast(getString(R.string.statistics_not_available), 180)
                // Blocks repeated taps while the toast is shown
                binding.imageViewStatistics.isEnabled = false
                launchAfterDelay(2000L) {
                    binding.imageViewStatistics.isEnabled = true
                }
            }
        }

        binding.buttonTjk.setOnClickListener {
            openJalvedor()
        }

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.layoutRaceActions.buttonAgf.setOnClickListener {
            navigateTo(DraveLixActivity::class.java, null, false)
        }

        // Both FOB buttons are shown only when AppConfig.fob.isOpen is true, and both open the
        // same screen.
        binding.layoutRaceActions.buttonFob.isVisible = AppConfig.fob.isOpen.orFalse()
        binding.layoutRaceActions.buttonFob.setOnClickListener {
            navigateTo(FobActivity::class.java, null, false)
        }

        binding.layoutRaceActions.buttonFobProgram.isVisible = AppConfig.fob.isOpen.orFalse()
        binding.layoutRaceActions.buttonFobProgram.setOnClickListener {
            navigateTo(FobActivity::class.java, null, false)
        }

        // Flips the expand state and passes it to the horse adapter through setShowDetails.
        binding.imageViewExpand.setOnClickListener {
            val isActivated = !binding.imageViewExpand.isActivated
            binding.imageViewExpand.isActivated = isActivated
            setShowDetails(isActivated)
        }

        binding.imageViewSort.setSafeClickListener {
            val title = getString(R.string.sort_title)
            sortBottomSheet.showList(supportFragmentManager, title, getSortOptions(), onSortSelected)
        }

        // Resets to horse-number order; applySortType then hides this chip, so it is only visible
        // while another sort is active.
        binding.linearLayoutSort.setSafeClickListener {
            viewModel.setSortType(SortType.BY_HORSE_NUMBER.value)
            applySortType(viewModel.getSortType())
            sortBottomSheet.updateSelection(SortType.BY_HORSE_NUMBER.value)
        }

        binding.imageViewGameInfo.setOnClickListener {
            showGameTypeInfo(false)
        }

        binding.buttonAddHorse.setOnClickListener {
            openAddHorse()
        }

        // Records the offset on each scroll so restoreScroll can return to it after the adapter is
        // refilled.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset = getScrollOffset()
            }
        })
    }

    /**
     * Keeps the view model, the sortType field, the horse adapter, the sort icon, the reset chip
     * and the sort sheet's mark in step. A horse-number sort makes the icon inactive and hides the
     * reset chip.
     */
    fun applySortType(type: Int) {
        viewModel.setSortType(type)
        sortType = type
        horseAdapter.setSortType(type)
        binding.imageViewSort.isActivated = type != SortType.BY_HORSE_NUMBER.value
        binding.linearLayoutSort.isVisible = type != SortType.BY_HORSE_NUMBER.value
        sortBottomSheet.updateSelection(type)
    }

    /**
     * Stores the flag for later list rebuilds and applies it to the current adapter at once.
     */
    fun setShowDetails(isShown: Boolean) {
        showDetails = isShown
        horseAdapter.setShowDetails(isShown)
    }

    /**
     * Shared extras for the comments, statistics and add-horse screens, all built from the
     * selected run. runId, track and length use toString on nullable values, so with no run they
     * carry the text "null", while runNo falls back to run number 0. isOpen uses the same rule as
     * isProgramMode.
     */
    fun createRunBundle(type: String? = null): Bundle {
        val run = getSelectedRun()
        val bundle = Bundle()
        bundle.putString("raceId", viewModel.getRaceId().toString())
        bundle.putString("runId", run?.id.toString())
        val race = viewModel.getBulletin().getRace()
        bundle.putString("raceDate", race?.date.orZeroLong().toString())
        bundle.putString("time", run?.time.orEmptyText())
        bundle.putString("runNo", getString(R.string.run_no_format, run?.no.orZero().toString()))
        bundle.putString("info", run?.information.orEmptyText())
        bundle.putString("hippodromeKey", viewModel.getBulletin().getRace()?.hippodrome?.key.orEmptyText())
        bundle.putString("hippodromeName", viewModel.getBulletin().getRace()?.hippodrome?.name.orEmptyText())
        bundle.putString("track", run?.track.toString())
        bundle.putString("length", run?.length.toString())
        bundle.putBoolean(
            "isOpen",
            viewModel.getBulletin().getRunBet() == null &&
                !viewModel.getBulletin().getRace()?.isBetAvailable.orFalse(),
        )
        bundle.putBoolean(
            "isAvailableTimeForm",
            viewModel.getBulletin().getRace()?.hippodrome?.isTimeFormAvailable().orFalse(),
        )
        bundle.putString("type", type)
        return bundle
    }

    /**
     * With skipIfShown true, which is how every automatic call uses it, the sheet opens only if
     * the view model has not recorded this game type as shown. The info button passes false to
     * open it every time. When findByType returns null, nothing opens.
     */
    fun showGameTypeInfo(skipIfShown: Boolean = true) {
        val gameType = GameType.findByType(viewModel.getBulletin().getRunBet()?.betTypeId.orZero())
        if (gameType != null && (!skipIfShown || !viewModel.isGameTypeInfoShown(gameType))) {
            val dialog = GameTypeBottomSheetDialog()
            dialog.showForGameType(supportFragmentManager, gameType)
        }
    }

    /**
     * openJalvedor reads its run number and time from this first run, not from the selected run.
     */
    fun getFirstRun(): RunDto? = runs.firstItemOrNull()

    /**
     * Opens at most one sheet per call. The help sheet comes first, then the TahminPro tutorial
     * for non-foreign hippodromes, then game type info. Each preference flag is written before its
     * sheet opens, so each tutorial is shown once per stored preferences.
     */
    fun showTutorials() {
        val preferences = viewModel.getPreferences()
        if (!preferences.getBoolean("SHOW_TJK_HELP", false)) {
            preferences.putBoolean("SHOW_TJK_HELP", true)
            HelpBottomSheetDialogFragment().showDialog()
        } else if (!preferences.getBoolean("SHOW_TAHMIN_PRO_TUTORIAL", false) && !isForeignHippodrome.orFalse()) {
            preferences.putBoolean("SHOW_TAHMIN_PRO_TUTORIAL", true)
            TahminProBottomSheetDialog().showDialog()
        } else {
            showGameTypeInfo()
        }
    }

    /**
     * Four labels for the sort sheet; the agf entry uses the same string that onSortSelected shows
     * as the agf sort label.
     */
    fun getSortOptions(): List<String> {
        val list = ArrayList<String>()
        list.add(getString(R.string.sort_option_horse_no))
        list.add(getString(R.string.sort_option_ganyan))
        list.add(getString(R.string.sort_by_agf))
        list.add(getString(R.string.sort_option_lane))
        return list
    }

    /**
     * Updates the subtitles one chip at a time. Any exception is printed and swallowed, so the
     * chips after a failing index keep their old subtitles and the caller goes on.
     */
    fun updateRunTabSubtitles() {
        try {
            val size = runs.size
            for (index in 0 until size) {
                val run = runs.getOrNull(index)
                val subtitle = viewModel.getSelectedHorsesText(run)
                runTabAdapter.updateSubtitle(index, subtitle)
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    /**
     * Used as the stored offset that restoreScroll scrolls by.
     */
    fun getScrollOffset(): Int = binding.recyclerView.computeVerticalScrollOffset()

    /**
     * One entry per run in list order, with an empty string for a missing time; sent to the next
     * screen in openJalvedor.
     */
    fun getRunTimes(): List<String> = runs.map { it.time.orEmptyText() }.toList()

    /**
     * The task runs on the Timer's background thread and skips its work once the activity is
     * finishing or destroyed. The first run waits a full period because onResume has already
     * loaded the balance and races. The balance is reloaded only for a logged-in member.
     */
    fun startTimer() {
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                if (!this@BookActivity.isFinishing && !this@BookActivity.isDestroyed) {
                    if (BelvavikApp.isLoggedIn()) {
                        viewModel.loadBalance()
                    }
                    viewModel.loadRaces()
                }
            }
        }
        timerTask = task
        // Refreshes balance and races every 30 seconds
        timer?.schedule(task, 30000L, 30000L)
    }

    /**
     * Cancels the task and the timer and clears both references, so calling it twice or before
     * startTimer does nothing.
     */
    fun stopTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * Titles count from 1 by list position, not by run.no. Program mode uses the run label, column
     * mode the column label, and other modes the leg label. For example, three runs with a
     * non-column bet give leg titles 1, 2 and 3. The last tab argument is false only in program
     * mode.
     */
    fun createRunTabItems(runList: List<RunDto>, isProgram: Boolean): ArrayList<BaseTabItem> {
        val items = ArrayList<BaseTabItem>()
        runList.forEachIndexed { index, run ->
            val position = index + 1
            val title = if (isProgram) {
                getString(R.string.run_no_format, position.toString())
            } else if (isColumnMode()) {
                getString(R.string.column_no_format, position.toString())
            } else {
                getString(R.string.leg_no_format, position.toString())
            }
            val selectedCount = viewModel.getSelectedHorseCount(run)
            items.add(BookRunTabItem(index, title, selectedCount, !isProgram))
        }
        return items
    }

    /**
     * Takes one of two paths. When any run has its system flag set, the system calculation shows a
     * "min - max" cost range and enables play when the minimum bet count is above 0. That path
     * returns before setTicketCost. Otherwise the ticket cost is stored, then shown multiplied by
     * the bulletin multiplier, and canPlay decides activation. For example, a cost of 2.5 with
     * multiplier 4 shows 10, while totalCost stays 2.5.
     */
    fun updateJalvedorSummary() {
        if (runs.any { it.isSelectedSystem }) {
            val calculation = viewModel.calculateSystem()
            val amountText = formatAmount(calculation.costMin).toCurrency() + " - " +
                formatAmount(calculation.costMax).toCurrency()
            binding.textViewAmount.text = amountText
            val isPlayable = calculation.betCountMin > 0
            binding.imageViewTjk.isActivated = isPlayable
            binding.buttonTjk.isActivated = isPlayable
            betCount = "${calculation.betCountMin} - ${calculation.betCountMax}"
            totalCost = calculation.costMax
            minCost = calculation.costMin
            return
        }
        val calculation = viewModel.calculate()
        viewModel.setTicketCost(calculation.ticketCost)
        val amount = formatAmount(calculation.ticketCost * viewModel.getBulletin().getMultiplier())
        binding.textViewAmount.text = amount.toCurrency()
        val canPlay = viewModel.canPlay()
        binding.imageViewTjk.isActivated = canPlay
        binding.buttonTjk.isActivated = canPlay
        betCount = calculation.betCount.toString()
        totalCost = calculation.ticketCost
    }

    /**
     * The tab listener is removed first, so the programmatic selection below does not run
     * selectRun and setupHorseList through it; it is attached again only for a non-empty list. If
     * the index is past the new size it drops to 0: for example, index 5 with a new list of 4 runs
     * becomes 0. Each run's isHorseTab flag is set to the column-mode result before the view model
     * receives the list.
     */
    fun setRuns(runList: List<RunDto>?, keepSelections: Boolean = true) {
        val tabLayout = binding.tabLayoutTjkBook
        var previousTitles: List<String?>? = null
        tabLayout.setTabSelectedListener(null)
        if (selectedRunIndex >= runList?.size.orZero()) {
            selectedRunIndex = 0
        }
        val isColumn = isColumnMode()
        runList?.forEach { it.isHorseTab = isColumn }
        viewModel.setRuns(runList, keepSelections)
        if (isProgramMode()) {
            binding.textViewBetType.text = getString(R.string.program)
        }
        binding.textViewAllHorses.isVisible = !isProgramMode()
        binding.textViewSystem.isVisible = !isProgramMode() && isSystemAvailable
        if (!runList.isNullOrEmpty()) {
            binding.textViewBet.visibility = View.VISIBLE
            binding.layoutBetType.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutEmptyState.visibility = View.GONE
            binding.buttonTjk.visibility = View.VISIBLE
            val tabItems = createRunTabItems(runList, isProgramMode())
            val currentItems = binding.tabLayoutTjkBook.tabItems
            if (currentItems != null) {
                previousTitles = currentItems.map { it.title }.toList()
            }
            // Tabs are rebuilt only when their titles change, so a timer reload with the same runs
            // keeps the existing tab views.
            if (previousTitles != tabItems.map { it.title }.toList()) {
                binding.tabLayoutTjkBook.setTabItems(tabItems)
                binding.tabLayoutTjkBook.populateTabs()
            }
            // Assigned before setRunTabs and updateRunTabSubtitles, because the subtitle pass and
            // getSelectedRun read the runs field.
            runs = runList
            binding.tabLayoutTjkBook.setTabSelection(selectedRunIndex)
            binding.tabLayoutTjkBook.setTab(selectedRunIndex)
            setRunTabs(runList)
            updateRunTabSubtitles()
            binding.tabLayoutTjkBook.setTabSelectedListener(object : TabSelectedListener<Int> {
                override fun onTabSelected(item: Int) {
                    selectRun(item)
                    setupHorseList(isProgramMode())
                }
            })
            selectRun(selectedRunIndex)
            setupHorseList(isProgramMode())
        } else {
            // With no runs, the bet controls and content are hidden and the previous runs field
            // stays as it was.
            binding.layoutContent.visibility = View.GONE
            binding.layoutEmptyState.visibility = View.VISIBLE
            binding.buttonTjk.visibility = View.GONE
            binding.textViewBet.visibility = View.GONE
            binding.layoutBetType.visibility = View.GONE
        }
        // Set after both branches, so program mode hides the play button even when runs exist; the
        // bottom margin then follows that visibility.
        binding.buttonTjk.isVisible = !isProgramMode()
        updateBottomMargin()
        updateRunTabSubtitles()
        updateJalvedorSummary()
        updateRunTabCounts()
    }

    /**
     * Tab titles are hippodrome cities and tags are race ids. Each tab's time is the first
     * playable run time, else the first run time. A tomorrow race prefixes that time with the
     * tomorrow label, and other non-today races show the date instead, for example "05/03/24".
     * More than three races make the strip scrollable.
     */
    fun setRaces(raceList: List<RaceDto>) {
        binding.tabLayoutHippodrome.setTabSelectedListener(null)
        val raceIndex = raceList.indexOfFirst { it.id == viewModel.getRaceId() }
        selectedRaceIndex = raceIndex
        if (raceIndex < 0) {
            selectedRaceIndex = 0
        }
        val tabItems = ArrayList<BaseTabItem>()
        val cities = ArrayList<String>()
        val isScrollable = raceList.size > 3
        for (race in raceList) {
            var time: String? = race.raceRunTimes?.firstOrNull { it.isPlayable }?.time
                ?: race.raceRunTimes?.firstItemOrNull()?.time.orEmptyText()
            if (!race.date.isToday()) {
                time = if (race.date.isTomorrow()) {
                    getString(R.string.tomorrow) + " - " + time
                } else {
                    race.date?.toDateString("dd/MM/yy")
                }
            }
            val city = race.hippodrome?.city.orEmptyText()
            cities.add(city)
            tabItems.add(BookBelvavikTabItem(race.id.toString(), city, isScrollable, time))
        }
        // Switching hippodrome clears the horse cache, the bet, the selections, the sort and the
        // view toggles. It shows the loader, resets the bulletin and loads bet types for the new
        // race, so the chain restarts at the bet-type observer.
        val listener = object : TabSelectedListener<String> {
            override fun onTabSelected(item: String) {
                viewModel.getBulletin().setHorseCache(null)
                selectedRunNoIndex = 0
                val race = races?.firstOrNull { it.id == item.toIntOrZero() } ?: races?.firstItemOrNull()
                viewModel.getBulletin().setRunBet(null)
                viewModel.setRaceId(race?.id.orZero())
                binding.textViewHippodrome.text = race?.hippodrome?.name
                binding.textViewAmount.text = "0".toCurrency()
                binding.imageViewExpand.isActivated = false
                setShowDetails(false)
                binding.imageViewTjk.isActivated = false
                binding.buttonTjk.isActivated = false
                binding.buttonAddHorseBottom.visibility = View.GONE
                binding.tabLayoutTjkBook.isVisible = true
                binding.dividerTabLayout.isVisible = true
                binding.cardViewTabLayout.isVisible = true
                binding.linearLayoutInfo2.isVisible = true
                selectedRaceIndex = raceList.indexOfFirst { race != null && it.id == race.id }
                binding.tabLayoutHippodrome.setTabSelection(selectedRaceIndex)
                viewModel.resetSelections()
                applySortType(0)
                selectedRunIndex = 0
                showProgressDialog()
                viewModel.getBulletin().reset()
                viewModel.loadRunBets(viewModel.getRaceId())
            }
        }
        val tabLayout = binding.tabLayoutHippodrome
        tabLayout.setTabMode(if (isScrollable) 0 else 1)
        tabLayout.setTabGravity(if (isScrollable) 2 else 0)
        val currentTitles = tabLayout.tabItems?.map { it.title }?.toList()
        // Titles are compared with the city list. On a change with tabs already present, the
        // selection falls back to the first tab.
        val isChanged = currentTitles != cities
        if (isChanged) {
            if (!tabLayout.tabItems.isNullOrEmpty()) {
                selectedRaceIndex = 0
            }
            tabLayout.setTabItems(tabItems)
            tabLayout.populateTabs()
            tabLayout.setTab(selectedRaceIndex)
            tabLayout.setTabSelection(selectedRaceIndex)
        } else {
            // When the titles match, only the run times are copied into the existing items matched
            // by title and tag, and each tab is refreshed in place.
            tabLayout.tabItems?.forEachIndexed { index, item ->
                val hippodromeItem = item as BookBelvavikTabItem
                val newItem = tabItems.firstOrNull {
                    it.title == hippodromeItem.title && it.tag == hippodromeItem.tag
                }
                if (newItem != null) {
                    hippodromeItem.time = (newItem as BookBelvavikTabItem).time
                }
                tabLayout.refreshTab(index)
            }
        }
        val selectedPosition = tabLayout.selectedTabPosition
        val raceTabIndex = selectedRaceIndex
        // The selection is applied again, once more inside a lifecycleScope coroutine that uses
        // the CoroutineHandler error handler.
        if (selectedPosition != raceTabIndex || isChanged) {
            tabLayout.setTab(raceTabIndex)
            tabLayout.setTabSelection(selectedRaceIndex)
            lifecycleScope.launch(CoroutineHandler.create { }) {
                tabLayout.setTabSelection(selectedRaceIndex)
            }
        }
        // The listener is attached last, so none of the programmatic selections above start a race
        // switch.
        tabLayout.setTabSelectedListener(listener)
        applySortType(viewModel.getSortType())
    }

    /**
     * Comma bets use the drag adapter; a new ItemTouchHelper is attached, and the list or its
     * empty state is shown depending on whether comma horses exist. Other bets submit the selected
     * run's horses with the current details flag, sort and mode. Both paths pad the list bottom by
     * 55 dp and recalculate the subtitles and summary.
     */
    fun setupHorseList(isProgram: Boolean) {
        viewModel.prepareHorses()
        val isComma = isCommaType.orFalse()
        if (isComma) {
            val callback = CommaHorseAdapter.HorseDragCallback(commaHorseAdapter)
            val helper = ItemTouchHelper(callback)
            itemTouchHelper = helper
            helper.attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = commaHorseAdapter
            commaHorseAdapter.setTjkManager(viewModel.getBulletin())
            val commaHorses = viewModel.getCommaHorses()
            binding.linearLayoutEmptyStateCommaType.isVisible = commaHorses.isNullOrEmpty()
            binding.recyclerView.isVisible = !commaHorses.isNullOrEmpty()
            commaHorseAdapter.setHorses(commaHorses, selectedRunIndex)
            restoreScroll()
            binding.buttonAddHorseBottom.isVisible = !commaHorses.isNullOrEmpty()
        } else {
            binding.linearLayoutEmptyStateCommaType.visibility = View.GONE
            binding.recyclerView.adapter = horseAdapter
            binding.recyclerView.visibility = View.VISIBLE
            horseAdapter.setSortType(sortType)
            horseAdapter.submitHorses(
                getSelectedRun()?.horses,
                showDetails,
                sortType,
                selectedRunIndex,
                isProgram.orFalse(),
            )
            binding.buttonAddHorseBottom.isVisible = false
            restoreScroll()
        }
        binding.recyclerView.setPadding(0, 0, 0, dpToPx(55.0f))
        updateRunTabSubtitles()
        updateJalvedorSummary()
    }

    /**
     * The startRunNo extra is matched against the first character of each run-number entry; for
     * example, 3 picks the first entry starting with '3', and the extra is then removed. Without a
     * match, a bulletin cache chooses the index of its stored entry, or 0 if that entry is absent.
     * In that cache case the view model is set to the default run numbers, not to the cached
     * entry.
     */
    fun setRunNoIds(runNoIdsList: List<String>) {
        val startRunNo = intent.getIntExtra("startRunNo", 0).toString()
        val startRunNoIds = runNoIdsList.firstOrNull { it.first().toString() == startRunNo }
        if (startRunNoIds != null) {
            selectedRunNoIndex = runNoIdsList.indexOfFirst { it == startRunNoIds }
            intent.removeExtra("startRunNo")
            viewModel.setRunNoIds(startRunNoIds)
        } else {
            val cache = viewModel.getBulletin().getCache()
            if (cache != null) {
                selectedRunNoIndex = runNoIdsList.indexOfFirst { it == cache.runNoIds }
                if (selectedRunNoIndex < 0) {
                    selectedRunNoIndex = 0
                }
                viewModel.setRunNoIds(viewModel.getDefaultRunNoIds())
            }
        }
        val betTypeId = viewModel.getBulletin().getRunBet()?.betTypeId.orZero()
        // With the isSecondary6Ganyan extra, exactly two entries and the ALTILI_GANYAN bet, the
        // second entry is selected and the extra is consumed.
        if (intent.getBooleanExtra("isSecondary6Ganyan", false) && runNoIdsList.size == 2 &&
            betTypeId == GameType.ALTILI_GANYAN.type
        ) {
            intent.removeExtra("isSecondary6Ganyan")
            selectedRunNoIndex = 1
            val runNoIds = viewModel.getRunNoIdsList().getOrNull(selectedRunNoIndex)
                ?: viewModel.getDefaultRunNoIds()
            viewModel.setRunNoIds(runNoIds)
        }
        binding.tabLayoutRunNo.setTabSelectedListener(null)
        val tabItems = ArrayList<BaseTabItem>()
        val isScrollable = runNoIdsList.size > 3
        for (runNoIds in runNoIdsList) {
            tabItems.add(BookRunNoTabItem(runNoIds, runNoIds, isScrollable))
        }
        // A tap clears the horse cache and the amount, shows run 0 and loads the runs for the
        // tapped entry; an unknown entry maps to index 0.
        val listener = object : TabSelectedListener<String> {
            override fun onTabSelected(item: String) {
                selectedRunNoIndex = runNoIdsList.indexOfFirst { it == item }
                if (selectedRunNoIndex < 0) {
                    selectedRunNoIndex = 0
                }
                viewModel.getBulletin().setHorseCache(null)
                viewModel.setRunNoIds(item)
                binding.textViewAmount.text = "0".toCurrency()
                selectRun(0)
                setRuns(viewModel.getRuns(item, isCommaTypeSelected()))
                applySortType(viewModel.getSortType())
            }
        }
        val tabLayout = binding.tabLayoutRunNo
        tabLayout.setTabMode(if (isScrollable) 0 else 1)
        tabLayout.setTabGravity(if (isScrollable) 2 else 0)
        val currentTitles = tabLayout.tabItems?.map { it.title }?.toList()
        // Same title-change check as setRaces: tabs are rebuilt only when the run-number titles
        // differ.
        val isChanged = currentTitles != tabItems.map { it.title }.toList()
        if (isChanged) {
            tabLayout.setTabItems(tabItems)
            tabLayout.populateTabs()
            tabLayout.setTab(selectedRunNoIndex)
            tabLayout.setTabSelection(selectedRunNoIndex)
        }
        val selectedPosition = tabLayout.selectedTabPosition
        val runNoIndex = selectedRunNoIndex
        if (selectedPosition != runNoIndex || isChanged) {
            tabLayout.setTab(runNoIndex)
            tabLayout.setTabSelection(selectedRunNoIndex)
            lifecycleScope.launch(CoroutineHandler.create { }) {
                tabLayout.setTabSelection(selectedRunNoIndex)
            }
        }
        // Attached after the programmatic selection above, so that selection does not reload the
        // runs.
        tabLayout.setTabSelectedListener(listener)
        applySortType(viewModel.getSortType())
    }

    /**
     * Attaches the chip adapter each time and submits the view model's items for the list,
     * together with the column-mode flag.
     */
    fun setRunTabs(runList: List<RunDto>) {
        binding.recyclerViewRuns.adapter = runTabAdapter
        runTabAdapter.submitList(viewModel.getRunTabItems(runList), isColumnMode())
    }

    // Program mode: no bet type chosen and betting is not open for the race
    fun isProgramMode(): Boolean =
        viewModel.getBulletin().getRunBet() == null &&
            !viewModel.getBulletin().getRace()?.isBetAvailable.orFalse()

    /**
     * True when the bet has more columns than races; for example, 8 columns over 6 races is true,
     * and no bet gives 0 > 0, which is false.
     */
    fun isColumnMode(): Boolean {
        val columnCount = viewModel.getBulletin().getRunBet()?.columnCount.orZero()
        return columnCount > viewModel.getBulletin().getRunBet()?.raceCount.orZero()
    }

    /**
     * Delegates to the view model for the selected run, which may be null.
     */
    fun areAllHorsesSelected(): Boolean {
        val run = getSelectedRun()
        return viewModel.areAllHorsesSelected(run)
    }

    fun isCommaTypeSelected(): Boolean = isCommaType

    /**
     * Acts only for comma bets. A non-empty list is shown with the add button, whose tap handler
     * is set here, and the run is written back into the bulletin; an empty list shows the empty
     * state. Subtitles and the summary are refreshed in every case.
     */
    fun refreshCommaHorses() {
        val isComma = isCommaType.orFalse()
        val commaHorses = viewModel.getCommaHorses()
        if (isComma) {
            val addButton = binding.buttonAddHorseBottom
            if (!commaHorses.isNullOrEmpty()) {
                binding.linearLayoutEmptyStateCommaType.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                addButton.visibility = View.VISIBLE
                addButton.setOnClickListener {
                    openAddHorse()
                }
                commaHorseAdapter.setHorses(commaHorses, selectedRunIndex)
                restoreScroll()
                updateSelectedRunSubtitle()
                viewModel.getBulletin().updateRun(getSelectedRun(), selectedRunIndex)
            } else {
                binding.linearLayoutEmptyStateCommaType.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                addButton.visibility = View.GONE
            }
        }
        updateRunTabSubtitles()
        updateJalvedorSummary()
    }

    fun openComments() {
        navigateTo(CommentsActivity::class.java, createRunBundle(), false)
    }

    /**
     * runIndex is the run number minus one: run 1 gives 0, and no run gives -1.
     */
    fun openProbabilities() {
        val run = getSelectedRun()
        val bundle = Bundle()
        bundle.putString("runId", run?.id.toString())
        bundle.putInt("runIndex", run?.no.orZero() - 1)
        bundle.putInt("raceId", viewModel.getBulletin().getRace()?.id.orZero())
        bundle.putString("hippodrome", viewModel.getBulletin().getRace()?.hippodrome?.name.orEmptyText())
        navigateTo(ProbabilitiesActivity::class.java, bundle, true)
    }

    /**
     * type is null except for the statistics icon, which passes "11".
     */
    fun openStatistics(type: String? = null) {
        navigateTo(StatisticsActivity::class.java, createRunBundle(type), false)
    }

    fun openAddHorse() {
        navigateTo(AddHorseActivity::class.java, createRunBundle(), false)
    }

    /**
     * Handlers and observers are registered before anything loads; the first race load starts in
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.imageViewTjk.isSelected = false
        binding.buttonTjk.isSelected = false
        setupClickListeners()
        observeViewModel()
        showProgressDialog()
        applySortType(0)
    }

    /**
     * Replaces the stored intent, so later reads of the raceId, gameTypeId, startRunNo and
     * isSecondary6Ganyan extras see the new values once onResume reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    /**
     * Each resume refreshes the bulletin, reloads races, which runs the whole chain, redraws comma
     * horses and starts a new timer. The member name and balance are updated only for a logged-in
     * member.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshBulletin()
        if (BelvavikApp.isLoggedIn()) {
            viewModel.loadBalance()
            binding.textViewMemberName.text = BelvavikApp.member?.fullName.orEmptyText()
        }
        showProgressDialog()
        viewModel.loadRaces()
        refreshCommaHorses()
        startTimer()
    }

    /**
     * Packs the current bet into a JalvedorBundle sent as JSON under "confirmData". The run number
     * and time come from the first run, and the count and costs are those stored by the last
     * updateJalvedorSummary. The play type is always Musterek. The result comes back through
     * jalvedorLauncher.
     */
    fun openJalvedor() {
        val run = getFirstRun()
        val intent = Intent(this, JalvedorActivity::class.java)
        val city = viewModel.getBulletin().getRace()?.hippodrome?.city.orEmptyText()
        val runNo = getString(R.string.run_no_format, run?.no.orZero().toString())
        val runTime = run?.time.orEmptyText()
        val betTypeName = viewModel.getBulletin().getRunBet()?.betTypeName.orEmptyText()
        val isComma = viewModel.getBulletin().getRunBet()?.isCommaType.orFalse()
        val currentBetCount = betCount
        val currentTotalCost = totalCost
        val gameType = viewModel.getBulletin().getRunBet()?.gameType.orEmptyText()
        val betTypeId = viewModel.getBulletin().getRunBet()?.betTypeId.orZero()
        val firstRunNo = run?.no.orZero()
        val raceId = viewModel.getRaceId()
        val currentMinCost = minCost
        val runTimes = getRunTimes()
        val source = Analytics.CustomNameKind.BULLETIN.customName
        val playType = JalvedorGamePlayType.Musterek
        intent.putExtra(
            "confirmData",
            JalvedorBundle(
                hippodromeName = city,
                gamePlayType = playType,
                run = runNo,
                time = runTime,
                bet = betTypeName,
                isComma = isComma,
                betCount = currentBetCount,
                cost = currentTotalCost,
                gameType = gameType,
                gameTypeId = betTypeId,
                runNo = firstRunNo,
                raceId = raceId,
                ticketCostMin = currentMinCost,
                runTimes = runTimes,
                previusPageName = source,
            ).toJson(),
        )
        jalvedorLauncher.launch(intent)
    }

    /**
     * The index is stored and the chip list scrolled even when no run exists at that position; the
     * header fields and tab selection are updated only when one does.
     */
    fun selectRun(position: Int) {
        selectedRunIndex = position
        binding.recyclerViewRuns.scrollToPosition(position)
        runTabAdapter.setSelectedPosition(selectedRunIndex)
        val run = getSelectedRun() ?: return
        binding.textViewRunTime.text = run.time
        binding.textViewRunNo.text = getString(R.string.run_no_format, run.no.orZero().toString())
        binding.textViewRunInfo.text = run.infoMinifyWithGender
        binding.textViewTrack.text = "${run.length} ${run.track}"
        binding.textViewTrack.setBackgroundResource(TrackUtils.getSurfaceIconRes(run.track))
        binding.textViewSystem.isActivated = run.isSelectedSystem.orFalse()
        binding.textViewAllHorses.isActivated = viewModel.areAllHorsesSelected(run)
        binding.tabLayoutTjkBook.setTabSelection(selectedRunIndex)
    }

    /**
     * Horse caches are keyed by run index, and each tab shows its cache's selected-horse count.
     * Indexes without a tab are skipped. With no caches at all, every run tab count is reset to 0.
     */
    fun updateRunTabCounts() {
        val horseCaches = viewModel.getBulletin().getHorseCaches()
        if (horseCaches != null) {
            for (entry in horseCaches.entries) {
                val tabLayout = binding.tabLayoutTjkBook
                val tabItems = tabLayout.tabItems
                if (tabItems != null) {
                    val item = tabItems.getOrNull(entry.key)
                    if (item != null && item is BookRunTabItem) {
                        item.setSelectedCount(entry.value.selectedHorses.size)
                        tabLayout.refreshTab(entry.key)
                    }
                }
            }
        } else {
            val tabLayout = binding.tabLayoutTjkBook
            tabLayout.tabItems?.forEachIndexed { index, item ->
                if (item is BookRunTabItem) {
                    item.setSelectedCount(0)
                    tabLayout.refreshTab(index)
                }
            }
        }
    }

    /**
     * Changes only the selected run's tab, and only when that tab is a BookRunTabItem.
     */
    fun setSelectedHorseCount(count: Int) {
        val tabItems = binding.tabLayoutTjkBook.tabItems
        if (tabItems != null) {
            val item = tabItems.getOrNull(selectedRunIndex)
            if (item != null && item is BookRunTabItem) {
                item.setSelectedCount(count)
                binding.tabLayoutTjkBook.refreshTab(selectedRunIndex)
            }
        }
    }

    fun setAllHorsesSelected(isSelected: Boolean) {
        horseAdapter.setAllSelected(isSelected)
    }

    /**
     * When the play button is hidden, the bottom layout gets a negative 9 dp margin; otherwise the
     * margin is 0.
     */
    fun updateBottomMargin() {
        val params = binding.layoutBottom.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = if (binding.buttonTjk.isVisible) 0 else dpToPx(-9.0f)
        binding.layoutBottom.layoutParams = params
    }

    /**
     * Unlike updateRunTabSubtitles, this sets every subtitle first and then does one full notify,
     * skipped when there are no runs.
     */
    fun refreshRunTabSubtitles() {
        runs.forEachIndexed { index, run ->
            val subtitle = viewModel.getSelectedHorsesText(run)
            runTabAdapter.setSubtitle(index, subtitle)
        }
        if (runs.isNotEmpty()) {
            runTabAdapter.notifyDataSetChanged()
        }
    }

    fun updateSelectedRunSubtitle() {
        val run = getSelectedRun()
        val subtitle = viewModel.getSelectedHorsesText(run)
        runTabAdapter.updateSubtitle(selectedRunIndex, subtitle)
    }

    /**
     * A relative scroll by the stored offset, applied after the adapter's items are replaced.
     */
    fun restoreScroll() {
        binding.recyclerView.scrollBy(0, scrollOffset)
    }

    /**
     * Scrolling flags are set only when betting is open; 0 keeps the collapsing layout fixed.
     */
    fun setToolbarScrollable(isScrollable: Boolean) {
        val view = binding.layoutCollapsing
        val params = view.layoutParams as AppBarLayout.LayoutParams
        params.setScrollFlags(if (isScrollable) 19 else 0)
        view.layoutParams = params
    }

    /**
     * Both helpers read the live private field, so callers get the index at the moment of the
     * call.
     */
    companion object {
        /** The leg (run) tab the screen shows, for scrollTabLayoutJob. */
        fun getLegTabIndex(activity: BookActivity): Int = activity.selectedRunIndex

        /** The hippodrome tab the screen shows, for scrollTabLayout2Job. */
        fun getRaceTabIndex(activity: BookActivity): Int = activity.selectedRaceIndex
    }
}
