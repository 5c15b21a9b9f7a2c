/*
 * Shows a coupon shared by public id and lets the user copy its bets into a new jalvedor. onCreate
 * wires the button listeners, subscribes to the view model's LiveData and then asks the view model
 * to load the coupon by the id from the intent; each observer maps one result to one screen
 * action. The contentFrame view acts as the action button, and its isSelected flag gates clicks: a
 * click clears it and a later result sets it again. In standard mode a click leads through
 * loadRuns to applyRunBetSelection, which stores legIndex and runIndex on the view model, and
 * applyRaceRuns then keeps the race runs in that range and opens the jalvedor.
 */
package com.belvavik.android.presentation.ui.coupons.sharedcoupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.support2.BetCalculator
import betting.BetType
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.toJson2
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import app.coupon.detail2.CouponDetailAdapter
import app.coupon.detail2.CouponDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomeContentBindingBase
import app.dialog.base.DialogAction
import resources.StringIds
import app.support.DialogHelper
import app.support.MoneyFormat
import app.support.UiHelper
import app.util2.IgnoreIntentHandler
import app.util2.containsItem
import app.util2.doubleOrDefault
import app.util2.formatTimestamp
import app.util2.isSingleList
import app.util2.orDefault
import app.util2.valueOrFallback as orFallback
import app.util2.TextViewExtensions

@AndroidEntryPoint
class SharedCouponActivity : Hilt_SharedCouponActivity<HomeContentBindingBase, CouponDetailViewModel>(CouponDetailViewModel::class.java){
    /**
     * The runs and raceDetail handlers work as a pair: applyRunBetSelection sets legIndex and
     * runIndex and calls loadRace, and applyRaceRuns reads those indexes back to filter the race's
     * runs.
     */
    private fun observeViewModel() {
        // Loading
        viewModel.loading.observe(this) { show ->
            toggleProgress(show)
        }

        // Submitted
        viewModel.submitted.observe(this) { _ ->
            showHomeDialog()
        }


        // Data loaded
        viewModel.dataLoaded.observe(this) { _ ->
            showAddToCouponButton()
        }

        // Bets available
        viewModel.betsAvailable.observe(this) { available ->
            openFobJalvedor(available)
        }

        // Errors
        viewModel.errors.observe(this) { _ ->
            handleAddToCouponFailure()
        }

        // Coupon detail
        viewModel.couponDetail.observe(this) { detail ->
            bindCouponDetail(detail!!)
        }

        // Available runs (bet codes)
        viewModel.runs.observe(this) { runs ->
            applyRunBetSelection(runs)
        }

        // Race runs
        viewModel.raceDetail.observe(this) { race ->
            applyRaceRuns(race)
        }
    }
    private fun setupListeners() {
        // primaryButton goes home at once, with no dialog, unlike the submitted path, which asks
        // first through showGoHomeDialog.
        binding.primaryButton.setOnClickListener {
            onHomeClick(it)
        }

    }


    private fun onHomeClick(it: View){
        navigateHome()
    }

    private fun loadCouponFromIntent() {
        // A missing extras bundle or key gives null here, and orDefault replaces it before the id
        // goes to placeBet.
        val publicCouponId = intent.extras?.getString("publicCouponId")
        viewModel.placeBet(publicCouponId.orDefault())
    }

    /**
     * Picks the run bet code that matches the coupon's game type and leg, and records on the view
     * model which legs the jalvedor should cover, legIndex inclusive to runIndex exclusive, as
     * applyRaceRuns reads them.
     */
    private fun applyRunBetSelection(runs: List<RunBetDto>?) {
        // The full code list goes to tjkManager first, whichever branch runs below.
        viewModel.tjkManager.setGameTypes(raceId = viewModel.coupon?.raceId.orDefault(), codes = runs.orEmpty())
        // The coupon's game type goes through toggleDecimalVariant with its leg count, and runs
        // are matched against this converted type, not against gameTypeEnum itself.
        val decimalGameType = BetCalculator.toggleDecimalVariant(viewModel.coupon?.gameTypeEnum, viewModel.coupon?.legCount.orDefault())
        var targetRun: RunBetDto? = null

        if (viewModel.isGameTypeSupported()) {
            val betTypeId = decimalGameType?.type.orDefault()
            val legIndex = viewModel.coupon?.raceNo.orDefault()
            val legCount = BetCalculator.getLegCount(decimalGameType)
            // Only codes whose bet type is among the ganyan type codes are tried, highest bet type
            // id first, so the first hit in that order wins.
            val orderedRuns = runs!!.filter {
                it.betTypeId in BetCalculator.getGanyanTypeCodes()
            }.sortedWith(BetTypeComparator())

            for (run in orderedRuns) {
                // Codes with a higher id than the converted type are skipped.
                if (run.betTypeId.orDefault() <= betTypeId) {
                    val runLegCount = BetCalculator.getLegCount(BetType.findByType(run.betTypeId.orDefault()))
                    // Aligns the code's legs to end where the coupon's legs end: with legCount 6,
                    // a 4-leg code and raceNo 2, adjustedLeg is 6 - 4 + 2 = 4 and runIndex becomes
                    // 8, the same end as 2 + 6.
                    val adjustedLeg = legCount - runLegCount + legIndex
                    // The code is taken only if containsItem finds adjustedLeg in its runNo;
                    // otherwise the loop moves on to the next lower id.
                    if (containsItem(run.runNo, adjustedLeg)) {
                        viewModel.legIndex = adjustedLeg
                        viewModel.runIndex = adjustedLeg + runLegCount
                        targetRun = run
                        break
                    }
                }
            }
        } else {
            // For unsupported game types the first code whose runNo contains the coupon's race
            // number and whose bet type equals the converted type is used.
            for (run in runs.orEmpty()) {
                if (containsItem(run.runNo, viewModel.coupon?.raceNo) && run.betTypeId == decimalGameType?.type) {
                    targetRun = run
                    break
                }
            }
            viewModel.legIndex = viewModel.coupon?.raceNo.orDefault()
            // runIndex spans the matched code's raceCount legs from raceNo, e.g. raceNo 3 and
            // raceCount 2 give legs 3 and 4; both indexes are set even when no code matched.
            viewModel.runIndex = viewModel.legIndex + targetRun?.raceCount.orDefault()
        }

        // A match stores the code and loads the race; without one the progress dialog is closed
        // here and the add-to-coupon message shows.
        if (targetRun != null) {
            viewModel.setSelectedBet(targetRun)
            viewModel.loadRace()
        } else {
            // No usable code found
            hideProgressDialog()
            showAddToCouponMessage()
        }
    }

    /**
     * Keeps the race's runs whose number lies in the half-open range legIndex to runIndex, e.g.
     * legIndex 4 and runIndex 8 keep runs 4 through 7; a missing race or run list gives null.
     */
    private fun applyRaceRuns(race: RaceByIdDto?) {
        val runs = race?.runs
        val filtered = if (race != null && runs != null) {
            ArrayList<RunDto>().also { list ->
                for (item in runs) {
                    val start = viewModel.legIndex
                    val end = viewModel.runIndex
                    if (start <= item.no.orDefault() && item.no.orDefault() < end) {
                        list.add(item)
                    }
                }
            }
        } else {
            null
        }

        // The result is saved before the coupon null check, so it is stored even when the jalvedor
        // does not open.
        viewModel.saveBulletin(filtered)
        val coupon = viewModel.coupon ?: return
        // Reselecting lets the contentFrame button, cleared by the click that started this flow,
        // take clicks again.
        binding.contentFrame.isSelected = true
        // The coupon's ticket multiplier is passed on, so the jalvedor starts with the same
        // multiplier.
        viewModel.selectRunIndex(coupon.ticketMultiplier.orDefault())
        openJalvedor(coupon)
    }

    private fun toggleProgress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    private fun showHomeDialog() {
        showGoHomeDialog()
    }

    private fun showAddToCouponButton() {
        // A view keeps one click listener, so this replaces any set earlier on contentFrame,
        // including the one bindCouponInfo sets.
        binding.contentFrame.visibility = View.VISIBLE
        binding.contentFrame.isSelected = true
        binding.contentFrame.setOnClickListener { onAddToCouponButtonClick(it) }
    }

    private fun onAddToCouponButtonClick(it: View) {
        // isSelected works as a one-shot guard: a click while it is false is ignored, and it is
        // cleared before the request so repeated taps send one request until openFobJalvedor sets
        // it again.
        if (!it.isSelected) return
        it.isSelected = false
        viewModel.updateBetsAvailable()
    }

    private fun openFobJalvedor(available: Boolean) {
        // Reselected first, so the button works again whether the jalvedor opens or the message
        // shows.
        binding.contentFrame.isSelected = true
        if (available) {
            UiHelper.startActivityWithFlags(
                FobJalvedorActivity::class.java,
                null,
                finishCaller = false
            )
        } else {
            showAddToCouponMessage()
        }
    }

    private fun handleAddToCouponFailure() {
        showAddToCouponMessage()
    }

    private fun bindCouponDetail(detail: CouponDetailDto) {
        showLayoutSections()
        bindCouponInfo(detail)
        bindLegs(detail)
    }

    /**
     * Builds the confirmation data from the coupon and from the leg and game type chosen in
     * applyRunBetSelection; legIndex gives both the leg label and runNo, and gameType2 gives the
     * title, value and type id.
     */
    private fun openJalvedor(coupon: CouponDetailDto) {
        val gameType = viewModel.gameType2
        val title = gameType?.name.orDefault()
        val data = JalvedorBundle(
            hippodromeName = coupon.hippodrome?.name.orDefault(),
            gamePlayType = JalvedorGamePlayType.Musterek,
            run = getString(StringIds.legFormat, "${viewModel.legIndex.orDefault()}"),
            time = coupon.runDate?.formatTimestamp("HH:mm").orDefault(),
            bet = gameType?.value.orDefault(),
            isComma = BetCalculator.isVirgulluType(coupon.gameTypeEnum),
            betCount = "${coupon.columnCount}",
            cost = coupon.cost?.toDouble().orDefault(),
            gameType = title,
            gameTypeId = gameType?.type.orDefault(),
            runNo = viewModel.legIndex.orDefault(),
            raceId = coupon.raceId.orDefault(),
            isSelectedCombine = BetCalculator.isCompleteType(coupon.gameTypeEnum),
            runTimes = viewModel.tjkManager.runTimes,
            previusPageName = "TjkSharedCouponActivity",
        )
        val extras = Bundle()
        // The jalvedor screen reads this bundle from the "confirmData" extra as JSON.
        extras.putString("confirmData", data.toJson2())
        UiHelper.startActivity(JalvedorActivity::class.java, extras)
    }

    private fun onRemoveFromCouponClick(it: View) {
        // Same one-shot guard as the add-to-coupon button; applyRaceRuns sets isSelected again
        // once the race runs are applied.
        if (!it.isSelected) return
        it.isSelected = false
        viewModel.loadRuns()
    }


    fun showGoHomeDialog(){
        // The dialog has no title; navigateHome runs from its onAction.
        DialogHelper.showDialog(activity = this, title = null,message = getString(StringIds.goHomeMessage),
            action = object : DialogAction {
                override fun onAction() {
                    navigateHome()
                }
            }
        )
    }

    fun showLayoutSections(){
        binding.rowFour.visibility = View.VISIBLE
        binding.rowThree.visibility = View.VISIBLE
        binding.rowTwo.visibility = View.VISIBLE

        binding.dividerThree.visibility = View.VISIBLE
        binding.dividerTwo.visibility = View.VISIBLE
        binding.dividerOne.visibility = View.VISIBLE
    }
    override fun inflateBinding(inflater: LayoutInflater): HomeContentBindingBase {
        return HomeContentBindingBase.inflate(inflater)
    }

    // Orders runs by bet type id, highest first
    class BetTypeComparator: Comparator<RunBetDto> {
        override fun compare(o1: RunBetDto, o2: RunBetDto): Int{
            // Arguments are swapped to sort descending; compareValues ranks null below any value,
            // so runs with a null betTypeId sort last.
            return compareValues(o2.betTypeId, o1.betTypeId)
        }
    }

    fun showAddToCouponMessage(){
        // The label and a toast both report the failure; the no-match, no-bets and error paths all
        // share this.
        binding.labelOne.text = getString(StringIds.addToCouponText)
        TextViewExtensions.setDrawableStart(binding.labelOne, 0)
        UiHelper.showToast(getString(StringIds.addToCouponError))
    }

    fun bindLegs(detail: CouponDetailDto) {
        // The adapter is set when either the leg list or the combinations have items; the
        // empty-state message shows only when both are empty.
        if (
            (!detail.couponLegResponse.isNullOrEmpty() ) ||
            (detail.combinations.isNotEmpty())
        ) {
            binding.recyclerList.adapter = CouponDetailAdapter(detail, viewModel.stablemateMap)
        } else {
            binding.emptyState.showMessage(getString(StringIds.emptyCouponMessage))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setupListeners()
        observeViewModel()
        loadCouponFromIntent()
    }

    fun navigateHome(){
        val intent = Intent(applicationContext, HomeActivity::class.java)
        IgnoreIntentHandler.ignoreIntent(intent)
        // CLEAR_TASK with NEW_TASK empties the current task and starts HomeActivity as its new
        // root, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, null)
    }

    fun bindCouponInfo(detail: CouponDetailDto) {
        // isFob picks between the fixed-odds rows (labelTwelve and rowFive) and the standard rows
        // (rowSix and rowSeven).
        val isFob = detail.isFob.orDefault()

        binding.labelTwelve.visibility = if (isFob) View.VISIBLE else View.GONE
        binding.rowSix.visibility = if (isFob) View.GONE else View.VISIBLE
        binding.rowSeven.visibility = if (isFob) View.GONE else View.VISIBLE
        binding.rowFive.visibility = if (isFob) View.VISIBLE else View.GONE

        if (isFob) {
            // Fixed-odds mode: show cost, total odds, max earning and game type
            binding.labelSix.text = detail.formattedCost
            // -1.0 is the fallback given to doubleOrDefault, and the odds label shows "-" for it.
            val totalOdds = doubleOrDefault(detail.totalOdd, -1.0)
            val isStartingPriceTemp = detail.isStartingPrice.orDefault()
            binding.labelTen.text =
                when (if (isStartingPriceTemp) true else false) {
                    true -> getString(StringIds.startingPriceLabel)
                    false -> if (totalOdds == -1.0) "-" else MoneyFormat.formatTwoDecimals(totalOdds)
                }
            binding.labelSeven.text = if (detail.isStartingPrice.orDefault()) "-" else detail.formattedMaxEarning
            binding.labelEight.text = "${detail.gameTypeEnum?.value} - Sabit İhtimalli"
        } else {
            // Standard mode: show cost, multiplier, columns, game type
            binding.labelThree.text = detail.formattedCost
            binding.labelNine.text = "${detail.ticketMultiplier.orDefault()}"
            binding.labelFour.text = "${detail.columnCount.orDefault()}"
            binding.labelEight.text = detail.gameTypeEnum?.value

            // Only standard mode gives contentFrame the copy handler; the button is hidden when
            // the leg list is empty and left untouched when it is null.
            detail.couponLegResponse?.let {
                binding.contentFrame.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.contentFrame.isSelected = true
                binding.contentFrame.setOnClickListener { onRemoveFromCouponClick(it) }
            }
        }

        binding.labelFive.text = detail.formattedCreatedDate
        // raceNo goes into the leg text through a string template, and the start time comes from
        // the first leg, or is "-" when there is none.
        var leg = getString(StringIds.legFormat, "${detail.raceNo}")
        val time = detail.couponLegResponse?.getOrNull(0)?.startTime.orFallback("-")
        // Fixed-odds combined coupons show Tekli when isSingleList holds for the combinations and
        // Kombine otherwise; all others show city, leg and start time.
        binding.labelEleven.text = if (isFob == true && detail.isCombined == true) {
            val isSingular = detail.combinations.isSingleList()
            if (isSingular) "Tekli" else "Kombine"
        } else {
            getString(StringIds.raceInfoFormat, detail.hippodrome?.city, leg, time)
        }
    }
}
