/*
 * Shows the author comments of one race run. processIntentData fills the header and stores raceId
 * and runId, and onCreate fetches only after that call, so the order must stay. observeState is
 * registered before fetchData. Each result then goes to handleCommentsResult, which fills the list
 * or shows an empty state whose button goes back.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.comments

import android.os.Bundle
import android.view.LayoutInflater
import betting.SurfaceType
import com.belvavik.android.data.dto.tjk.AuthorCommentDto
import androidx.core.content.ContextCompat as ColorCompat
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ResultsFragmentBinding
import app.network.DataState
import app.di.ColorRes
import resources.StringRes
import app.support.UiHelper.getStringRes
import torsano.AuthorCommentAdapter
import torsano.TjkViewModel
import app.util2.onSuccessOrError
import app.util2.toIntOrDefault

@AndroidEntryPoint
class CommentsActivity : HiltCommentsActivity<ResultsFragmentBinding, TjkViewModel>(TjkViewModel::class.java) {

    /**
     * Both IDs are null at least when the intent has no extras, and onCreate then fetches nothing.
     */
    private var raceId: Int? = null
    private var runId: Int? = null

    override fun inflateBinding(inflater: LayoutInflater): ResultsFragmentBinding =
        ResultsFragmentBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup listeners for user interactions
        setupListeners()

        // Process intent data
        processIntentData()

        // Start observing state changes
        observeState()

        // Fetch initial data if IDs are available
        raceId?.let { raceId ->
            runId?.let { runId ->
                viewModel.fetchData(raceId, runId)
            }
        }
    }

    private fun setupListeners() {
        // The retry button finishes the activity rather than fetching again.
        binding.retryButton.setOnClickListener {
            finish()
        }
    }

    fun processIntentData() {
        val hippodromeName = intent.getStringExtra("hippodromeName")
        val runNo = intent.getStringExtra("runNo")
        val time = intent.getStringExtra("time")

        val info = intent.getStringExtra("info")
        val track = intent.getStringExtra("track")
        val length = intent.getStringExtra("length")

        val extras = intent.extras
        // A missing key gives the default "0" to toIntOrDefault, so the null case comes from
        // extras itself being null.
        raceId = extras?.getString("raceId", "0")?.toIntOrDefault()
        runId = intent.extras?.getString("runId", "0")?.toIntOrDefault()

        binding.headerText.text = info
        binding.statusText.text = time
        binding.footerText.text = runNo
        binding.subtitleText.text = hippodromeName

        // With no track extra the title keeps its layout text and colour; otherwise it shows
        // length then track, e.g. length "1200" and track "X" give "1200 X".
        if (track != null) {
            val backgroundColor = ColorCompat.getColor(binding.root.context, getTrackColorRes(track))
            binding.titleText.setBackgroundColor(backgroundColor)
            binding.titleText.text = "$length $track"
        }
    }

    /**
     * Compares the string with each SurfaceType value; SYNTHETIC and TAPETA share one colour, and
     * any unmatched string falls to defaultTrack.
     */
    fun getTrackColorRes(trackType: String): Int = when (trackType) {
        SurfaceType.GRASS.value -> ColorRes.grass
        SurfaceType.SAND.value -> ColorRes.sand
        SurfaceType.SYNTHETIC.value, SurfaceType.TAPETA.value -> ColorRes.synthetic
        else -> ColorRes.defaultTrack
    }

    private fun observeState() {
        // The state is cast to a comment-list DataState, so the view model has to post that type
        // here; onSuccessOrError decides which states reach showComments.
        viewModel.state.observe(this) { dataState ->
            handleCommentsResult(dataState as DataState<List<AuthorCommentDto>?>)
        }
    }

    private fun handleCommentsResult(dataState: DataState<List<AuthorCommentDto>?>) {
        dataState.onSuccessOrError { list ->
            showComments(dataState, list)
        }
    }

    private fun showComments(
        dataState: DataState<List<AuthorCommentDto>?>, list: List<AuthorCommentDto>?
    ) {
        // Reads dataState.data rather than the list argument: a null list shows the empty state,
        // while a non-null list, even an empty one, goes to the adapter.
        dataState.data?.let { response ->
            setCommentsAdapter(response)
        } ?: run {
            binding.emptyState.buttonText = getString(StringRes.emptyStateButton)
            binding.emptyState.setOnButtonClickListener { goBack() }
            binding.emptyState.showMessage(getStringRes(StringRes.emptyStateMessage))
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    fun setCommentsAdapter(response: List<AuthorCommentDto>) {
        // Each result builds a new adapter that replaces the previous one.
        binding.recyclerView.adapter = AuthorCommentAdapter(response)
    }
}
