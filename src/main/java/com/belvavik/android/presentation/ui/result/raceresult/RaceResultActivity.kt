package com.belvavik.android.presentation.ui.result.raceresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.MainTabsBaseBinding
import app.race.tabs.TextTabItem
import app.support.MoneyFormat
import app.util2.DateUtils
import app.util2.TextUtils2
import app.util2.foldResult
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.presentation.views.tablayout.base.TabItem
import listener.TabSelectionListener
import res.StringRes
import java.util.Date

/**
 * All results of one race day, opened from the results summary with the extras "raceId",
 * "raceDate" and "hippodromeName": the hippodrome and date as title, a tab a run, and as subtitle
 * the bet results of the selected run ("Ganyan: 5 - 4,50 TL", one line a bet).
 */
class RaceResultActivity : RaceResultInjectingActivity(RaceResultViewModel::class.java) {

    private val screen: MainTabsBaseBinding
        get() = binding as MainTabsBaseBinding

    private var runs: List<RunDto> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater): ViewDataBinding =
        MainTabsBaseBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        resultViewModel.loadResult(intent.getIntExtra("raceId", 0))
    }

    private fun showRuns(runList: List<RunDto>) {
        runs = runList
        if (runList.isEmpty()) {
            showEmpty(null)
            return
        }
        screen.emptyState.visibility = View.GONE
        // The tab tag is the run's index as text: the tab strip restyles by it and reports it back.
        val items = ArrayList<TabItem>()
        runList.forEachIndexed { index, run ->
            items.add(TextTabItem(index.toString(), getString(StringRes.raceNumber, (run.no ?: index + 1).toString())))
        }
        screen.tabLayout.apply {
            setTabSelectedListener(null)
            setTabItems(items)
            populateTabs()
            setTab(0)
            setTabSelection(0)
            setTabSelectedListener(object : TabSelectionListener<Any> {
                override fun onTabSelected(value: Any) {
                    showRun(value.toString().toIntOrNull() ?: 0)
                }
            })
        }
        showRun(0)
    }

    private fun showRun(index: Int) {
        val run = runs.getOrNull(index) ?: return
        screen.subtitleText.text = run.runBetResultList.orEmpty().joinToString("\n") { bet ->
            "${bet.name.orEmpty()}: ${bet.result.orEmpty()} - ${TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(bet.amount))}"
        }
    }

    private fun showEmpty(message: String?) {
        screen.emptyState.visibility = View.VISIBLE
        screen.emptyState.message = message
    }
}
