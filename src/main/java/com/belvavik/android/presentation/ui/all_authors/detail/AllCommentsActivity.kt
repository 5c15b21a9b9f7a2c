/*
 * Shows one author's comments, split into tabs by race. onCreate first turns the JSON extra into
 * the view model's detail, because setupViews reads the author and race list from it. It then
 * builds the tabs and selects the one matching the race id passed in. Comments are loaded only for
 * a logged-in user. Each tab shows the comments commentsFor returns for that race, and a balance
 * emission reveals the content container.
 */
package com.belvavik.android.presentation.ui.all_authors.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.tjk.authors.TabItem
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.tjk.CommentRace
import comments.AuthorDetailViewModel
import comments.CommentsAdapter
import app.databinding.EmptyStateListBinding3 as ActivityEmptyStateListBinding
import app.util2.loadUrlWithoutCache
import app.di.DrawableRes
import resources.ResourceIds
import tabs.ActionCallback

class AllCommentsActivity : AllCommentsHiltBase<ActivityEmptyStateListBinding, AuthorDetailViewModel>(AuthorDetailViewModel::class.java) {
    private val adapter by lazy {
        CommentsAdapter()
    }

    /**
     * Read from the intent on every access; when the extra is missing it defaults to 0, the
     * all-races id of the list screen.
     */
    val selectedRaceId: Int
        get() = intent.getIntExtra("selectedRaceId", 0)

    override fun inflateBinding(inflater: LayoutInflater): ActivityEmptyStateListBinding {
        return ActivityEmptyStateListBinding.inflate(inflater)
    }

    private fun setupViews() = with(binding) {
        // With no author, the title and icon are left as laid out.
        viewModel.author?.let { author ->
            titleText.text = author.fullName
            iconView.loadUrlWithoutCache(
                author.profilePhoto,
                DrawableRes.avatarPlaceholder
            )
        }

        recyclerView.adapter = adapter

        actionButton.setOnClickListener {
            onBackSafety()
        }

        emptyState.apply {
            title = null
            message = getString(ResourceIds.emptyStateMessage)
            buttonText = getString(ResourceIds.emptyStateButton)
            setOnButtonClickListener { onBackSafety() }
        }

        showRaceTabs(viewModel.races)
    }

    private fun observeViewModel() {
        // The container is made visible on each balance emitted, with the balance text in
        // subtitleText.
        viewModel.balance.observe(this) { balance ->
            binding.containerLayout.visibility = View.VISIBLE
            binding.subtitleText.text = balance
        }
    }

    fun loadDetailFromIntent() {
        // Passes the JSON string written by the list screen, or null if that extra is absent.
        viewModel.loadDetail(
            intent.getStringExtra("detailUiModel")
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must come before setupViews, which reads viewModel.author and viewModel.races.
        loadDetailFromIntent()
        setupViews()
        observeViewModel()
        if (BelvavikApp.isLoggedIn()) {
            viewModel.loadComments()
        }
    }

    private fun showRaceTabs(races: List<CommentRace>) {
        binding.tabLayout.apply {
            setTabSelectedListener(null)
            // Unlike the list screen, no all-races tab is added, so the tabs are only the given
            // races.
            setTabItems(races.map { TabItem(it.raceId, it.city) })
            populateTabs()
            // Falls back to the first tab when the requested race is not listed
            val selectedIndex = races.indexOfFirst { it.raceId == selectedRaceId }.coerceAtLeast(0)
            // For races [5, 7], a selectedRaceId of 7 gives index 1, while 0 gives -1, which is
            // raised to 0.
            setTab(selectedIndex)
            setTabSelection(selectedIndex)
            // The list shows the comments of the tab shown, the first one when the race passed in
            // has no tab (the all-races id 0).
            adapter.submitList(viewModel.commentsFor(races.getOrNull(selectedIndex)?.raceId ?: selectedRaceId))
            setTabSelectedListener(object : ActionCallback {
                override fun onSelected(data: Any) {
                    val raceId = (data as Number).toInt()
                    // Tab ids are the race ids, so selecting a tab filters the comments to that
                    // race.
                    adapter.submitList(viewModel.commentsFor(raceId))
                }
            })
        }
    }
}
