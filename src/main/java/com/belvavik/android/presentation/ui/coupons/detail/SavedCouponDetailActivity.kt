/*
 * Shows a saved coupon's details and lets the user delete it or turn it back into a bet on the
 * jalvedor screen. onCreate attaches the observers and loads by the "couponId" extra, and
 * couponState fills the labels and the list. Each resume reloads stablemates; that observer picks
 * a matching stable, writes selectedLeg and selectedRace on the view model and enables the title.
 * Tapping the title requests the race and applies the stable. raceState then keeps only the runs
 * in the half-open range [selectedLeg, selectedRace), sets the multiplier and opens the jalvedor
 * screen.
 */
package com.belvavik.android.presentation.ui.coupons.detail

import android.os.Bundle
import android.view.LayoutInflater
import app.coupon.CouponViewModel
import app.coupon.model.CouponDetailAdapter
import app.databinding.ResultsListBinding
import app.di.ResourceIdsC
import app.di.ResourceIdsE
import app.support.DialogHelper
import app.support.UiHelper.openWithBackStack
import app.support.UiHelper.showError
import app.support2.BetCalculator
import betting.BetType
import app.dialog.base.DialogAction
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.toJson2
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import dagger.hilt.android.AndroidEntryPoint
import dialogs.MessageDialog
import app.util2.containsItem
import app.util2.doubleOrDefault
import app.util2.firstItem
import app.util2.formatTimestamp
import app.util2.intOrDefault
import app.util2.stringOrDefault
import java.util.Comparator

@AndroidEntryPoint
class SavedCouponDetailActivity :
    Hilt_SavedCouponDetailActivity<ResultsListBinding, CouponViewModel>(CouponViewModel::class.java) {
    override fun inflateBinding(inflater: LayoutInflater) = ResultsListBinding.inflate(inflater)

    /**
     * Assigned only when couponState emits non-null data; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coupon: CouponDetailDto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        // A missing extra leaves couponId null, so nothing is loaded and the delete action
        // receives stringOrDefault()'s fallback.
        val couponId = intent.getStringExtra("couponId")?.also(viewModel::loadRunners)

        binding.iconImage.setOnClickListener { onDeleteClicked(couponId.stringOrDefault()) }

        binding.closeButton.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so stablemates and the bet option title stay current after
        // returning from the jalvedor.
        viewModel.loadStablematesFromCoupon()
    }

    private fun observeViewModel() {
        // When the state carries no data, the empty-filter message is shown instead of details.
        viewModel.couponState.observe(this) { state ->
            state.data?.let { data ->
                coupon = data
                bindCouponDetails(data)
                // The adapter is rebuilt on each emission and gets the view model's stablemates
                // map as it is at that moment.
                binding.resultsList.adapter = CouponDetailAdapter(data, viewModel.stablematesByRun)
            } ?: binding.emptyStateView.showMessage(getString(ResourceIdsE.empty_filter_message))
        }

        viewModel.saveSuccessState.observe(this) {
            // A successful save closes the screen.
            finish()
        }

        viewModel.errorState.observe(this) { error ->
            showError(error)
        }

        viewModel.stablematesState.observe(this) { items ->
            val jalvedorManager = viewModel.tjkManager
            // Game types are pushed to the manager before matching, and a missing raceId falls
            // back to intOrDefault()'s value.
            jalvedorManager.setGameTypes(viewModel.couponDetail?.raceId.intOrDefault(), items.orEmpty())

            val coupon = viewModel.couponDetail
            // Kept as a var because a matched stable's type may replace it below.
            var decimalType = BetCalculator.toggleDecimalVariant(coupon?.gameTypeEnum, coupon?.legCount.intOrDefault())
            var matchedStable: RunBetDto? = null
            if (viewModel.isRaceTypeMatched) {
                val typeCode = decimalType?.type.intOrDefault()
                val firstLeg = coupon?.raceNo.intOrDefault()
                val variantCount = BetCalculator.getLegCount(decimalType)

                // Only ganyan type codes are considered, sorted by bet type id from highest to
                // lowest by RunBetTypeComparator.
                val candidates = items
                    ?.filter { BetCalculator.getGanyanTypeCodes().contains(it.betTypeId) }
                    ?.sortedWith(RunBetTypeComparator())
                    .orEmpty()

                // Highest bet type first; take the first one whose runs contain its aligned start leg
                for (stable in candidates) {
                    // Stables whose bet type id is above the coupon's type code are skipped.
                    if (stable.betTypeId.intOrDefault() <= typeCode) {
                        val stableType = BetType.findByType(stable.betTypeId.intOrDefault())
                        val stableVariantCount = BetCalculator.getLegCount(stableType)
                        // Aligns the stable to the end of the coupon's legs, e.g. 6 coupon legs, 4
                        // stable legs and first leg 3 give 6 - 4 + 3 = 5.
                        val startNumber = variantCount - stableVariantCount + firstLeg

                        if (stable.runNo.containsItem(startNumber)) {
                            matchedStable = stable
                            viewModel.selectedLeg = startNumber
                            // An exclusive upper bound, so the example gives legs 5..8 (5 + 4 =
                            // 9).
                            viewModel.selectedRace = startNumber + stableVariantCount
                            // The matched stable's type replaces the coupon's decimal type so the
                            // title label and later jalvedor reflect the bet that will actually be
                            // placed.
                            decimalType = stableType
                            break
                        }
                    }
                }
            } else {
                // Without a race-type match, the first stable is taken whose runs include the
                // coupon's race number and whose type equals the decimal type.
                matchedStable = items?.firstOrNull { stable ->
                    stable.runNo.containsItem(coupon?.raceNo) && stable.betTypeId == decimalType?.type
                }
                viewModel.selectedLeg = coupon?.raceNo.intOrDefault()
                // With no match, raceCount falls back to intOrDefault()'s value, and the range
                // only covers legs when that value is positive.
                viewModel.selectedRace = viewModel.selectedLeg + matchedStable?.raceCount.intOrDefault()
            }

            matchedStable?.let { stable ->
                binding.run {
                    // The selected flag serves as a one-shot guard, and raceState sets it again.
                    titleText.isEnabled = true
                    titleText.text = getString(BetCalculator.getBetTypeLabelRes(decimalType))
                    titleText.isSelected = true
                    titleText.setOnClickListener {
                        // Ignores repeat taps until raceState has handled the pending request.
                        if (!it.isSelected) return@setOnClickListener

                        it.isSelected = false
                        // Race load must be requested before updateRunBet so raceState fires with
                        // the stable already applied for openJalvedor.
                        viewModel.loadRaceFromCoupon()
                        viewModel.updateRunBet(stable)
                    }
                }
            } ?: binding.run {
                // No matching stable leaves the title disabled with a no-option message.
                titleText.text = getString(ResourceIdsE.no_bet_option)
                titleText.isEnabled = false
            }
        }

        viewModel.raceState.observe(this) { race ->
            val runs = race?.runs?.filter { it.no.intOrDefault() in viewModel.selectedLeg until viewModel.selectedRace }
            viewModel.submitLegs(runs)

            viewModel.couponDetail?.let { coupon ->
                binding.titleText.isSelected = true
                // Ticket multiplier selection happens before openJalvedor, which reads the
                // manager's current state.
                viewModel.selectLeg(coupon.ticketMultiplier.intOrDefault())
                openJalvedor(coupon)
            }
        }

        viewModel.raceDoneState.observe(this) {
            showAllHorsesFinished()
        }
    }

    /**
     * A null coupon leaves the labels unchanged.
     */
    fun bindCouponDetails(coupon: CouponDetailDto?) {
        coupon?.apply {
            binding.run {
                thirdLabel.text = formattedCreatedDate
                fourthLabel.text = gameTypeEnum?.value

                val legCount = getString(ResourceIdsE.race_leg, raceNo.toString())

                // Start time comes from the first leg and shows "-" when there is no leg or no
                // time.
                val time = couponLegResponse?.getOrNull(0)?.startTime.stringOrDefault("-")
                sixthLabel.text = getString(ResourceIdsE.race_leg_time, hippodrome?.city, legCount, time)

                secondLabel.text = formattedCost
                firstLabel.text = ticketCombinations.toString()
                fifthLabel.text = ticketMultiplier.toString()
            }
        }
    }

    /**
     * Builds a JalvedorBundle from the coupon together with the view model's selected leg and race
     * type, and from the manager's run times, which is why raceState selects the multiplier first.
     */
    fun openJalvedor(coupon: CouponDetailDto) {
        val jalvedorManager = viewModel.tjkManager
        val startNumber = jalvedorManager.runBet?.runNo?.firstItem().intOrDefault()
        val selectedType = viewModel.selectedRaceType
        val hippodrome = coupon.hippodrome?.name.stringOrDefault()
        val race = getString(ResourceIdsE.race_leg, viewModel.selectedLeg.toString())
        val time = coupon.runDate?.formatTimestamp("HH:mm").stringOrDefault()
        val real = selectedType?.value.stringOrDefault()
        val betType = BetCalculator.isVirgulluType(selectedType)
        val variants = coupon.columnCount.toString()
        val cost = coupon.cost?.toDouble().doubleOrDefault()
        val raceCode = selectedType?.name.stringOrDefault()
        val type = selectedType?.type.intOrDefault()
        // The leg chosen during stable matching becomes runNo, not the coupon's own race number.
        val legCount = viewModel.selectedLeg.intOrDefault()
        val id = coupon.raceId.intOrDefault()
        val completeType = BetCalculator.isCompleteType(coupon.gameTypeEnum)
        val timestamp = jalvedorManager.runTimes
        val gamePlayType = JalvedorGamePlayType.Musterek

        val bet = JalvedorBundle(
            hippodromeName = hippodrome,
            gamePlayType = gamePlayType,
            run = race,
            time = time,
            bet = real,
            isComma = betType,
            betCount = variants,
            cost = cost,
            gameType = raceCode,
            gameTypeId = type,
            runNo = legCount,
            raceId = id,
            isSelectedCombine = completeType,
            preparedCouponId = null,
            runTimes = timestamp,
            previusPageName = "TjkSavedCouponDetailActivity",
        )

        // The whole bundle travels as one JSON string, so both screens must agree on its fields.
        val args = Bundle().apply {
            // The jalvedor screen reads this bundle as JSON under the "confirmData" key; the key
            // must match on both sides.
            putString("confirmData", bet.toJson2())
        }

        openWithBackStack(JalvedorActivity::class.java, args)
    }

    /**
     * Confirms with a message dialog, and its action calls loadCoupon with the given id.
     */
    fun onDeleteClicked(couponId: String) {
        val dialog = MessageDialog(this)
            .setTitle(getString(ResourceIdsE.coupons_title))
            .setMessage(getString(ResourceIdsE.title_delete_coupon))
            .setPositiveButton(getString(ResourceIdsE.cancel_message))
            .setIcon(ResourceIdsC.ic_cancel)
            .setAction(object : DialogAction {
                override fun onAction() {
                    viewModel.loadCoupon(couponId)
                }
            })
        DialogHelper.showExisting(this, dialog)
    }

    fun showAllHorsesFinished() {
        // The dialog goes to the app's current activity, which may differ from this one, and is
        // skipped when that is null.
        BelvavikApp.currentActivity?.let { activity ->
            DialogHelper.showDialog(activity, null, getString(ResourceIdsE.all_horses_finished_message))
        }
    }

    // Orders bets by bet type id, highest first
    class RunBetTypeComparator : Comparator<RunBetDto> {
        /**
         * Swapping the arguments gives descending order, and compareValues puts nulls last in this
         * order, e.g. ids 3, 7, null sort as 7, 3, null.
         */
        override fun compare(lhs: RunBetDto, rhs: RunBetDto) = compareValues(rhs.betTypeId, lhs.betTypeId)
    }
}
