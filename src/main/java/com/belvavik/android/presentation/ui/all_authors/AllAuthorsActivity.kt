/*
 * Shows a list of comment authors with one tab per race, gated on the user being logged in.
 * onCreate wires the views and observers and loads authors right away for a logged-in user. For a
 * guest, onStart opens the login screen once, and the login or register result either loads the
 * authors or closes the screen. Each page from the view model rebuilds the race tabs and the list.
 * A tab choice filters the list and is remembered in selectedRaceId, which is sent with the tapped
 * author to AllCommentsActivity.
 */
package com.belvavik.android.presentation.ui.all_authors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import app.tjk.authors.AuthorCommentsViewModel
import app.tjk.authors.AuthorListAdapter
import app.tjk.authors.TabItem
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.tjk.Author
import com.belvavik.android.models.tjk.CommentRace
import com.belvavik.android.presentation.ui.all_authors.detail.AllCommentsActivity
import com.belvavik.android.presentation.views.EmptyStateViewWithCallToAction
import app.databinding.MainScreenBinding4 as ActivityMainScreenBinding
import app.support.UiHelper
import resources.ResourceIds
import tabs.ActionCallback

class AllAuthorsActivity : AllAuthorsHiltBase<ActivityMainScreenBinding, AuthorCommentsViewModel>(AuthorCommentsViewModel::class.java) {
    /**
     * Built lazily on first use; tapping an author row opens that author's comments screen.
     */
    private val authorsAdapter by lazy {
        AuthorListAdapter { author ->
            openAuthorComments(author)
        }
    }

    /**
     * Race id of the chosen tab, where 0 is the all-races tab that showRaceTabs always puts first;
     * it is forwarded to the detail screen.
     */
    private var selectedRaceId: Int = 0
    /**
     * Set before the login screen opens, so a later onStart, such as the one on returning from
     * that screen, does not open it again.
     */
    private var loginPromptShown: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainScreenBinding {
        return ActivityMainScreenBinding.inflate(inflater)
    }

    fun setupViews(): EmptyStateViewWithCallToAction = with(binding) {
        // Without an item animator, each submitted list (one per tab change) replaces the rows
        // with no change animations.
        tablesRecyclerView.itemAnimator = null
        tablesRecyclerView.adapter = authorsAdapter

        retryButton.setOnClickListener {
            onBackSafety()
        }

        emptyState.apply {
            title = null
            message = getString(ResourceIds.emptyStateMessage)
            buttonText = getString(ResourceIds.emptyStateButton)
            setOnButtonClickListener { onBackSafety() }
        }
    }

    override fun listenLoginLauncher(
        isSuccess: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        // After a successful login the authors are loaded; a failed or cancelled login
        // closes the screen, because nothing here loads for a guest.
        if (isSuccess) {
            viewModel.loadAuthors()
        } else {
            finish()
        }
    }

    /**
     * Handled the same way as a login result: success loads the authors and anything else closes
     * the screen.
     */
    override fun listenRegisterLauncher(
        isSuccess: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
        if (isSuccess) {
            viewModel.loadAuthors()
        } else {
            finish()
        }
    }

    private fun observeViewModel() {
        // A null page shows the empty state instead of the list. In both cases imageView2 is
        // hidden once a page arrives.
        viewModel.page.observe(this) { page ->
            if (page != null) {
                showRaceTabs(page.raceList)
                authorsAdapter.submitList(page.authorList)
                binding.emptyState.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.VISIBLE
            }
            binding.imageView2.visibility = View.GONE
        }
        // Each emitted balance makes the main content container visible and shows its text in
        // eventDate.
        viewModel.balance.observe(this) { balance ->
            binding.mainContentContainer.visibility = View.VISIBLE
            binding.eventDate.text = balance
        }
    }

    fun showRaceTabs(races: List<CommentRace>) {
        binding.tabLayout.apply {
            // The listener is cleared while the tabs are rebuilt, so the programmatic selection
            // below cannot reach the old callback; a new one is attached at the end.
            setTabSelectedListener(null)
            val items = mutableListOf<TabItem>()
            // With races [(5, A), (7, B)], the tabs become [(0, all races), (5, A), (7, B)].
            items.add(TabItem(0, getString(ResourceIds.allRacesTitle)))
            races.forEach { items.add(TabItem(it.raceId, it.city)) }
        setTabItems(items)
        populateTabs()
        setTab(0)
        setTabSelection(0)
        setTabSelectedListener(object : ActionCallback {
            override fun onSelected(data: Any) {
                // The selected tab's id arrives as a Number, so the all-races tab passes 0 to
                // filterByRace.
                val raceId = (data as Number).toInt()
                selectedRaceId = raceId
                authorsAdapter.submitList(viewModel.filterByRace(raceId))
            }
        })
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViews()
        observeViewModel()
        // Guests get no loading call here; onStart sends them to the login screen, and a
        // successful login loads the authors.
        if (BelvavikApp.isLoggedIn()) {
            viewModel.loadAuthors()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!BelvavikApp.isLoggedIn() && !loginPromptShown) {
            loginPromptShown = true
            openLoginActivity()
        }
    }

    fun openAuthorComments(author: Author) {
        // The author travels as the JSON from toCommentJson under detailUiModel, together with the
        // current tab's race id; AllCommentsActivity reads both keys.
        UiHelper.startActivityWithFlags(
            AllCommentsActivity::class.java,
            bundleOf(
                "detailUiModel" to viewModel.toCommentJson(author),
                "selectedRaceId" to selectedRaceId
            ),
            false
        )
    }
}
