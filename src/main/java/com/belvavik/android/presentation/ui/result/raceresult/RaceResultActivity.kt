/*
 * onCreate sets the title and asks the view model for the day's result by "raceId", and the
 * observed result ends in showRuns or showEmpty. showRuns stores the runs, builds one tab per run
 * and shows the first. Every tab change calls showRun with the index, which replaces the list
 * adapter and the subtitle. openHorse hands the run's whole horse list to the detail screen as
 * JSON.
 */
package com.belvavik.android.presentation.ui.result.raceresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainTabsBaseBinding
import app.horse.adapter.RaceResultAdapter
import app.race.tabs.TextTabItem
import app.support.MoneyFormat
import app.support.UiHelper.startActivityWithFlags
import app.util2.DateUtils
import app.util2.TextUtils2
import app.util2.foldResult
import com.belvavik.android.R
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity
import com.belvavik.android.presentation.views.tablayout.base.TabItem
import com.google.gson.Gson
import java.util.Date
import listener.TabSelectionListener
import res.StringRes

/**
 * All results of one race day, opened from the results summary with the extras "raceId",
 * "raceDate" and "hippodromeName": the hippodrome and date as title, a tab a run, as subtitle
 * the bet results of the selected run ("Ganyan: 5 - 4,50 TL", one line a bet), and under the tabs
 * the run's horses in their finishing order (RaceResultAdapter); a horse opens its detail.
 */
class RaceResultActivity : RaceResultInjectingActivity(RaceResultViewModel::class.java) {

    private val screen: MainTabsBaseBinding
        get() = binding as MainTabsBaseBinding

    /**
     * The runs of the last result; showRun and the tab taps index into it, so it is replaced
     * before the tabs are rebuilt.
     */
    private var runs: List<RunDto> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater): ViewDataBinding =
        MainTabsBaseBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "raceDate" extra the title uses the current time; with no name, the title is
        // just a space followed by the date.
        val raceDate = intent.getLongExtra("raceDate", System.currentTimeMillis())
        screen.titleText.text =
            "${intent.getStringExtra("hippodromeName").orEmpty()} ${DateUtils.formatDate(Date(raceDate), "dd.MM.yyyy")}"

        val resultViewModel = viewModel as RaceResultViewModel
        resultViewModel.resultLiveData.observe(this) { state ->
            state.foldResult(
                onSuccess = { result -> showRuns(result?.runList.orEmpty()) },
                onError = { error -> showEmpty(error?.message) }
            )
        }
        // A missing "raceId" asks for race 0.
        resultViewModel.loadResult(intent.getIntExtra("raceId", 0))
    }

    private fun showRuns(runList: List<RunDto>) {
        runs = runList
        if (runList.isEmpty()) {
            // A result with no runs shows the empty state, like an error but with no message.
            showEmpty(null)
            return
        }
        screen.emptyState.visibility = View.GONE
        // The tab tag is the run's index as text: the tab strip restyles by it and reports it back.
        val items = ArrayList<TabItem>()
        // The label uses the run's own number and falls back to its position plus one, so a run at
        // index 2 with no number is labelled 3.
        runList.forEachIndexed { index, run ->
            items.add(TextTabItem(index.toString(), getString(StringRes.raceNumber, (run.no ?: index + 1).toString())))
        }
        screen.tabLayout.apply {
            // With no listener set, the selection made during setup cannot reach showRun; the
            // single showRun(0) below draws the first run.
            setTabSelectedListener(null)
            setTabItems(items)
            populateTabs()
            setTab(0)
            setTabSelection(0)
            setTabSelectedListener(object : TabSelectionListener<Any> {
                override fun onTabSelected(value: Any) {
                    // The tag comes back as the index text, for example "2" for the third tab;
                    // text that is not a number falls back to the first run.
                    showRun(value.toString().toIntOrNull() ?: 0)
                }
            })
        }
        showRun(0)
    }

    private fun showRun(index: Int) {
        // An index outside the stored runs does nothing.
        val run = runs.getOrNull(index) ?: return
        // A new adapter is built on every tab change from the run's horses, lastEightHundred and
        // bet results; tapping a horse opens its detail.
        screen.root.findViewById<RecyclerView>(R.id.runResultList).adapter =
            RaceResultAdapter(run.horses.orEmpty(), run.lastEightHundred, run.runBetResultList) { openHorse(run, it) }
        // One line per bet: name, result, then the amount formatted with its currency suffix. A
        // run with no bet results gets an empty subtitle.
        screen.subtitleText.text = run.runBetResultList.orEmpty().joinToString("\n") { bet ->
            "${bet.name.orEmpty()}: ${bet.result.orEmpty()} - ${TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(bet.amount))}"
        }
    }

    /** The horse's detail, stepping between the run's horses. */
    private fun openHorse(run: RunDto, horse: TjkHorseDto) {
        // Missing ids and numbers become 0 and missing names or videos become empty strings, so
        // every horse of the run is sent, even an incomplete one.
        val horses = run.horses.orEmpty().map { HorseWithGallop(it.id ?: 0L, it.no ?: 0, it.name.orEmpty(), it.gallopVideo.orEmpty()) }
        // raceId and runId are sent as text while horseId stays a Long.
        startActivityWithFlags(
            HorseDetailActivity::class.java,
            bundleOf(
                "horseId" to (horse.id ?: 0L),
                "raceId" to intent.getIntExtra("raceId", 0).toString(),
                "runId" to (run.id ?: 0).toString(),
                "horseList" to Gson().toJson(horses),
            ),
            false,
        )
    }

    private fun showEmpty(message: String?) {
        screen.emptyState.visibility = View.VISIBLE
        // The message may be null, as it is for a successful result with no runs.
        screen.emptyState.message = message
    }
}
