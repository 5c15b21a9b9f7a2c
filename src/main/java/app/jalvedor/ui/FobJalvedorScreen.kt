/*
 * Renders the fixed-odds slip from a FobJalvedorUiState. Every user action becomes a
 * JalvedorNavigation event, and one onEvent lambda handles them all by calling FobBetViewModel or
 * the caller's callbacks. The view model's polling is tied to the time the screen stays in
 * composition. The layout is a column of picks above a bottom amount panel. A Box draws the
 * loading or result overlay, and at most one bottom sheet, over that column. The private
 * composables below only draw and emit events; all state comes in through uiState.
 */
package app.jalvedor.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorUiState
import app.fob.model.FobUiState
import app.fob.model.ResultType
import app.support2.AppConfig
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import fob.component.StartingPriceAlertRow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import jalvedor.JalvedorNavigation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import selsanix.FobJalvedorSuperOddBottomSheet
import selsanix.ReservedCouponUserAgreement
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import unnamed.ReservedCouponTutorial

/**
 * The fixed-odds bet slip: the picks (one row each, removable), the multiplier and coupon count,
 * the coupon amount, total odd and earnings, the odd-change acceptance boxes and the play buttons
 * (at the current odds, or at the opening odd when every pick allows it), then the loading and
 * result panels and the agreement, tutorial and super-odd sheets. Its events go to the
 * activity's FobBetViewModel; leaving the screen and the other screens go through the callbacks.
 * The balance and the calculation are refreshed every 10 seconds while the screen is shown.
 */
@Composable
fun FobJalvedorScreen(
    uiState: FobJalvedorUiState,
    onCampaignClick: (Bundle) -> Unit,
    onMyBetsClick: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onShowMessage: (Double) -> Unit,
    onDeposit: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenLightingDetail: () -> Unit,
    onOpenBackClick: () -> Unit,
    viewModel: FobBetViewModel = viewModel(),
) {
    // This scope belongs to the composition, so the agreement coroutine launched with it is
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()

    // Keyed on the view model: polling starts on entry, stops on dispose, and restarts if another
    // view model instance is passed.
    DisposableEffect(viewModel) {
        viewModel.startPolling()
        onDispose { viewModel.stopPolling() }
    }

    // The single event dispatcher. The panel, rows and sheets all receive it, so new events need a
    // branch here.
    val onEvent: (JalvedorNavigation) -> Unit = { event ->
        when (event) {
            is JalvedorNavigation.OnChangeMisliValue -> viewModel.setCombineAmount(event.misli)
            is JalvedorNavigation.OnChangeCouponCountValue -> viewModel.setMultipleCount(event.count)
            is JalvedorNavigation.OnMyCouponsClick -> onMyBetsClick(event.isReservationCoupons)
            JalvedorNavigation.OnGotoCampaignClick -> {
                // The join-campaign alert is closed first, then the campaign opens with the view
                // model's campaignBundle.
                viewModel.dismissSuperOddAlertJoinCamp(false)
                onCampaignClick(viewModel.campaignBundle)
            }
            // Accepting sends the agreement version with the odds request, reloads the member (whose
            // agreement flag it updates), then plays the opening-odd coupon.
            JalvedorNavigation.OnAcceptUserAgreement -> scope.launch {
                // The agreement sheet is hidden before the member reload runs.
                viewModel.setReservedCouponUserAgreement(false)
                LoadUserInfoLambda(viewModel) { viewModel.reservedWagerClicked() }.invoke(this)
            }
            // Flips the accept-all-odd-changes box.
            JalvedorNavigation.OnAllCheckedChange -> viewModel.toggleAllChecked()
            // Flips the accept-increasing-odds box.
            JalvedorNavigation.OnIncreaseCheckedChange -> viewModel.toggleIncreasingChecked()
            JalvedorNavigation.OnOpenUserAgreement -> onOpenLightingDetail()
            is JalvedorNavigation.OnVisibleSpInfoClick -> viewModel.setSpInfo(event.isShown)
            is JalvedorNavigation.OnVisibleSuperOddInfoClick ->
                viewModel.uiState.update { it.copy(isShowSuperOddInfo = event.isShown) }
            is JalvedorNavigation.OnVisibleSuperOddAlertJoinCampClick ->
                viewModel.dismissSuperOddAlertJoinCamp(event.isShown)
            // Removing the only pick empties the slip, so the screen closes.
            is JalvedorNavigation.OnRemoveHorseClick -> {
                // Removal goes straight to the repository. filterIsInstance drops any entry that
                // is not an Int, so [3, null, 5] sends [3, 5].
                viewModel.fobRepository.removeFromJalvedor(
                    event.raceId,
                    event.gameTypeId,
                    event.runNo,
                    event.horseNoList.filterIsInstance<Int>(),
                )
                if (event.isSingle) onOpenBackClick()
            }
            is JalvedorNavigation.OnVisibleReservedCouponTutorial ->
                viewModel.uiState.update { it.copy(isShowReservedCouponTutorial = event.isShown) }
            is JalvedorNavigation.OnVisibleReservedCouponUserAgreement ->
                viewModel.setReservedCouponUserAgreement(event.isShown)
            JalvedorNavigation.OnBackClick -> onOpenBackClick()
            // Clearing and starting a new bet both empty the selections and then leave the screen.
            JalvedorNavigation.OnClearClick, JalvedorNavigation.OnMakeNewBetClick -> {
                viewModel.clearSelections()
                onOpenBackClick()
            }
            // A guest is sent to login instead of submitting.
            JalvedorNavigation.OnCouponPlayClick ->
                if (BelvavikApp.isLoggedIn()) viewModel.submitWager() else onLoginClick()
            // A member who has not accepted the opening-odds agreement is shown it first.
            JalvedorNavigation.OnReservedCouponPlayClick -> when {
                // The login check comes first, so the agreement check below runs only for a
                // logged-in member.
                !BelvavikApp.isLoggedIn() -> onLoginClick()
                // Only an explicit false shows the sheet; a null reservedAgreement falls through
                // to playing.
                BelvavikApp.member?.reservedAgreement == false -> viewModel.setReservedCouponUserAgreement(true)
                else -> viewModel.reservedWagerClicked()
            }
            JalvedorNavigation.OnOpenNotificationClick -> onOpenNotifications()
            JalvedorNavigation.OnDepositClick -> onDeposit()
            // Going back to Idle hides the result panel and shows the slip again.
            JalvedorNavigation.OnPlayAgainClick -> viewModel.setScreenType(FobUiState.Idle)
        }
    }

    // An insufficient balance is reported with the balance dialog rather than the result panel.
    val screenType = uiState.screenType
    // Re-runs whenever screenType changes.
    LaunchedEffect(screenType) {
        val insufficient = (screenType is FobUiState.Result && screenType.isAlertInsufficientBalance) ||
            (screenType is FobUiState.ReservedResult && screenType.resultType == ResultType.INSUFFICIENT_BALANCE)
        // Switching to Idle first keeps the result panel from showing the same outcome under the
        // dialog.
        if (insufficient) {
            viewModel.setScreenType(FobUiState.Idle)
            onShowMessage(uiState.balance)
        }
    }

    // The top bar's back icon sends OnBackClick; its actions come from JalvedorTopBarTitleContent.
    Scaffold(
        topBar = {
            BelvavikTopBar(
                title = uiState.gameTypeName,
                navigationIcon = { NavigationIcon(onClick = { onEvent(JalvedorNavigation.OnBackClick) }) },
                actions = { Box { with(JalvedorTopBarTitleContent(uiState)) { TopBarContent() } } },
            )
        },
        containerColor = AppColors.screenBackground,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(modifier = Modifier.fillMaxSize()) {
                val horses = uiState.horseList
                // Row events are cast to JalvedorNavigation before they reach onEvent.
                val rows = JalvedorLazyItemContent(horses, uiState) { onEvent(it as JalvedorNavigation) }
                // A pick's starting-price mark opens this note; a tap on it closes it.
                if (uiState.isShowSpInfo) {
                    StartingPriceAlertRow(Modifier.appClickable { onEvent(JalvedorNavigation.OnVisibleSpInfoClick(false)) })
                }
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // One row per pick, drawn by index from the row content built above.
                    items(horses.size) { index -> rows.ItemContent(this, index) }
                }
                // The amount panel sits below the weighted list, so it stays visible while the
                // picks scroll.
                JalvedorAmountPanel(uiState, onEvent)
            }
            // These overlays come after the Column inside the Box, so they are drawn on top of the
            // slip.
            when (screenType) {
                FobUiState.Loading, FobUiState.LoadingOnlyImage, is FobUiState.LoadingWithMultiple ->
                    JalvedorLoading(screenType, Modifier.align(Alignment.Center))
                is FobUiState.Result -> if (!screenType.isAlertInsufficientBalance) {
                    JalvedorResultPanel(
                        message = screenType.message,
                        playedOdd = screenType.currentPlayedOdd,
                        hasPlayed = screenType.successCouponCount > 0,
                        isReserved = false,
                        onEvent = onEvent,
                    )
                }
                is FobUiState.ReservedResult -> if (screenType.resultType != ResultType.INSUFFICIENT_BALANCE) {
                    // playedOdd is 0.0 here, so the panel's played-odd line stays hidden for
                    // opening-odd results.
                    JalvedorResultPanel(
                        message = screenType.emptyMessage.orEmpty(),
                        playedOdd = 0.0,
                        hasPlayed = screenType.successCount > 0,
                        isReserved = true,
                        onEvent = onEvent,
                    )
                }
                FobUiState.Idle -> Unit
            }
            // The sheets are anchored to the bottom of the Box.
            val sheetModifier = Modifier.align(Alignment.BottomCenter)
            // Only the first true branch shows: the agreement first, then the tutorial, then the
            // super-odd sheet.
            when {
                uiState.isShowReservedCouponUserAgreement -> ReservedCouponUserAgreement(
                    modifier = sheetModifier,
                    onAcceptUserAgreement = { onEvent(JalvedorNavigation.OnAcceptUserAgreement) },
                    onOpenUserAgreement = { onEvent(JalvedorNavigation.OnOpenUserAgreement) },
                    onDismiss = { onEvent(JalvedorNavigation.OnVisibleReservedCouponUserAgreement(false)) },
                )
                uiState.isShowReservedCouponTutorial -> Box(sheetModifier.background(AppColors.white)) {
                    ReservedCouponTutorial(onCloseClick = { onEvent(JalvedorNavigation.OnVisibleReservedCouponTutorial(false)) })
                }
                uiState.isShowSuperOddAlertJoinCamp || uiState.isShowSuperOddInfo -> FobJalvedorSuperOddBottomSheet(
                    modifier = sheetModifier,
                    onGotoCampaignClick = { onEvent(JalvedorNavigation.OnGotoCampaignClick) },
                    onCloseClick = {
                        onEvent(JalvedorNavigation.OnVisibleSuperOddAlertJoinCampClick(false))
                        onEvent(JalvedorNavigation.OnVisibleSuperOddInfoClick(false))
                    },
                )
            }
        }
    }
}

/**
 * The slip's bottom panel: multiplier and coupon count steppers, the amounts, the warnings, the
 * odd-change boxes and the buttons.
 */
@Composable
private fun JalvedorAmountPanel(uiState: FobJalvedorUiState, onEvent: (JalvedorNavigation) -> Unit) {
    // amountModel carries preformatted strings, so this panel shows them as they come.
    val amounts = uiState.amountModel
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white).padding(12.dp)) {
        JalvedorStepper(stringResource(R.string.misliLabel), uiState.valueMisli) {
            onEvent(JalvedorNavigation.OnChangeMisliValue(it))
        }
        // Without hasMultiple the coupon count cannot be changed here.
        if (AppConfig.coupon.hasMultiple) {
            JalvedorStepper(stringResource(R.string.couponCountTitle), uiState.valueCouponCount) {
                onEvent(JalvedorNavigation.OnChangeCouponCountValue(it))
            }
        }
        JalvedorAmountRow(stringResource(R.string.amountLabel), amounts.couponAmount)
        JalvedorAmountRow(stringResource(R.string.jalvedorTotalOddLabel), amounts.totalOdd)
        JalvedorAmountRow(stringResource(R.string.jalvedor_max_earning), amounts.maxEarning)
        // The super-odd rows appear only when totalSuperOdd is non-empty, and they add a second
        // max-earning line.
        if (amounts.totalSuperOdd.isNotEmpty()) {
            JalvedorAmountRow(stringResource(R.string.superOdd), amounts.totalSuperOdd)
            JalvedorAmountRow(stringResource(R.string.jalvedor_max_earning), amounts.superOddMaxEarning)
        }
        // A resource id of 0 means no warning. Otherwise the text reads as the message followed by
        // the value in parentheses.
        if (amounts.warningMinMaxAmountResId != 0) {
            Text(
                text = stringResource(amounts.warningMinMaxAmountResId) + " (" + amounts.warningMinMaxAmountValue + ")",
                color = AppColors.coral,
                style = CommonTextStyles.regular12dp(),
            )
        }
        // The message names the configured reservedMinAmount.
        if (uiState.isShowReservedMinAmountError) {
            Text(
                text = stringResource(R.string.reserved_coupon_tutorial_min_amount, AppConfig.fob.reservedMinAmount.toString()),
                color = AppColors.coral,
                style = CommonTextStyles.regular12dp(),
            )
        }
        // Each box only sends a toggle event; the checked state comes back through uiState.
        JalvedorCheckRow(stringResource(R.string.jalvedor_accept_all_odds), uiState.isAllOddChecked) {
            onEvent(JalvedorNavigation.OnAllCheckedChange)
        }
        JalvedorCheckRow(stringResource(R.string.jalvedor_accept_increasing_odds), uiState.isIncreaseOddChecked) {
            onEvent(JalvedorNavigation.OnIncreaseCheckedChange)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
            OutlinedButton(onClick = { onEvent(JalvedorNavigation.OnClearClick) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.clearCouponConfirm))
            }
            Button(onClick = { onEvent(JalvedorNavigation.OnCouponPlayClick) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.play))
            }
        }
        // The opening-odd play button appears only when uiState allows it.
        if (uiState.isReservedCouponPlayable) {
            Button(onClick = { onEvent(JalvedorNavigation.OnReservedCouponPlayClick) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.jalvedor_play_reserved))
            }
        }
    }
}

/** A label with a value and minus/plus steps; the view model clamps what it is given. */
@Composable
private fun JalvedorStepper(label: String, value: Int, onChange: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f), style = CommonTextStyles.regular14dp())
        // Minus is disabled at 1 or below: at 3 it sends 2, at 1 it cannot be pressed. Plus is
        // always enabled.
        OutlinedButton(onClick = { onChange(value - 1) }, enabled = value > 1) { Text("-") }
        Text(text = value.toString(), modifier = Modifier.padding(horizontal = 12.dp), style = CommonTextStyles.semibold14dp())
        OutlinedButton(onClick = { onChange(value + 1) }) { Text("+") }
    }
}

/**
 * A label on the left and its ready-made value on the right.
 */
@Composable
private fun JalvedorAmountRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(text = label, modifier = Modifier.weight(1f), style = CommonTextStyles.regular14dp())
        Text(text = value, style = CommonTextStyles.semibold14dp())
    }
}

/**
 * A check box row in which a tap on the row or on the box itself calls onToggle.
 */
@Composable
private fun JalvedorCheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().appClickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(text = label, style = CommonTextStyles.regular12dp())
    }
}

/** The progress shown while coupons are sent; several coupons show the step count. */
@Composable
private fun JalvedorLoading(state: FobUiState, modifier: Modifier) {
    // Always shows the spinner, and adds the step counter only for a multi-coupon send.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        if (state is FobUiState.LoadingWithMultiple) {
            // For example, the second of five coupons shows "2/5".
            Text(text = "${state.step}/${state.count}", style = CommonTextStyles.semibold14dp())
        }
    }
}

/**
 * The result of a play: its message, the played odd, and the ways on (the member's coupons when
 * any coupon was played, a new bet, or playing again).
 */
@Composable
private fun JalvedorResultPanel(
    message: String,
    playedOdd: Double,
    hasPlayed: Boolean,
    isReserved: Boolean,
    onEvent: (JalvedorNavigation) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.white).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, textAlign = TextAlign.Center, style = CommonTextStyles.semibold16dp())
        // The played-odd line shows only for a positive odd.
        if (playedOdd > 0.0) {
            Text(text = stringResource(R.string.currentPlayedOdd, playedOdd.toString()), style = CommonTextStyles.regular14dp())
        }
        // Any coupon played leads to the member's coupons. For example, 1 success out of 3 coupons
        // still counts. With none played, the button offers to play again.
        if (hasPlayed) {
            // isReserved tells the coupons screen which list to open.
            Button(onClick = { onEvent(JalvedorNavigation.OnMyCouponsClick(isReserved)) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.goToMyCoupons))
            }
        } else {
            Button(onClick = { onEvent(JalvedorNavigation.OnPlayAgainClick) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.play_again))
            }
        }
        // A new bet is always offered; it clears the slip and leaves the screen.
        OutlinedButton(onClick = { onEvent(JalvedorNavigation.OnMakeNewBetClick) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.make_new_bet))
        }
    }
}

/**
 * One pick of the slip: its hippodrome, run and horses with the odd (the super odd when one is
 * given), the starting-price mark that opens its explanation, and the remove button. Several picks
 * (isSelected) are set apart by a divider.
 */
@Composable
internal fun updateJalvedorSheet(
    leg: FobJalvedorHorseModel,
    isSelected: Boolean,
    onToggle: () -> Unit,
    onSelect: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white)) {
        // A tap on the row's body calls onSelect; the starting-price mark and the cross have their
        // own taps.
        Row(
            modifier = Modifier.fillMaxWidth().appClickable(onClick = onSelect).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "${leg.hippodromeName} - ${leg.runNo}. Koşu ${leg.runTime}", style = CommonTextStyles.regular12dp())
                // The runners are joined with the default separator, for example "3 Name, 5 Name".
                Text(
                    text = leg.legRunners.joinToString { "${it.horseNo} ${it.horseName}" },
                    style = CommonTextStyles.semibold14dp(),
                )
            }
            // A starting-price pick shows the mark instead of any odd.
            if (leg.isStartingPrice) {
                Text(
                    text = stringResource(R.string.startingPriceLabel),
                    modifier = Modifier.appClickable(onClick = onToggle).padding(horizontal = 8.dp),
                    style = CommonTextStyles.semibold12dp(),
                )
            } else {
                Text(
                    text = (if (leg.superOdd > 0.0) leg.superOdd else leg.odd).toString(),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = CommonTextStyles.semibold14dp(),
                )
            }
            // The cross calls onRemove.
            Text(text = "✕", modifier = Modifier.appClickable(onClick = onRemove).padding(8.dp))
        }
        if (isSelected) HorizontalDivider()
    }
}
