/*
 * Lists the horses of one race so they can be picked, sorted and filtered. onCreate first reads
 * the race details from intent extras, then fills HorseGroupAdapter from viewModel.horses and
 * shows the selected count. Click handlers open statistics and comments with a shared race bundle,
 * or horse detail with its own bundle. The sort mode is chosen through the bottom sheet or reset
 * by the sort row. sortMode is kept in step across the adapter, the sort icon, the reset row and
 * the bottom sheet selection.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.addhorse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import adapters.HorseGroupAdapter
import app.databinding.FragmentListBinding
import app.di.ResourceIdsE
import app.support.UiHelper
import app.util2.orDefault
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.BottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity
import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity
import viewmodels.AddHorseViewModel
import betting.SortType

@Suppress("unused")
class AddHorseActivity :
    HiltAddHorseActivity<AddHorseViewModel, FragmentListBinding>(AddHorseViewModel::class.java) {
    /**
     * Holds the position chosen in the sort sheet; the horse-number mode is detected by comparing
     * against SortType.BY_HORSE_NUMBER.value.
     */
    private var sortMode = 0
    /**
     * Only the count from onCountChanged is used, to refresh the label; the expanded flag and the
     * horse are ignored.
     */
    private var horseAdapter = HorseGroupAdapter(

        onCountChanged = { count: Int, expanded: Boolean, horse: TjkHorseDto -> updateCountLabel(count) },
        onHorseClick = { horse: TjkHorseDto -> openHorseDetail(horse) })

    private val bottomSheet = BottomSheet()
    /**
     * These race fields stay null when the matching intent extra is missing.
     */
    var runId: String? = null
    var raceId: String? = null
    var hippodromeName: String? = null
    var hippodromeKey: String? = null
    var runNo: String? = null
    var time: String? = null
    var raceDate: String? = null
    var info: String? = null
    var track: String? = null
    var length: String? = null
    /**
     * Defaults to false when the extra is missing, which leaves the statistics text disabled.
     */
    var isAvailableTimeForm: Boolean = false

    private fun bindClickListeners() {
        binding.apply {
            cancelButton.setOnClickListener { onBackClicked() }
            sixthText.setOnClickListener { openStatistics() }
            secondText.setOnClickListener { openComments() }
            secondImage.setOnClickListener { toggleAvailableFilter() }
            firstImage.setOnClickListener { showSortSheet() }
            relativeLayoutSort.setOnClickListener { sortByHorseNumber() }
            firstLayout.setOnClickListener { onCloseClicked() }
        }
    }

    /**
     * Siralama listesini hazirlar
     */
    private fun buildSortOptions(): List<String> {
        // The order of these options matters, because the picked position becomes sortMode.
        val sortOptions = mutableListOf<String>()
        sortOptions.add(getString(ResourceIdsE.sortOptionFirst))
        sortOptions.add(getString(ResourceIdsE.sortOptionSecond))
        sortOptions.add(getString(ResourceIdsE.sortOptionThird))
        sortOptions.add(getString(ResourceIdsE.sortOptionFourth))
        return sortOptions
    }

    /**
     * Intent verileri okunur..
     */
    private fun readIntentExtras() {
        runId = intent.getStringExtra("runId")
        raceId = intent.getStringExtra("raceId")
        hippodromeName = intent.getStringExtra("hippodromeName")
        hippodromeKey = intent.getStringExtra("hippodromeKey")
        runNo = intent.getStringExtra("runNo")
        time = intent.getStringExtra("time")
        raceDate = intent.getStringExtra("raceDate")
        info = intent.getStringExtra("info")
        track = intent.getStringExtra("track")
        length = intent.getStringExtra("length")
        isAvailableTimeForm = intent.getBooleanExtra("isAvailableTimeForm", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the binding block, because sixthText.isEnabled reads
        // isAvailableTimeForm.
        readIntentExtras()
        binding.apply {
            itemList.adapter = horseAdapter
            // isOpen verilmezse varsayilan olarak true kabul edilir
            val baseList = viewModel.horses
            val isOpen = intent.getBooleanExtra("isOpen", true)
            horseAdapter.setItems(horses = baseList, isOpen = isOpen)
            // Uses the same rule as updateCountLabel: 0 selected shows noHorseSelected, while 3
            // selected shows selectedHorseCount filled with 3.
            val selectedCount = baseList.filter { it.isSelected }.size
                fourthText.text =
                    if (selectedCount > 0) getString(ResourceIdsE.selectedHorseCount, selectedCount) else getString(
                        ResourceIdsE.noHorseSelected
                    )
                thirdText.text = viewModel.infoText
                sixthText.isEnabled = isAvailableTimeForm
        }
        bindClickListeners()
    }


    /**
     * The adapter's onCountChanged callback calls this whenever the selection count changes.
     */
    fun updateCountLabel(count: Int) = with(binding) {
        fourthText.text =
            if (count > 0) getString(ResourceIdsE.selectedHorseCount, count) else getString(ResourceIdsE.noHorseSelected)
    }

    /**
     * At detayini acar
     */
    fun openHorseDetail(horse: TjkHorseDto) {
        // Nullable fields go through orDefault, except raceDate, which is passed through as is and
        // may be null. The full horse list travels as JSON from the view model.
        val bundle = Bundle().apply {
            putString("raceId", raceId.orDefault())
            putString("runId", runId.orDefault())
            putLong("horseId", horse.id.orDefault())
            putString("hippodromeKey", hippodromeKey.orDefault())
            putString("runNo", runNo.orDefault())
            putString("raceDate", raceDate)
            putString("horseList", viewModel.horseListJson)
            putString("horseUniformUrl", horse.uniformUrl.orDefault())
        }
        UiHelper.startActivityWithFlags(HorseDetailActivity::class.java, bundle, false)
    }


    /**
     * Istatistik ekranini acar
     */
    fun openStatistics() {
        UiHelper.startActivityWithFlags(StatisticsActivity::class.java, buildNavigationBundle(),true)
    }

    /**
     * Yorumlar ekranini acar
     */
    fun openComments() {
        UiHelper.startActivityWithFlags(CommentsActivity::class.java, buildNavigationBundle(),true)
    }

    fun toggleAvailableFilter() = with(binding) {
        // The activated state of secondImage is the filter state, so each tap flips it and passes
        // the new value to the adapter.
        val shouldFilter = !secondImage.isActivated
        secondImage.isActivated = shouldFilter
        horseAdapter.setAvailableOnly(shouldFilter)
    }

    fun showSortSheet() {
        bottomSheet.showList(
            supportFragmentManager,
            getString(ResourceIdsE.sortTitle),
            buildSortOptions(),
            sortSelectionListener
        )
    }

    /**
     * Receives the picked label and its position, and the position becomes sortMode. For any mode
     * other than horse number, the sort icon is activated and the reset row shown. The label is
     * written into fifthText.
     */
    private val sortSelectionListener = { text: String, position: Int ->
        sortMode = position
        horseAdapter.setSortMode(sortMode)
        binding.firstImage.isActivated = sortMode != SortType.BY_HORSE_NUMBER.value
        binding.relativeLayoutSort.visibility = if (sortMode == SortType.BY_HORSE_NUMBER.value) View.GONE else View.VISIBLE
        binding.fifthText.text = text
    }

    /**
     * Resets the sort to horse number from the reset row and updates the sheet's selection, so the
     * sheet matches the list the next time it opens.
     */
    fun sortByHorseNumber() = with(binding) {
        sortMode = SortType.BY_HORSE_NUMBER.value
        firstImage.isActivated = false
        relativeLayoutSort.visibility = View.GONE
        horseAdapter.setSortMode(sortMode)
        bottomSheet.updateSelection(sortMode)
    }

    /**
     * Shared by statistics and comments; values are passed raw and may be null, and raceDate goes
     * under the key "date".
     */
    fun buildNavigationBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("raceId", raceId)
        bundle.putString("runId", runId)
        bundle.putString("date", raceDate)
        bundle.putString("time", time)
        bundle.putString("runNo", runNo)
        bundle.putString("info", info)
        bundle.putString("hippodromeKey", hippodromeKey)
        bundle.putString("hippodromeName", hippodromeName)
        bundle.putString("length", length)
        bundle.putString("track", track)
        return bundle
    }

    /**
     * The close and back handlers both just finish the activity.
     */
    fun onCloseClicked() = finish()
    fun onBackClicked() = finish()

    override fun inflateBinding(layoutInflater: LayoutInflater): FragmentListBinding {
        return FragmentListBinding.inflate(layoutInflater)
    }

}
