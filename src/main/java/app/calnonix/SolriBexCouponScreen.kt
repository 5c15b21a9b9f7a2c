/*
 * Draws a horse-race coupon screen in Jetpack Compose from one state object. couponScreen puts the
 * content inside the theme and a Scaffold with a top bar and a bottom summary. couponContent
 * stacks a header above a lazy list, and populateCouponList adds one sticky leg label for each
 * run, followed by that run's horses. A selection travels upward only, through onSelectHorse, and
 * the screen redraws from whatever state the caller passes back. While isLoading is true, neither
 * the body nor the bottom bar is drawn.
 */
package app.calnonix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIds
import app.model.BetType
import app.solribex.components.SolriBexBottom
import app.solribex.components.SolriBexLegItem
import app.solribex.components.horseItem
import app.calnonix.CalnoNixState as ActionCallback
import app.ui.components.AppTopBar
import topbar.NavigationIcon
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.ui.theme.ConfigureSystemBars

@Composable
fun couponContent(
    modifier: Modifier = Modifier,
    state: ActionCallback,
    onSelectHorse: (Int, Int) -> Unit,
) {
    Column(modifier = modifier) {
        // The header keeps an 8dp gap below it, and the list takes the space that remains in the
        // column.
        couponHeader(
            modifier = Modifier.padding(bottom = 8.dp),
            state = state,
        )
        couponList(
            state = state,
            onSelectHorse = onSelectHorse,
        )
    }
}

@Composable
fun couponHeader(
    modifier: Modifier = Modifier,
    state: ActionCallback,
) {
    Column(modifier = modifier) {
        // Full-width banner that shows state.date as it is, with no formatting.
        Text(
            text = state.date,
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.paletteColor34)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            color = AppColors.deepGreen,
            style = CommonTextStyles.semibold12dp(),
        )
        // The title always shows BetType.ALTILI_GANYAN's value, whatever the state holds.
        Text(
            text = BetType.ALTILI_GANYAN.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 8.dp),
            color = AppColors.deepGreen,
            style = CommonTextStyles.semibold16dp(),
        )
        // Joins the hippodrome, the race number and the start time with " - ". Only the race
        // number passes through the headerInfoFormat string resource; the other two parts are
        // shown as they come.
        Text(
            text = state.hippodrome + " - " + stringResource(ResourceIds.headerInfoFormat, state.raceNo) + " - " + state.startTime,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 4.dp),
            color = AppColors.deepGreen,
            style = CommonTextStyles.regular14dp(),
        )
    }
}

@Composable
fun couponList(
    modifier: Modifier = Modifier,
    state: ActionCallback,
    onSelectHorse: (Int, Int) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        populateCouponList(
            state = state,
            onSelectHorse = onSelectHorse,
        )
    }
}

/**
 * stickyHeader is an experimental foundation API, so this opt-in is needed to call it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.populateCouponList(
    state: ActionCallback,
    onSelectHorse: (Int, Int) -> Unit,
) {
    // Runs appear in list order. Each leg label stays pinned at the top while that run's horses
    // scroll beneath it.
    state.runs.forEach { run ->
        stickyHeader {
            // positionIndex counts from zero and the label counts from one, so positionIndex 0
            // shows leg 1.
            SolriBexLegItem(index = run.positionIndex + 1)
        }
        val horseItems = run.horseList
        // Items are built by count with no keys, so each row is matched to its horse by position
        // only. The row's select action passes run.positionIndex and the horse's horseNo, not the
        // horse's index in horseList. The row also takes isWinner as its favorite flag,
        // stablemateNo as its rank and totalAgfPercent as its odds, and a horse that is not
        // running is drawn disabled.
        items(horseItems.size) { index ->
            horseItems[index].let { horse ->
                horseItem(
                    horseName = horse.horseName,
                    horseNo = horse.horseNo,
                    uniformUrl = horse.uniformUrl,
                    agfNo = horse.agfNo,
                    agfRate = horse.agfPercent,
                    odds = horse.totalAgfPercent,
                    isSelected = horse.isSelected,
                    isFavorite = horse.isWinner,
                    onSelect = {
                        onSelectHorse(run.positionIndex, horse.horseNo)
                    },
                    rank = horse.stablemateNo,
                    isDisabled = !horse.isRunning,
                )
                // A 1dp divider follows every horse, including the last horse of each run.
                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = ColorPalette.paletteColor58,
                )
            }
        }
    }
}

@Composable
fun couponScreen(
    modifier: Modifier = Modifier,
    uiState: ActionCallback,
    onSelectHorse: (raceIndex: Int, horseIndex: Int) -> Unit,
    onBack: () -> Unit = {},
) {
    // System bars are set up before the theme is applied.
    ConfigureSystemBars()
    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                AppTopBar(
                    title = stringResource(ResourceIds.couponScreenTitle),
                    navigationIcon = { NavigationIcon(onClick = onBack) }
                )
            },
            bottomBar = {
                if (uiState.isLoading.not()) {
                    // The white box with navigation-bar padding keeps the summary above the system
                    // navigation bar.
                    Box(
                        modifier = Modifier
                            .background(AppColors.white)
                            .navigationBarsPadding(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The summary gets selectedHorseNos as its legs and payoutText as its
                        // title.
                        SolriBexBottom(
                            legs = uiState.selectedHorseNos,
                            title = uiState.payoutText,
                        )
                    }
                }
            }
        ) { innerPadding ->
            if (!uiState.isLoading) {
                // innerPadding from the Scaffold keeps the list clear of the top bar and the
                // bottom summary.
                couponContent(
                    modifier = Modifier.padding(innerPadding),
                    state = uiState,
                    onSelectHorse = onSelectHorse,
                )
            }
        }
    }
}
