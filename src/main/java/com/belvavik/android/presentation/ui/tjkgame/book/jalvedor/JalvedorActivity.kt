/*
 * Reads a coupon from the "confirmData" intent extra, copies its identifiers and costs into
 * fields, and recalculates price, bet count and play eligibility whenever the misli field, coupon
 * count field, complete-bet toggle or an adapter row changes. The view model's isMultipleAllowed
 * flag splits every step into two modes: system bets show a min–max cost range, while standard
 * bets multiply a ticket cost by the multiplier and cap the misli input at maxAmount through an
 * input filter. Playing builds a WagerRequest from these fields, and the view model's LiveData
 * results switch the screen from linearLayoutMain to the finishLayout result panel. onCreate fixes
 * the order: coupon data is bound and the first calculation runs before the dialogs are created,
 * and listeners, text watchers and observers are attached last.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.jalvedor

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.jalvedor.JalvedorAdapter
import app.jalvedor.JalvedorViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.models.tjk.JalvedorAdapterModel
import com.belvavik.android.models.tjk.fromJson2 as toJalvedorBundle
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import app.databinding.FormLayoutBinding
import dialogs.BalanceDialog
import dialogs.CouponNameDialog
import dialogs.ListPickerDialog
import app.util2.launchAfterDelay
import app.util2.foldResultWithLoading
import app.util2.getIntOrDefault
import app.util2.normalize
import app.util2.ViewExtensions.observeKeyboardVisibility
import app.util2.onSuccess
import app.util2.orDefault
import app.util2.tlSuffix
import app.util2.toHtmlSpanned
import app.util2.toIntOrDefault
import app.support2.AppConfig
import app.support2.BetCalculator
import app.support2.ErrorHandlers
import kotlinx.coroutines.launch
import app.dialog.base.DialogAction
import listeners.OnNumberSelectListener
import resources.Drawables
import resources.Strings
import app.network.DataState
import app.support.DialogHelper
import app.support.UiHelper
import app.support.formatNumber
import app.support.formatTwoDecimals
import kotlin.math.roundToLong

/**
 * TJK jalvedor screen for configuring, calculating and submitting TJK wagers.
 */
@SuppressLint("SetTextI18n")
class JalvedorActivity : JalvedorBaseActivity<FormLayoutBinding, JalvedorViewModel>(JalvedorViewModel::class.java) {
    /**
     * Identifiers copied from the jalvedor bundle in bindCouponData and sent unchanged in wager and
     * save requests.
     */
    private var gameTypeId = 0
    /**
     * Run number taken from the bundle; used in the header text, wager and save requests, and
     * defaults through orDefault when the bundle or field is null.
     */
    private var raceId = 0
    private var runNo = 0
    /**
     * Lower end of the system cost range, taken from the bundle's ticketCostMin and then from each
     * system calculation's costMin.
     */
    private var minCost = 0.0
    /**
     * Ticket cost at one misli; starts as the bundle cost and is replaced on every standard
     * calculation, then drives maxAmount and the misli picker options.
     */
    private var initialCost = 0.0
    /**
     * In system mode the maximum cost; in standard mode the ticket cost without the multiplier, so
     * a ticket cost of 20 with multiplier 3 shows 60 on screen but stores 20 here.
     */
    private var totalCost = 0.0
    /**
     * Assigned only in buildWagerRequest, so saveCoupon sends whatever the last built wager used,
     * or 0.0 if none was built.
     */
    private var wagerAmount = 0.0
    /**
     * Highest allowed misli in standard mode; stays 0 until the first standard updateCalculation
     * sets it from maxBetCount(initialCost).
     */
    private var maxAmount = 0
    /**
     * Bet count of the last calculation; in system mode this is the upper count betCountMax.
     */
    private var betCount = 0L
    /**
     * Last misli value parsed from its field; an empty or non-numeric entry becomes 1.
     */
    private var misliPoint = 1
    private var preparedCouponId: String? = null
    private var gameTypeName = ""
    /**
     * Formatted balance shown by the insufficient balance dialog; empty until a balance result
     * arrives.
     */
    private var userBalanceText = ""

    /**
     * Built on first access because createAdapter reads tjkManager.runBet and binding, which are
     * only usable after the activity is set up.
     */
    private val adapterLazy by lazy { createAdapter() }

    /**
     * Created in onCreate before observeViewModel runs, so observers that show or dismiss them
     * never touch an uninitialized property.
     */
    private lateinit var insufficientBalanceDialog: BalanceDialog
    private lateinit var tjkSaveCouponDialog: CouponNameDialog

    /**
     * Each LiveData emits Any?, and every observer casts it to the type its handler expects; a
     * value of another type fails with ClassCastException.
     */
    private fun observeViewModel() {
        with(viewModel) {
            progress.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    // The pair is rendered as first/second, for example 2/5 while the second of
                    // five wagers is processed.
                    updateProgressMessage(it as Pair<*, *>)
                },
            )

            result.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    handleWagerResult(it as DataState<*>)
                },
            )
            balance.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    handleBalanceResult(it as DataState<*>)
                },
            )

            loading.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    // Any emission on loading closes the coupon name dialog; the emitted value
                    // itself is ignored.
                    dismissSaveCouponDialog()
                },
            )
            errorLive.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    showDeleteCouponError(it as ServiceErrorModel)
                },
            )
            success.observe(
                this@JalvedorActivity,
                LiveDataObserverWrapper {
                    showSaveSuccess(it as Boolean?)
                },
            )
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            btnBack.setOnClickListener { onBackSafety() }
            ygCheck.setOnClickListener { onSelectionToggle() }
            // Dialogs are built anew on each click, so the options always reflect the current
            // initialCost and multiplier.
            tvMultipleCount.setOnClickListener { createMisliDialog().show() }
            rlImportantMatches.setOnClickListener { createMultipleDialog().show() }
            tvClearCoupon.setOnClickListener { onClearCouponClick() }

            ygSave.setOnClickListener { onSaveClick() }

            finishLayout.btnCancel.setOnClickListener { onCancelCoupon() }
            // Only hides the result panel; the coupon state and selections stay as they were.
            finishLayout.btnFinish.setOnClickListener { onAlertDismiss() }
            finishLayout.firstButton.setOnClickListener { onFinishClick() }

            imageViewSave.setOnClickListener { onSaveCouponClick() }
            redirectBulletinButton.setOnClickListener { onRedirectClick() }
        }
    }

    /**
     * Toggles the complete bet selection and recalculates the coupon.
     */
    private fun onSelectionToggle() {
        // Recalculates with the current misli field so the price follows the complete-bet choice
        // at once.
        binding.ygCheck.isSelected = !binding.ygCheck.isSelected
        updateCalculation(binding.editTextMisliPoint.getIntOrDefault())
    }

    /**
     * Plays the wager when allowed, otherwise shows the amount limits or the login screen.
     */
    private fun onSaveClick() {
        // The login check comes first, so a logged-out user never submits a wager even if ygSave
        // is marked selected.
        if (!BelvavikApp.isLoggedIn()) {
            openLoginActivity()
        } else if (binding.ygSave.isSelected) {
            showProgressDialog(true)
            viewModel.placeWager(buildWagerRequest())
        } else {
            // Both limit values are truncated by toInt, so 2.75 appears as 2 in the warning.
            val limits = viewModel.betAmountLimits
            val message =
                getString(
                    Strings.betAmountLimitWarning,
                    limits.first.toInt().toString(),
                    limits.second.toInt().toString(),
                )
            DialogHelper.showWithDefaults(this, message = message)
        }
    }

    /**
     * Clears the coupon state and leaves the screen.
     */
    private fun onCancelCoupon() {
        // Unlike the back press, this path also clears the TJK manager before leaving.
        viewModel.selectRaceBet()
        viewModel.reset()
        viewModel.tjkManager.clear()
        onBackSafety()
    }

    /**
     * Hides the result panel and shows the jalvedor again.
     */
    private fun onAlertDismiss() {
        binding.finishLayout.root.isVisible = false
        binding.linearLayoutMain.isVisible = true
    }

    /**
     * Returns to the jalvedor or opens the user's coupons, depending on the result button.
     */
    private fun onFinishClick() {
        // The branch is chosen by the button label: showWagerError sets backToJalvedor when
        // nothing was played, and both result screens set goToMyCoupons otherwise.
        if (binding.finishLayout.firstButton.text == getString(Strings.backToJalvedor)) {
            binding.finishLayout.root.isVisible = false
            binding.linearLayoutMain.isVisible = true
        } else {
            // Coupons were played, so the coupon is reset and cleared before opening the coupons
            // screen and closing this one.
            viewModel.selectRaceBet()
            viewModel.reset()
            viewModel.tjkManager.clear()
            UiHelper.startActivityWithFlags(
                MyCouponsActivity::class.java,
                bundleOf("screenType" to "At Yarışı"),
                false,
            )
            finish()
        }
    }

    /**
     * Opens the coupon name dialog for logged in users.
     */
    private fun onSaveCouponClick() {
        if (BelvavikApp.isLoggedIn()) {
            openSaveCouponDialog()
        } else {
            openLoginActivity()
        }
    }

    /**
     * Opens the bulletin for the current race, game type and run.
     */
    private fun onRedirectClick() {
        // Each value is null when no jalvedor bundle was parsed.
        UiHelper.startActivityWithFlags(
            BookActivity::class.java,
            bundleOf(
                "raceId" to viewModel.jalvedorBundle?.raceId,
                "gameTypeId" to viewModel.jalvedorBundle?.gameTypeId,
                "startRunNo" to viewModel.jalvedorBundle?.runNo,
            ),
            false,
        )
    }

    /**
     * Asks for confirmation before clearing the TJK coupon.
     */
    private fun onClearCouponClick() {
        // CouponClearCallback runs only on the positive button; the negative one just closes the
        // alert.
        DialogHelper.showAlertWithDefaults(
            activity = this@JalvedorActivity,
            message = getString(Strings.clearCouponMessage),
            positiveText = getString(Strings.clearCouponConfirm),
            negativeText = getString(Strings.clearCouponCancel),
            action = CouponClearCallback(this),
        )
    }

    /**
     * Opens the coupon name dialog and saves the coupon with the entered name.
     */
    fun openSaveCouponDialog() {
        // The dialog hands back the name the user entered, which becomes the saved coupon's name.
        tjkSaveCouponDialog.showWithCallback {
            saveCoupon(it)
        }
    }

    /**
     * Applies a selected model to the view model and adapter and refreshes the bet info text.
     */
    fun applyModelSelection(jalvedorModel: JalvedorAdapterModel) {
        // The view model is updated first so the rebuilt item list and the column selection
        // reflect the new model.
        viewModel.updateModel(jalvedorModel)
        adapter.removeItem(jalvedorModel)
        adapter.setItems(viewModel.buildJalvedorItems())
        viewModel.selectColumn(jalvedorModel.columnNo.orDefault())
        // The info text follows the mode, which the view model may re-evaluate after the model
        // update.
        binding.tvAllowedBetInfo.text =
            when {
                viewModel.isMultipleAllowed -> getString(Strings.systemBetInfo)
                else -> getString(Strings.standardBetInfo)
            }
    }

    /**
     * Updates the jalvedor list visibility and bound items.
     */
    fun refreshTicketList() {
        // When no playable row has a horse or a system selection, the empty-state panel replaces
        // the main layout and the adapter is left untouched.
        val jalvedorItems = viewModel.buildJalvedorItems()
        val selectedTickets = jalvedorItems.selectedTickets()
        if (selectedTickets.isEmpty()) {
            binding.btnBack2.root.isVisible = true
            binding.btnBack2.firstButton.setOnClickListener { onBackSafety() }
            binding.btnBack2.secondButton.setOnClickListener { onBackSafety() }
            binding.linearLayoutMain.isVisible = false
            return
        }

        // Column headers are the run times, or an empty list when no bundle was parsed.
        adapter.columnNames = viewModel.jalvedorBundle?.runTimes.orEmpty()
        adapter.setItems(jalvedorItems)
    }

    /**
     * Returns the horse selections of the playable row types.
     */
    private fun List<JalvedorAdapterModel>.selectedTickets(): List<JalvedorAdapterModel> =
        filter { model ->
            (model.type == 2 || model.type == 4 || model.type == 3) &&
                (model.horse != null || model.isSelectedSystem == true)
        }

    /**
     * Displays the TJK jalvedor info dialog.
     */
    private fun showInfoDialog() {
        DialogHelper.showWithDefaults(
            this,
            null,
            getString(Strings.jalvedorInfoMessage),
            getString(Strings.jalvedorInfoButton),
        )
    }

    /**
     * Updates estimated prices, alerts and action enabled state.
     */
    fun updateCalculation(position: Int) {
        // In system mode the multiplier is forced to 1 on each calculation, so only standard bets
        // use the coupon count.
        if (viewModel.isMultipleAllowed) {
            viewModel.multiplier = 1
        }

        with(binding) {
            // Hidden first; only the standard branch can show it again through the min and max
            // alert checks.
            layoutCouponAmountAlert.isVisible = false

            if (viewModel.isMultipleAllowed) {
                // position is the misli value; the system calculation yields cost and bet count
                // ranges.
                val calculation =
                    viewModel.getSystemCalculation(position)

                totalCost = calculation.costMax
                minCost = calculation.costMin

                val maxPrice = calculation.costMax.formatNumber().tlSuffix()
                val minPrice = calculation.costMin.formatNumber().tlSuffix()

                tvPrice.text = "$minPrice - $maxPrice"
                tvTicketCount.text = "${calculation.betCountMin} - ${calculation.betCountMax}"

                betCount = calculation.betCountMax

                // The misli value is passed as betCount, and the range bounds as approval and
                // minCost.
                val isTicketSelected =
                    viewModel.checkBetAmount(
                        isSystemBet = true,
                        approval = calculation.costMax,
                        minCost = calculation.costMin,
                        betCount = position.toDouble(),
                    )

                ygSave.isSelected = isTicketSelected
            } else {
                // Standard calculation uses the complete-bet toggle as well as the misli value.
                val calculation = viewModel.calculateJalvedor(position, ygCheck.isSelected)

                // Only the displayed price includes the multiplier; totalCost below keeps the
                // plain ticket cost.
                val couponTotal = calculation.ticketCost * viewModel.multiplier
                tvPrice.text = couponTotal.formatNumber().tlSuffix()

                betCount = calculation.betCount
                tvTicketCount.text = betCount.toString()

                val isTicketSelected =
                    viewModel.checkBetAmount(
                        isSystemBet = false,
                        approval = calculation.ticketCost,
                    )
                ygSave.isSelected = isTicketSelected

                totalCost = calculation.ticketCost
                // The min check runs before the max check, so when both conditions hold the max
                // alert text is the one shown.
                updateMinAmountAlert(calculation.ticketCost)
                updateMaxAmountAlert(calculation.ticketCost)
            }

            if (!viewModel.isMultipleAllowed) {
                // Recomputes the one-misli cost and the resulting misli cap, then reattaches the
                // filter that enforces it.
                initialCost = viewModel.calculateJalvedor(1, ygCheck.isSelected).ticketCost
                maxAmount = viewModel.tjkManager.maxBetCount(initialCost)
                editTextMisliPoint.filters = arrayOf(amountFilter)
            }

            // The save icon is usable only when the coupon is playable.
            imageViewSave.isEnabled = ygSave.isSelected
        }
    }

    /**
     * Shows the maximum amount alert for the calculated ticket cost when needed.
     */
    fun updateMaxAmountAlert(totalCost: Double) {
        // The view model returns whether the limit is exceeded and the limiting count; the count
        // is truncated for display.
        val (condition, biletSayisi) = viewModel.getStakeFlow(totalCost)
        val maxBetAmount = biletSayisi.toInt()
        with(binding) {
            if (condition) {
                tvCouponAmountAlert.text = getString(Strings.maxAmountAlert, maxBetAmount.toString())
                layoutCouponAmountAlert.isVisible = true
            }
        }
    }

    /**
     * Updates the minimum amount alert; hides it while the misli field is empty.
     */
    fun updateMinAmountAlert(totalCost: Double) {
        with(binding) {
            // An empty misli field skips the minimum check entirely.
            if (editTextMisliPoint.text.toString().isEmpty()) {
                layoutCouponAmountAlert.isVisible = false
                return
            }
            val (condition, biletSayisi) = viewModel.getWinningsFlow(totalCost)
            val minBetAmount = biletSayisi.toInt()
            if (condition) {
                tvCouponAmountAlert.text = getString(Strings.minAmountAlert, minBetAmount.toString())
                layoutCouponAmountAlert.isVisible = true
            }
        }
    }

    val adapter: JalvedorAdapter
        get() = adapterLazy

    // Caps the misli input at the maximum amount unless a system bet is being built.
    private val amountFilter: InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            val beforeText = dest.subSequence(0, dstart)
            // The filter rebuilds the text the field would hold after the edit: with "12", cursor
            // at the end and "5" typed, newValue is "125".
            val insertedText = source.subSequence(start, end)
            val afterText = dest.subSequence(dend, dest.length)

            val newValue = (beforeText.toString() + insertedText + afterText)
            // A value that is not a number or overflows Int gives null, and the edit is accepted
            // unchanged.
            val inputNumber = newValue.toIntOrNull()

            // With maxAmount 100 in standard mode, "125" is replaced by "100" and the system
            // selection flag is set.
            if ((inputNumber != null && inputNumber > maxAmount) && viewModel.isMultipleAllowed.not()) {
                binding.editTextMisliPoint.setText(maxAmount.toString())
                binding.editTextMisliPoint.setSelection(binding.editTextMisliPoint.text?.length.orDefault())
                viewModel.tjkManager.isSystemSelected = true
                // Returning an empty string drops the typed characters, since the field was
                // already overwritten.
                return@InputFilter ""
            } else {
                // null keeps the edit as typed.
                return@InputFilter null
            }
        }

    /**
     * Creates the jalvedor adapter with its info and model selection callbacks.
     */
    private fun createAdapter(): JalvedorAdapter =
        JalvedorAdapter(
            runBet = viewModel.tjkManager.runBet,
            onClickInfoFobMaxPrice = { showInfoDialog() },
            callBackClick = { jalvedorModel ->
                applyModelSelection(jalvedorModel)
                updateCalculation(binding.editTextMisliPoint.getIntOrDefault())
            },
        )

    /**
     * Picking a count sets the multiplier, and writing it into the field fires the coupon count
     * watcher, which validates it and recalculates.
     */
    fun createMultipleDialog(): ListPickerDialog {
        val multipleCountList = viewModel.getMultipleCountOptions()
        return ListPickerDialog(
            title = getString(Strings.couponCountTitle),
            list = multipleCountList,
            minValue = viewModel.multiplier,
            onSelectValueListener =
                object : OnNumberSelectListener {
                    override fun onNumberSelected(count: Int) {
                        viewModel.multiplier = count
                        binding.editTextCouponCount.setText(count.toString())
                        with(binding.editTextCouponCount) { setSelection(text?.length ?: 0) }
                    }
                },
        )
    }

    /**
     * Creates the misli picker; picking the highest option marks the system selection.
     */
    fun createMisliDialog(): ListPickerDialog {
        // Title follows the mode; options come from initialCost, so they depend on the last
        // standard calculation.
        val title =
            if (viewModel.isMultipleAllowed) {
                getString(Strings.systemMisliTitle)
            } else {
                getString(Strings.misliTitle)
            }
        val misliOptions = viewModel.getMisliOptions(initialCost)
        return ListPickerDialog(
            title = title,
            list = misliOptions,
            minValue = misliPoint,
            onSelectValueListener =
                object : OnNumberSelectListener {
                    override fun onNumberSelected(count: Int) {
                        misliPoint = count
                        // The flag is set only when the pick equals the largest option, and an
                        // empty option list leaves it false.
                        val highestOption = misliOptions.maxOrNull()
                        viewModel.tjkManager.isSystemSelected = highestOption != null && count == highestOption
                        // setText fires the misli watcher, which clears the flag again whenever
                        // the picked value differs from maxAmount.
                        binding.editTextMisliPoint.setText(count.toString())
                        with(binding.editTextMisliPoint) { setSelection(text?.length ?: 0) }
                    }
                },
        )
    }

    /**
     * Returns the coupon type value expected by the backend.
     */
    fun getCouponType(): String = if (binding.ygCheck.isSelected) BetCalculator.getCompleteBetName(gameTypeId) else gameTypeName

    /**
     * Builds the TJK wager request from current jalvedor state.
     */
    fun buildWagerRequest(): WagerRequest {
        // System bets always send one ticket with the full totalCost as the amount.
        var ticketCount = 1

        if (viewModel.isMultipleAllowed) {
            wagerAmount = totalCost
        } else {
            ticketCount = binding.editTextMisliPoint.getIntOrDefault()
            // Standard amount is misli times the current unit amount, for example 4 × 2.5 = 10.0.
            wagerAmount = ticketCount * viewModel.currentAmount
        }

        // Rounds to two decimals: 10.456 becomes 1045.6, rounds to 1046, and gives 10.46.
        val roundedTotalCost = (totalCost * 100.0).roundToLong() / 100.0
        val roundedWagerAmount = (wagerAmount * 100.0).roundToLong() / 100.0

        // Arguments are positional, so their order must match the WagerRequest constructor;
        // preparedCouponId is null when the bundle has none.
        return WagerRequest(
            raceId,
            ticketCount,
            runNo,
            roundedWagerAmount,
            getCouponType(),
            viewModel.betSelections,
            roundedTotalCost,
            preparedCouponId,
        )
    }

    /**
     * Saves the current coupon under the given name.
     */
    private fun saveCoupon(saveCouponName: String) {
        // The progress dialog is closed by the success or error observer through showSaveCoupon
        // handlers, and loading closes the name dialog.
        showProgressDialog()
        // totalCost is rounded to a whole number here, so 12.6 becomes 13.0, unlike the
        // two-decimal rounding in the wager request.
        viewModel.saveCoupon(
            SaveCouponRequest(
                runNo,
                raceId,
                wagerAmount,
                getCouponType(),
                viewModel.betSelections,
                totalCost.roundToLong().toDouble(),
                betCount,
                misliPoint.toFloat(),
                saveCouponName,
            ),
        )
    }

    override fun inflateBinding(inflater: LayoutInflater) = FormLayoutBinding.inflate(inflater)

    /**
     * Wires edit text watchers, focus clearing and multiplier interactions.
     */
    fun setupTextWatchers(): TextWatcher {
        // The local copy is captured by the listeners below.
        val binding = binding

        // The coupon count row appears only when the app config allows multiples and the bet is
        // not a system bet.
        binding.linearLayoutCouponCountArea.isVisible = AppConfig.coupon.hasMultiple && !viewModel.isMultipleAllowed

        binding.editTextCouponCount.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Gaining focus empties the field after a delay; losing focus writes back the
                    // stored value, which fires the watcher again with that value.
                    launchAfterDelay {
                        binding.editTextCouponCount.setText("")
                    }
                } else {
                    binding.editTextCouponCount.setText(viewModel.multiplier.toString())
                }
            }

        binding.editTextMisliPoint.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    launchAfterDelay {
                        binding.editTextMisliPoint.setText("")
                    }
                } else {
                    with(binding.editTextMisliPoint) {
                        setText(misliPoint.toString())
                    }
                }
            }

        // An empty or non-numeric entry counts as 1; out-of-range values are clamped and written
        // back.
        binding.editTextCouponCount.doAfterTextChanged {
            val couponCountCallback = CouponCountWatcherCallback(binding, this)
            val input = it?.trim().toString()
            viewModel.multiplier = if (input.isNotEmpty()) input.toIntOrDefault(1) else 1

            // For example "0" becomes 1 and is written back, and the resulting watcher call
            // recalculates, so only the in-range branch calculates directly.
            if (viewModel.multiplier < 1) {
                viewModel.multiplier = 1
                couponCountCallback()
            } else if (viewModel.multiplier > AppConfig.coupon.maxMultipleCount) {
                viewModel.multiplier = AppConfig.coupon.maxMultipleCount
                couponCountCallback()
            } else {
                // Recalculates with the stored misli, not the field text.
                updateCalculation(misliPoint)
            }
        }

        val textWatcher =
            binding.editTextMisliPoint.doAfterTextChanged {
                val input = it?.trim().toString()
                misliPoint = if (input.isNotEmpty()) input.toIntOrDefault(1) else 1

                // A system misli above maxSystemMisli is written back as the cap, which fires this
                // watcher again and reaches the else branch.
                if (viewModel.isMultipleAllowed && misliPoint > viewModel.tjkManager.maxSystemMisli) {
                    binding.editTextMisliPoint.setText(viewModel.tjkManager.maxSystemMisli.toString())
                    with(binding.editTextMisliPoint) { setSelection(length()) }
                } else {
                    // The manager keeps the misli as its bet count, which onCreate reads back on
                    // the next start.
                    viewModel.tjkManager.betCount = misliPoint
                    updateCalculation(misliPoint)

                    // The system selection survives only while misli equals the standard cap.
                    if (misliPoint != maxAmount) {
                        viewModel.tjkManager.isSystemSelected = false
                    }
                }
            }
        // onCreate ignores the returned watcher.
        return textWatcher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            // First access here creates the adapter.
            ticketsRecyclerView.adapter = adapter

            // Initialize Buttons
            ygSave.isSelected = false
            imageViewSave.isSelected = false
            layoutCouponAmountAlert.isVisible = false

            // Clear input focus when the keyboard is hidden
            root.observeKeyboardVisibility { visible ->
                if (!visible) {
                    editTextCouponCount.clearFocus()
                    editTextMisliPoint.clearFocus()
                }
            }

            // Coupon data must be bound before loading races and before the first calculation
            // reads costs and mode.
            bindCouponData()
            viewModel.loadRaces()

            // The standard calculation also sets maxAmount, which the clamp below relies on.
            if (!viewModel.isMultipleAllowed) {
                misliPoint = viewModel.tjkManager.betCount
                updateCalculation(misliPoint)
            }

            // With a stored bet count of 150 and maxAmount 100, misli becomes 100 and is saved
            // back to the manager.
            if (!viewModel.isMultipleAllowed && !viewModel.isSingleBetMode) {
                if (misliPoint > maxAmount) {
                    misliPoint = maxAmount
                    viewModel.tjkManager.betCount = misliPoint
                }
            }
            // Watchers are attached later, so this text change runs no recalculation.
            binding.editTextMisliPoint.setText(misliPoint.toString())

            insufficientBalanceDialog = BalanceDialog(this@JalvedorActivity)
            tjkSaveCouponDialog = CouponNameDialog(this@JalvedorActivity)

            // Back press keeps the coupon from the jalvedor but resets it from the result panel,
            // then finishes with RESULT_OK.
            onBackPressedDispatcher.addCallback {
                // Leaving from the result panel resets the coupon; from the jalvedor it is kept.
                if (finishLayout.root.isVisible) {
                    viewModel.selectRaceBet()
                    viewModel.reset()
                }
                setResult(RESULT_OK)
                finish()
            }

            // Listeners, watchers and observers are attached last, after all fields and dialogs
            // are set.
            bindClickListeners()
            setupTextWatchers()
            observeViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Errors from the balance refresh are swallowed by the handler, so the screen keeps its
        // previous balance.
        lifecycleScope.launch(
            ErrorHandlers.coroutineExceptionHandler {
                // Balance refresh errors are ignored
            },
        ) {
            viewModel.refreshBalance()
        }
        // Runs on every resume so rows changed elsewhere show up and an empty coupon shows the
        // empty state.
        refreshTicketList()
    }

    /**
     * Binds the selected TJK coupon data into the header and action controls.
     */
    private fun bindCouponData() {
        with(binding) {
            // A missing extra leaves the bundle null, and every field below falls back through
            // orDefault or normalize.
            viewModel.jalvedorBundle =
                intent.getStringExtra("confirmData")?.toJalvedorBundle()
            tvBetName.text = viewModel.jalvedorBundle?.bet
            runNo = viewModel.jalvedorBundle?.runNo.orDefault()
            val hippodromeName = viewModel.jalvedorBundle?.hippodromeName
            val runNoText = runNo.toString() + ".Koşu"
            // The header shows the time of the last run held by the TJK manager.
            val runTimeText = viewModel.tjkManager.getRuns().lastOrNull()?.time.normalize()
            val betCountText = viewModel.jalvedorBundle?.betCount
            val completeBet = viewModel.jalvedorBundle?.isSelectedCombine().orDefault()
            totalCost = viewModel.jalvedorBundle?.cost.orDefault()
            // Starts equal to the bundle cost until a standard calculation replaces it.
            initialCost = totalCost
            minCost = viewModel.jalvedorBundle?.ticketCostMin.orDefault()
            gameTypeName = viewModel.jalvedorBundle?.gameType.normalize()
            gameTypeId = viewModel.jalvedorBundle?.gameTypeId.orDefault()
            raceId = viewModel.jalvedorBundle?.raceId.orDefault()
            preparedCouponId = viewModel.jalvedorBundle?.preparedCouponId

            tvBetTitle.text = "$hippodromeName - $runNoText - $runTimeText"
            tvTicketCount.text = betCountText

            // The combine row shows when the bet allows it, or when a complete bet is already
            // selected.
            relativeLayoutCombine.isVisible = viewModel.isBetAllowed
            ygCheck.isSelected = completeBet

            if (completeBet && !viewModel.isBetAllowed) {
                relativeLayoutCombine.isVisible = true
            }

            redirectBulletinButton.isVisible = viewModel.jalvedorBundle?.isActiveEditButton().orDefault()
            imageViewSave.isVisible = viewModel.isSingleBetMode.not()
            layoutFobAlert.isVisible = viewModel.isSingleBetMode
            redirectBulletinButton.isVisible = viewModel.isSingleBetMode.not()
            linearLayoutStandartCalculate.isVisible = !viewModel.isSingleBetMode
            linearLayoutFobCalculate.isVisible =
                viewModel.isSingleBetMode

            // System mode shows the bundle's cost range and fills the misli field with maxPrice3
            // without running a calculation.
            if (viewModel.isMultipleAllowed) {
                val minCostText = minCost.formatNumber().tlSuffix()
                val totalCostText = totalCost.formatNumber().tlSuffix()

                tvPrice.text = "$minCostText-$totalCostText"

                tvAllowedBetInfo.text = getString(Strings.systemBetInfo)

                editTextMisliPoint.setText(viewModel.tjkManager.maxPrice3.toString())

                val isTicketSelected =
                    viewModel.checkBetAmount(
                        isSystemBet = true,
                        approval = totalCost,
                        minCost = minCost,
                        betCount = viewModel.tjkManager.maxPrice3.toDouble(),
                    )
                ygSave.isSelected = isTicketSelected
            } else {
                // Standard mode shows the bundle cost, then recalculates from the stored bet
                // count, which also sets maxAmount and the filter.
                tvPrice.text = totalCost.formatNumber().tlSuffix()

                tvAllowedBetInfo.text = getString(Strings.standardBetInfo)

                val isTicketSelected =
                    viewModel.checkBetAmount(
                        isSystemBet = false,
                        approval = totalCost,
                    )
                ygSave.isSelected = isTicketSelected
                editTextMisliPoint.setText(viewModel.tjkManager.betCount.toString())
                updateCalculation(editTextMisliPoint.getIntOrDefault())
            }
        }
    }

    /**
     * Shows the save coupon error with an option to delete the saved coupons.
     */
    fun showDeleteCouponError(error: ServiceErrorModel) {
        // Confirming deletes the saved coupons through SaveCouponCallback; cancelling does
        // nothing.
        hideProgressDialog()
        DialogHelper.showOnUiThread(
            this,
            null,
            error.message,
            "Kaydedilen Biletleri Sil",
            "Vazgeç",
            Drawables.iconDialog,
            SaveCouponCallback(this),
            NoOpCancelListener(),
        )
    }

    /**
     * Shows the coupon saved dialog.
     */
    private fun showSaveSuccess(success: Boolean?) {
        // The success value is not read; confirming finishes this screen and cancelling opens the
        // coupons screen.
        hideProgressDialog()
        DialogHelper.showOnUiThread(
            this,
            null,
            "Biletiniz başarıyla kaydedilmiştir.",
            "Bültene Geri Dön",
            "Biletlerime Git",
            Drawables.iconDialog,
            FinishOnConfirmCallback(this),
            OpenMyCouponsOnCancel(),
        )
    }

    /**
     * Receives wager progress details and renders current progress message.
     */
    private fun updateProgressMessage(progressData: Pair<*, *>) {
        val stringRes = getString(Strings.wagerProgress)
        setMessageProgressDialog("$stringRes ${progressData.first}/${progressData.second}")
    }

    /**
     * Handles the wager result state.
     */
    private fun handleWagerResult(dataState: DataState<*>) {
        // The progress dialog is closed before the result is folded into the success or error
        // handlers.
        hideProgressDialog()
        dataState.foldResultWithLoading(
            onSuccess = {
                showWagerSuccess(it as WagerDto?)
            },
            onError = {
                showWagerError(it as ServiceErrorModel?)
            },
        )
    }

    /**
     * Displays success state for the submitted TJK wager.
     */
    private fun showWagerSuccess(wagerData: WagerDto?) {
        with(binding) {
            linearLayoutMain.isVisible = false

            with(finishLayout) {
                root.isVisible = true
                linearLayoutLookTickets.isVisible = true

                // The played count line appears only when more than one wager was played.
                textViewPlayableTickets.isVisible = (viewModel.playedCount > 1)
                textViewPlayableTickets.text =
                    getString(Strings.playableTickets, viewModel.playedCount.toString()).toHtmlSpanned()

                textViewUnplayableTickets.isVisible = false

                imageViewWarning.isVisible = false

                textViewWarningMessage.isVisible = false

                firstIcon.setImageResource(Drawables.iconSuccess)
                subtitleText.text = getString(Strings.wagerSuccess)

                // The odd is shown only in single bet mode for a result that is not a complete
                // bet.
                textViewCurrentPlayedOdd.isVisible =
                    viewModel.isSingleBetMode && wagerData?.isCompleteBet.orDefault().not()
                // The super total odd is used only when the bundle has a super odd run and the
                // response carries a value.
                val actualOddValue =
                    if (viewModel.jalvedorBundle?.superOddRunDto != null && wagerData?.superTotalOdd != null) {
                        wagerData.superTotalOdd.orDefault()
                    } else {
                        wagerData?.actualOdd.orDefault()
                    }

                textViewCurrentPlayedOdd.text = getString(Strings.currentPlayedOdd, actualOddValue.formatTwoDecimals())

                // Overrides the earlier true, so the tickets row shows only when something was
                // played.
                val isVisible = viewModel.playedCount > 0
                linearLayoutLookTickets.isVisible = isVisible
                // This label makes onFinishClick go to the coupons screen.
                firstButton.text = getString(Strings.goToMyCoupons)
            }
        }
    }

    /**
     * Displays error state for the submitted TJK wager.
     */
    private fun showWagerError(error: ServiceErrorModel?) {
        // This error code opens the balance dialog with the last known balance and leaves the
        // jalvedor visible.
        if (error?.code == "belvavik.1100013") {
            insufficientBalanceDialog.showBalance(userBalanceText)
        } else {
            with(binding) {
                linearLayoutMain.isVisible = false

                // A failure can still be partial: some wagers played while others remain pending.
                val isSuccess = viewModel.playedCount > 0
                val isError = viewModel.pendingCount > 0

                with(finishLayout) {
                    root.isVisible = true
                    linearLayoutLookTickets.isVisible = isSuccess

                    val btnLabel =
                        if (isSuccess) {
                            getString(Strings.goToMyCoupons)
                        } else {
                            // This label makes onFinishClick return to the jalvedor instead of the
                            // coupons screen.
                            getString(Strings.backToJalvedor)
                        }
                    firstButton.text = btnLabel

                    imageViewWarning.isVisible = isSuccess
                    textViewWarningMessage.isVisible = isSuccess

                    val iconId =
                        if (isSuccess) {
                            Drawables.iconSuccess
                        } else {
                            Drawables.iconError
                        }
                    firstIcon.setImageResource(iconId)

                    val subTitleText =
                        if (isSuccess) {
                            getString(Strings.partialWagerSuccess, viewModel.playedCount.toString())
                        } else {
                            // Falls back to the generic text when the error or its message is
                            // null.
                            error?.message
                                ?: getString(Strings.genericError)
                        }
                    subtitleText.text = subTitleText

                    textViewPlayableTickets.isVisible = isSuccess
                    textViewPlayableTickets.text =
                        getString(Strings.playableTickets, viewModel.playedCount.toString())
                            .toHtmlSpanned()

                    textViewUnplayableTickets.isVisible = isError
                    textViewUnplayableTickets.text =
                        getString(Strings.unplayableTickets, viewModel.pendingCount.toString()).toHtmlSpanned()
                }
            }
        }
    }

    /**
     * Handles the user balance result.
     */
    private fun handleBalanceResult(dataState: DataState<*>) {
        // Only successful results update the balance; errors and loading states are ignored.
        dataState.onSuccess {
            updateBalance(it as BalanceDto)
        }
    }

    /**
     * Updates the balance displayed in the TJK wager header.
     */
    private fun updateBalance(balanceData: BalanceDto) {
        // The app's member balance is updated only when a member is set.
        BelvavikApp.member?.balance = balanceData
        val totalAmount = balanceData.totalAmount.orDefault()
        userBalanceText = totalAmount.formatNumber().tlSuffix()
        with(binding) {
            textViewUserBalance.text = userBalanceText
            textViewUserBalance.isVisible = true
            textViewUserBalanceText.isVisible = true
        }
    }

    /**
     * Closes the coupon name dialog.
     */
    private fun dismissSaveCouponDialog() {
        // Called on every loading emission, whether or not the dialog is showing.
        tjkSaveCouponDialog.dismiss()
    }

    /**
     * Clears the coupon selections and leaves the screen after the clear confirmation.
     */
    private class CouponClearCallback(
        private val activity: JalvedorActivity,
    ) : DialogAction {
        /**
         * Unlike onCancelCoupon, this path clears selections without calling reset.
         */
        override fun onAction() {
            with(activity) {
                viewModel.selectRaceBet()
                viewModel.tjkManager.clear()
                onBackSafety()
            }
        }
    }

    /**
     * Deletes the saved coupons when the save coupon error dialog is confirmed.
     */
    private class SaveCouponCallback(
        private val activity: JalvedorActivity,
    ) : DialogAction {
        /**
         * Deletion runs in the view model; this screen stays open.
         */
        override fun onAction() {
            activity.viewModel.deleteSavedCoupons()
        }
    }

    /**
     * Writes the corrected coupon count back into the coupon count field.
     */
    private class CouponCountWatcherCallback(
        private val binding: FormLayoutBinding,
        private val activity: JalvedorActivity,
    ) : () -> Unit {
        /**
         * Writing the clamped value fires the coupon count watcher again, which now finds it in
         * range and recalculates.
         */
        override fun invoke() {
            activity.apply {
                binding.editTextCouponCount.setText(viewModel.multiplier.toString())
                binding.editTextCouponCount.setSelection(binding.editTextCouponCount.length())
            }
        }
    }
}
