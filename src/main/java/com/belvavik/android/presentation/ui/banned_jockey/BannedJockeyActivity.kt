/*
 * Shows one of two jockey lists in a recycler view and switches between them with two header tabs.
 * Each tab tap marks its own header as selected, asks the view model to load that tab's list and
 * logs a page-name event. Both of the view model's live data streams feed the same adapter, so the
 * stream that emits last decides which rows are shown. onCreate subscribes to both streams before
 * it taps the first tab in code, so the result of that first load reaches an active observer.
 */
package com.belvavik.android.presentation.ui.banned_jockey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.RecyclerListBinding2 as RecyclerListBinding
import app.network.DataState
import com.belvavik.android.data.dto.tjk.ReportedJockeyDto as JockeyDto
import app.ui.banned_jockey.BannedJockeysAdapter
import tjk.TjkViewModel

class BannedJockeyActivity : BannedJockeyHiltBase<RecyclerListBinding, TjkViewModel>(TjkViewModel::class.java) {

    /**
     * One adapter instance serves both tabs. Each result replaces its rows instead of adding a
     * second list.
     */
    private val adapter = BannedJockeysAdapter()

    override fun inflateBinding(inflater: LayoutInflater): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        binding.apply {
            // subtitleText acts as the first tab and titleText as the second. imageView closes the
            // screen.
            subtitleText.setOnClickListener { onActiveTabClick(binding, this@BannedJockeyActivity, it) }
            titleText.setOnClickListener { onBannedTabClick(binding, this@BannedJockeyActivity, it) }
            imageView.setOnClickListener { onBackClick(this@BannedJockeyActivity, it) }
            // Taps the first tab in code, so the screen opens with that tab selected and its list
            // requested.
            subtitleText.callOnClick()
        }
    }

    private fun observeViewModel() {
        viewModel.getTjkLiveData().observe(this) { bindJockeys(it) }
        viewModel.getSummaryLiveData().observe(this) { bindJockeysResult(it) }
    }

    /**
     * Only a state that carries data changes the list. A state whose data is null leaves the
     * current rows as they are.
     */
    private fun bindJockeys(result: DataState<List<JockeyDto>?>) {
        result.data?.let { jockeys ->
            binding.recyclerView.adapter = adapter
            adapter.setItems(jockeys)
        }
    }

    /**
     * Takes the same steps as bindJockeys, but the state itself may also be null, and then nothing
     * happens.
     */
    private fun bindJockeysResult(result: DataState<List<JockeyDto>?>?) {
        result?.data?.let { jockeys ->
            binding.recyclerView.adapter = adapter
            adapter.setItems(jockeys)
        }
    }

    private fun onActiveTabClick(binding: RecyclerListBinding, activity: BannedJockeyActivity, view: View) {
        binding.subtitleText.apply { isSelected = true }
        binding.titleText.apply { isSelected = false }
        activity.viewModel.loadSummary()
        activity.sendCustomPageNameEvent("RaporluJokeyler")
    }

    private fun onBannedTabClick(binding: RecyclerListBinding, activity: BannedJockeyActivity, view: View) {
        binding.titleText.apply { isSelected = true }
        binding.subtitleText.apply { isSelected = false }
        activity.viewModel.loadTjk()
        activity.sendCustomPageNameEvent("Cezal\u0131Jokeyler")
    }

    private fun onBackClick(activity: BannedJockeyActivity, view: View) {
        activity.finish()
    }
}
