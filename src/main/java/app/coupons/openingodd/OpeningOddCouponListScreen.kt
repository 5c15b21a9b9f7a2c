/*
 * Draws the opening-odd coupon screen from one OpeningOddCouponsUiState and passes user actions up
 * through two callbacks, keeping no state of its own. The tab row reports tab changes. When there
 * are coupons, a header and a lazy list show them. When there are none, an empty-state message
 * appears only after loading has finished. While loading, an indicator is stacked over the whole
 * column inside the Box.
 */
package app.coupons.openingodd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.clickableWithDelay
import app.emptystate.EmptyState
import app.ui.dialog.LoadingIndicator
import app.ui.theme.AppColors
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto

@Composable
fun OpeningOddCouponListScreen(
    modifier: Modifier = Modifier,
    uiState: OpeningOddCouponsUiState,
    onTabChange: (Boolean) -> Unit,
    onSelectCoupon: (OpeningOddCouponListDto) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppColors.white),
    ) {
        Column {
            OpeningOddCouponListTab(
                modifier = Modifier
                    .padding(12.dp)
                    .height(48.dp),
                selected = uiState.isTabWaiting,
                onSelectTab = { onTabChange(it) },
            )

            // Coupons show even while isLoading is true, so on a reload the current list stays
            // visible under the indicator.
            if (uiState.couponList.isNotEmpty()) {
                OpeningOddCouponListHeader()

                // weight(1F) makes the list take only the height left below the tab row and
                // header, so it scrolls inside that space.
                LazyColumn(
                    modifier = Modifier.weight(1F),
                ) {
                    couponListContent(uiState, onSelectCoupon)
                }
            } else if (!uiState.isLoading) {
                EmptyState(
                    modifier = Modifier.weight(1F),
                    text = stringResource(id = R.string.opening_odd_empty_coupon_list),
                    color = AppColors.white,
                )
            }
        }

        // Drawn over the content while loading
        if (uiState.isLoading) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

private fun LazyListScope.couponListContent(
    uiState: OpeningOddCouponsUiState,
    onSelectCoupon: (OpeningOddCouponListDto) -> Unit,
) {
    // Each row hands its own DTO to onSelectCoupon when clicked. A divider follows every item,
    // including the last.
    items(items = uiState.couponList) { coupon ->
        OpeningOddCouponListItem(
            modifier = Modifier.clickableWithDelay { onSelectCoupon(coupon) },
            coupon = coupon,
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = AppColors.fogLight,
        )
    }
}
