/*
 * Shows the detail view of an opening-odds coupon along with its cancel flow.
 * OpeningOddCouponDetailScreen reads OpeningOddCouponDetailUiState and shows either the cancel
 * result, the coupon content or nothing, and puts a loading overlay on top. User actions are
 * passed back to CouponViewModel. OpeningOddCouponDetailContent stacks the date, an info block, a
 * list of runner rows filled by buildCouponItems, an optional error message and the bottom
 * actions. While isShowCancelConfirm is true, a confirmation bottom sheet is shown. Confirming it
 * first hides the sheet, then clears the flag, then calls checkCoupon.
 */
@file:JvmName("OpeningOddCouponDetailScreenKt")

package app.coupon2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import kotlinx.coroutines.launch
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import app.coupon.detail.CouponDetailBottomInfo
import app.coupon.detail.CouponDetailBottomOpeningOdds
import app.coupon.detail.CouponDetailDateTime
import app.coupon.detail.CouponDetailHorseItem
import app.coupon.detail.CouponDetailOpeningOddInfo
import app.coupon.detail.OpeningCouponDetailCancelContent
import app.compose.util.onLifecycleEvent
import app.di.ResourceIdsE
import betting.CouponStatus
import app.filter.bottomsheet.BelvavikPopupContentBody
import app.filter.bottomsheet.PopupType
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import app.ui.dialog.BelvavikLoading
import app.ui.theme.AppColors
import app.ui.theme.BelvavikTheme
import app.ui.theme.SystemBarColors
import app.util2.firstItemOrNull
import app.util2.orDefault
import app.util2.orFalse
import app.util2.orZero
import app.util2.toNonNullString

/**
 * Lays out the coupon body as a full-size white column. Dividers separate the date row, the
 * opening-odd info and the runner list.
 */
@Composable
fun OpeningOddCouponDetailContent(
    modifier: Modifier = Modifier,
    coupon: CouponDetailDto,
    onReplay: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().background(AppColors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CouponDetailDateTime(
            date = coupon.createdDate.orDefault(),
            title = stringResource(ResourceIdsE.couponDateLabel)
        )
        HorizontalDivider(color = AppColors.fog)
        CouponDetailOpeningOddInfo()
        HorizontalDivider(color = AppColors.fog)
        // weight(1f) gives the list all height left over after the fixed parts, so the error
        // message and the bottom actions stay below it and are not pushed off screen.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // buildCouponItems is not composable. It only adds items to this LazyListScope
            // receiver.
            buildCouponItems(coupon, this)
        }
        // The error message block appears only when openingCouponErrorMessage is non-empty after
        // toNonNullString.
        if (coupon.openingCouponErrorMessage.toNonNullString().isNotEmpty()) {
            CouponDetailBottomInfo(message = coupon.openingCouponErrorMessage.toNonNullString())
        }

        // The whole coupon dto is passed as couponStatus, and replay and cancel are forwarded
        // unchanged.
        CouponDetailBottomOpeningOdds(
            couponStatus = coupon,
            onReplay = onReplay,
            onCancel = onCancel
        )
    }
}

/**
 * Picks the rows by isCombined. A combined coupon with 3 combinations gives 3 rows. A non-combined
 * coupon always gives exactly one row, even when it has several legs or none.
 */
fun buildCouponItems(
    dto: CouponDetailDto,
    lazyListScope: LazyListScope
) {
    if (dto.isCombined.orFalse()) {
        val combinations = dto.combinations
        lazyListScope.items(combinations) { combination ->
            val runner = combination.couponRunnerResponse?.firstItemOrNull()
            // Each combination row shows only the first runner of that combination. Missing fields
            // fall back through toNonNullString and orZero. The icon appears only when the coupon
            // status equals CouponStatus.CREATED.type.
            CouponDetailHorseItem(
                hippodrome = combination.hippodrome?.name.toNonNullString(),
                raceNumber = combination.runNo.orZero(),
                startRunTime = combination.startTime.toNonNullString(),
                uniformUrl = runner?.uniformUrl.toNonNullString(),
                horseName = runner?.name.toNonNullString(),
                horseNumber = runner?.no.orZero(),
                jockeyName = runner?.jockey.toNonNullString(),
                showIcon = dto.status == CouponStatus.CREATED.type
            )
        }
    } else {
        // Only the first leg and that leg's first runner are read. If either is missing, the row
        // is still added with fallback values.
        val couponLeg = dto.couponLegResponse?.firstItemOrNull()
        val runner = couponLeg?.couponRunnerResponse?.firstItemOrNull()
        lazyListScope.item {
            // Unlike the combined branch, the hippodrome here comes from the coupon itself, while
            // race number and start time come from the leg.
            CouponDetailHorseItem(
                hippodrome = dto.hippodrome?.name.toNonNullString(),
                raceNumber = couponLeg?.no.orZero(),
                startRunTime = couponLeg?.startTime.toNonNullString(),
                uniformUrl = runner?.uniformUrl.toNonNullString(),
                horseName = runner?.name.toNonNullString(),
                horseNumber = runner?.no.orZero(),
                jockeyName = runner?.jockey.toNonNullString(),
                showIcon = dto.status == CouponStatus.CREATED.type
            )
        }
    }
}

/**
 * Hosts the screen for a CouponViewModel. The content shown is chosen from uiState, and the
 * navigation lambdas are supplied by the caller.
 */
@Composable
fun OpeningOddCouponDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: CouponViewModel,
    uiState: OpeningOddCouponDetailUiState,
    onOpenFobBook: () -> Unit,
    onOpenFobJalvedor: () -> Unit,
    onReturnTickets: () -> Unit,
    onBackClick: () -> Unit
) {
    // skipPartiallyExpanded makes the cancel sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope runs the sheet hide animations started from the popup buttons.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, this collector starts once per composition entry and lives as long as the
    // screen; every emission on eventFlow opens the jalvedor, whatever its value.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            onOpenFobJalvedor()
        }
    }
    onLifecycleEvent(onResume = {})
    SystemBarColors()
    BelvavikTheme {
        // The top bar is forest only when the coupon status string is exactly "WON", and deepGreen
        // in all other cases, including a null coupon.
        val topBarColor = if (uiState.coupon?.status == "WON") AppColors.forest else AppColors.deepGreen
        Scaffold(
            modifier = modifier,
            topBar = {
                BelvavikTopBar(
                    pageTitle = stringResource(ResourceIdsE.openingOddCouponDetailTitle),
                    topBarColor = topBarColor,
                    navigationIcon = { NavigationIcon(onClick = { onBackClick() }) }
                )
            }
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopCenter) {
                // Once isSuccessCancelCoupon is non-null, the cancel result replaces the coupon
                // content. A value of true shows the option to open the fob book.
                if (uiState.isSuccessCancelCoupon != null) {
                    OpeningCouponDetailCancelContent(
                        showFobBook = uiState.isSuccessCancelCoupon.orFalse(),
                        onBackCouponDetail = { viewModel.clearError() },
                        onOpenFobBook = { onOpenFobBook() },
                        onReturnTickets = { onReturnTickets() },
                        onReplay = { viewModel.loadCouponBets() }
                    )
                } else if (uiState.coupon != null) {
                    // coupon!! is reached only after the null check in this branch. Cancel asks
                    // the view model for the confirmation with setResultVisible(true).
                    OpeningOddCouponDetailContent(
                        coupon = uiState.coupon!!,
                        onReplay = { viewModel.loadCouponBets() },
                        onCancel = { viewModel.setResultVisible(true) }
                    )
                }
                // Loading is drawn last inside the Box, so it covers whichever content is shown.
                if (uiState.isLoading) {
                    BelvavikLoading(modifier = Modifier.fillMaxSize())
                }
            }
        }
        // The sheet sits outside the Scaffold and is shown only while isShowCancelConfirm is true.
        // Dismissing it by gesture calls setResultVisible(false).
        if (uiState.isShowCancelConfirm) {
            ModalBottomSheet(
                onDismissRequest = { viewModel.setResultVisible(false) },
                modifier = modifier,
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // Changes the system bar colors while the sheet is on screen.
                SystemBarColors(true)
                val annotatedText = buildAnnotatedString {
                    append(stringResource(ResourceIdsE.cancelCouponDialogDescription))
                }
                BelvavikPopupContentBody(
                    type = PopupType.ALERT,
                    body = stringResource(ResourceIdsE.cancelCouponDialogTitle),
                    description = annotatedText,
                    negativeText = stringResource(ResourceIdsE.cancelCouponDialogDismiss),
                    onDismiss = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion runs after the hide animation ends or is
                            // cancelled. The isVisible check clears the flag only when the sheet
                            // really closed.
                            if (!sheetState.isVisible) {
                                viewModel.setResultVisible(false)
                            }
                        }
                    },
                    positiveText = stringResource(ResourceIdsE.cancelCouponDialogConfirm),
                    onPositive = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                viewModel.setResultVisible(false)
                                // checkCoupon runs only from the confirm button and only after the
                                // sheet has hidden and the flag has been cleared.
                                viewModel.checkCoupon()
                            }
                        }
                    }
                )
            }
        }
    }
}
