/*
 * Shows one horse with a header, a runs tab and a details tab, and lets the user step through a
 * horse list sent as JSON in the intent. onCreate sets the neighbours from the list, builds the
 * tabs and pager, observes the view model and fetches the intent horse. Each horseState result
 * updates the header, hands the horse to the details fragment and asks the runs fragment to load.
 * The three id fields are shared state: updateNavigation rewrites them on every step, the arrow
 * clicks read the neighbour ids, and applyHorseData reads currentHorseId.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.HorseWithGallop
import com.belvavik.android.presentation.views.tablayout.base.TabItem as BaseTabItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabbedFragmentBinding
import horsedetail.HorseDetailViewModel
import horsedetail.TabItem
import app.network.DataState
import app.di.DrawableRes
import resources.StringRes
import tabs.CouponPagerAdapter as TabPagerAdapter
import app.util2.loadUrlWithPlaceholder
import app.util2.onSuccessOrError
import app.util2.orDefault
import app.util2.toNonNullString
import java.util.Vector

@AndroidEntryPoint
class HorseDetailActivity : HiltHorseDetailActivity<TabbedFragmentBinding, HorseDetailViewModel>(
    HorseDetailViewModel::class.java
) {

    /**
     * Neighbour ids in the list; updateNavigation sets one to null when the current horse is first
     * or last, and that arrow is then hidden.
     */
    private var nextHorseId: Long? = 0
    private var previousHorseId: Long? = 0
    private var currentHorseId: Long? = 0

    /**
     * Lazy, so the pager and applyHorseData share one instance of each fragment and the data
     * reaches the page that is shown.
     */
    val runsFragment: HorseDetailRunsFragment by lazy {
        createRunsFragment()
    }

    val detailsFragment: HorseDetailsFragment by lazy {
        createDetailsFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater): TabbedFragmentBinding =
        TabbedFragmentBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actionButton.setOnClickListener { onBackClick(it) }

        // A missing extra gives 0, which is still stored and fetched.
        val horseId = intent.getLongExtra("horseId", 0)
        currentHorseId = horseId
        val horseListJson = intent.getStringExtra("horseList")

        // Without a non-empty horse list, the arrows get no listeners and currentHorseId keeps the
        // horseId from the intent.
        if (!horseListJson.isNullOrBlank()) {
            val horseList = viewModel.parseHorseList(horseListJson)
            if (horseList.isNotEmpty()) {
                updateNavigation(horseId, horseList)
                setupNavigation(horseList)
            }
        }

        setupTabLayout()
        setupViewPager()
        observeHorse()
        // This first fetch uses the intent id even when updateNavigation did not find it in the
        // list.
        viewModel.fetchHorse(horseId)
    }

    fun setupTabLayout() {
        val tabLayout = binding.tabLayout

        val tabItems = createTabItems()
        tabLayout.setTabItems(tabItems)

        tabLayout.populateTabs()
        tabLayout.setTabSelection(0)
        tabLayout.setTab(0)
    }

    /**
     * The order must match the fragments in createPagerAdapter: runs first, then details.
     */
    fun createTabItems(): ArrayList<BaseTabItem> {
        val tabNames = arrayListOf(
            "Koşular",
            "Detaylar"
        )

        val tabItems = arrayListOf<BaseTabItem>()

        for (tabName in tabNames) {
            tabItems.add(TabItem(tabName))
        }

        return tabItems
    }

    /**
     * Gives the tab layout a fresh item list before passing it the pager, then selects index 0.
     */
    fun setupViewPager() {
        binding.tabLayout.setTabItems(createTabItems())

        // Set up the adapter
        binding.viewPager.adapter = createPagerAdapter()

        // Setup tab layout with view pager
        binding.tabLayout.setupViewPager(binding.viewPager)

        // Always default to first tab (passes index 0)
        binding.tabLayout.setTabSelection(0)
    }

    private fun createPagerAdapter(): TabPagerAdapter {
        // Index 0 is runs and index 1 is details, matching the titles list and the tab items.
        val fragments = Vector<Fragment>()
        fragments.add(runsFragment)
        fragments.add(detailsFragment)

        val titles = arrayListOf("Koşular", "Detaylar")

        return TabPagerAdapter(
            fragmentManager = supportFragmentManager, fragments = fragments, titles = titles
        )
    }


    private fun createDetailsFragment(): HorseDetailsFragment {
        return HorseDetailsFragment.newInstance()
    }

    private fun createRunsFragment(): HorseDetailRunsFragment {
        return HorseDetailRunsFragment.create()
    }

    fun setupNavigation(horses: List<HorseWithGallop>) {
        binding.nextHorseButton.setOnClickListener {
            onNextClick(horses)
        }

        binding.previousHorseButton.setOnClickListener {
            onPreviousClick(horses)
        }
    }

    private fun observeHorse() {
        viewModel.horseState.observe(this) { dataState ->
            handleHorseResult(dataState)
        }
    }

    private fun onNextClick(horses: List<HorseWithGallop>) {
        // The fetch must read nextHorseId before updateNavigation replaces it with the new horse's
        // neighbour; swapping the two lines would skip a horse.
        viewModel.fetchHorse(nextHorseId.orDefault())
        updateNavigation(nextHorseId, horses)
    }

    private fun onPreviousClick(horses: List<HorseWithGallop>) {
        // Same order rule as onNextClick, using the previous neighbour.
        viewModel.fetchHorse(previousHorseId.orDefault())
        updateNavigation(previousHorseId, horses)
    }

    /**
     * onSuccessOrError chooses which states reach applyHorseData, and the horse it passes may be
     * null.
     */
    private fun handleHorseResult(dataState: DataState<TjkHorseDto?>) {
        dataState.onSuccessOrError { horse ->
            applyHorseData(horse)
        }
    }

    private fun applyHorseData(horse: TjkHorseDto?) {
        // The header is rebound on every result, so stepping to another horse refreshes its name
        // and jockey.
        bindHorseInfo(horse)
        detailsFragment.horse = horse
        // Runs are keyed by currentHorseId (the intent's horse, then navigation's), not by the
        // fetched horse. Nothing loads if the fragment's view is not created yet.
        runsFragment.loadHorseRuns(
            raceId = intent.getStringExtra("raceId").toNonNullString(),
            runId = intent.getStringExtra("runId").toNonNullString(),
            horseId = currentHorseId.orDefault().toString()
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Finds newHorseId in the list and sets the arrows, the labels and the three id fields from
     * its neighbours. Example: ids 10, 20, 30 with newHorseId 20 give index 1, both arrows
     * visible, countText from horse 10, nameText from horse 30, previousHorseId 10, nextHorseId 30
     * and currentHorseId 20. An id not in the list gives index -1, getOrNull returns null and
     * nothing changes.
     */
    fun updateNavigation(
        newHorseId: Long?, horses: List<HorseWithGallop>
    ) {
        val currentIndex = horses.indexOfFirst { it.id == newHorseId }

        val currentHorse = horses.getOrNull(currentIndex) ?: return

        binding.previousHorseButton.visibility =
            if (currentIndex > 0) View.VISIBLE else View.INVISIBLE
        // At the last index, e.g. 2 in a three-horse list, the next arrow becomes INVISIBLE and
        // keeps its space.
        binding.nextHorseButton.visibility =
            if (currentIndex < (horses.lastIndex)) View.VISIBLE else View.INVISIBLE

        val previousHorse = horses.getOrNull(currentIndex - 1)

        if (previousHorse != null) {
            // countText names the previous horse and nameText the next one; each is written only
            // when that neighbour exists.
            binding.countText.text = getString(StringRes.horseNoAndName,
                previousHorse.no,
                previousHorse.name
            )
            previousHorseId = previousHorse.id
        } else {
            previousHorseId = null
        }

        val nextHorse = horses.getOrNull(currentIndex + 1)

        if (nextHorse != null) {
            binding.nameText.text = getString(
                StringRes.horseNoAndName, nextHorse.no, nextHorse.name
            )

            nextHorseId = nextHorse.id
        } else {
            nextHorseId = null
        }

        // Set last, after both neighbours, so applyHorseData loads runs for the horse the arrows
        // now surround.
        currentHorseId = currentHorse.id
    }


    /**
     * Name and jockey fall back to "-". The avatar always comes from the intent's horseUniformUrl,
     * so it stays the same when stepping to another horse.
     */
    fun bindHorseInfo(horseInfo: TjkHorseDto?) {
        val avatarUrl = intent.getStringExtra("horseUniformUrl")

        val horseName = horseInfo?.name ?: "-"
        val horseNo = (horseInfo?.no.toString() + " ")

        binding.titleText.text = horseNo + horseName
        binding.subtitleText.text = horseInfo?.jokey.orDefault("-")

        binding.imageViewJokeyImg.loadUrlWithPlaceholder(
            avatarUrl,
            DrawableRes.jockeyPlaceholder
        )
    }
}
