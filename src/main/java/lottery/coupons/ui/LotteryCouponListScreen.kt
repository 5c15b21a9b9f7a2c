/*
 * Draws a full-screen coupon list: a row of filter tabs on top, then either a header row with a
 * scrolling list of coupons or an empty-state message, with a loading overlay on top while
 * loading. Everything it shows comes from LotteryCouponsUiState, and the screen keeps no state of
 * its own. Tab taps and coupon taps go out through onTabChange and onSelectCoupon. The caller must
 * pass back a new state with the chosen selectedTab and coupons before the screen changes.
 */
package lottery.coupons.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.ui.dialog.LoadingOverlay
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.emptystate.EmptyState
import app.compose.util.clickableWithDelay
import presentation.components.tab.SelectableTab
import com.belvavik.android.data.dto.coupons.LotteryCouponDto
import betting.CouponFilter

@Composable
fun LotteryCouponListScreen(
    modifier: Modifier = Modifier,
    uiState: LotteryCouponsUiState,
    onTabChange: (CouponFilter) -> Unit,
    onSelectCoupon: (LotteryCouponDto) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.white)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // --- Tabs ---
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One tab is drawn per entry in uiState.tabs, in list order. A tab counts as
                // selected when it equals selectedTab, so the highlight moves only when the state
                // is updated.
                uiState.tabs.forEach { tab ->
                    val isSelected = uiState.selectedTab == tab

                    SelectableTab(
                        text = tab.title,
                        isSelected = isSelected,
                        paddingValues = AppPaddings.paddingL,
                        textColorLight = Color.White,
                        textColorDark = AppColors.deepGreen,
                        colorLight = Color.White,
                        tabHeight = 33.dp,
                        sliderVisualHeight = 16.dp,
                        fontWeightLight = CommonTextStyles.bold14dp(),
                        fontWeightDark = CommonTextStyles.regular14dp(),
                        colorDark = AppColors.ash,
                        panelColorOnSelect = if (isSelected) BorderStroke(
                            0.dp, Color.Transparent
                        )
                        else BorderStroke(
                            1.dp, AppColors.fog
                        ),
                        onClick = { selectTab(onTabChange, tab) })
                }
            }

            // The table shows when there are coupons or while loading, so a first load with no
            // data shows the headers and an empty list under the overlay. The empty state appears
            // only once loading is false and the list is null or empty.
            if (!uiState.coupons?.coupons.isNullOrEmpty() || uiState.isLoading) {
                // --- Table Headers ---
                Row(
                    modifier = Modifier
                ) {
                    // The first column is 90dp wide plus 10dp padding on each side, and the other
                    // two columns split the rest equally. For example, a 360dp row leaves 250dp,
                    // which gives 125dp to each.
                    Text(
                        text = stringResource(ResourceIdsE.lotteryCouponsHeaderStart),
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .width(90.dp),
                        color = ColorPalette.paletteColor96,
                        style = CommonTextStyles.regular14dp()
                    )
                    Text(
                        text = stringResource(ResourceIdsE.lotteryCouponsHeaderMiddle),
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .weight(1f),
                        color = ColorPalette.paletteColor96,
                        textAlign = TextAlign.Start,
                        style = CommonTextStyles.regular14dp()
                    )
                    Text(
                        text = stringResource(ResourceIdsE.lotteryCouponsHeaderEnd),
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .weight(1f),
                        color = ColorPalette.paletteColor96,
                        textAlign = TextAlign.End,
                        style = CommonTextStyles.regular14dp()
                    )
                }

                HorizontalDivider(
                    modifier = Modifier,
                    thickness = 1.dp,
                    color = AppColors.fog
                )

                // --- List ---
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Items are added through the LazyListScope receiver. The list's weight gives
                    // it the height left under the tabs, headers and divider, so it scrolls inside
                    // that space.
                    addCouponItems(uiState, onSelectCoupon, this)
                }
            } else {
                EmptyState(
                    title = stringResource(ResourceIdsE.lotteryCouponsEmpty),
                    backgroundColor = AppColors.white
                )
            }
        }
        // Loading indicator is drawn over the whole content
        if (uiState.isLoading) {
            // The overlay is drawn after the Column inside the Box, so it sits over the tabs and
            // the list while loading.
            LoadingOverlay(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Only passes the tapped tab on to onTabChange and does not change selectedTab itself.
 */
private fun selectTab(onTabChange: (CouponFilter) -> Unit, tab: CouponFilter) {
    onTabChange(tab)
}

private fun addCouponItems(
    uiState: LotteryCouponsUiState,
    onSelectCoupon: (LotteryCouponDto) -> Unit,
    lazyColumn: LazyListScope
) {
    // A null list or a null coupons field becomes an empty list, which gives zero rows.
    val items = uiState.coupons?.coupons.orEmpty()
    lazyColumn.items(items) { coupon ->
        LotteryCouponListItem(modifier = Modifier.clickableWithDelay {
            onSelectCoupon(coupon)
        }, coupon = coupon)
        // A divider follows every row, the last one included.
        HorizontalDivider(
            thickness = 1.dp,
            color = AppColors.fog
        )
    }
}
