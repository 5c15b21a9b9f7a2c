/*
 * Draws a pill-shaped two-option toggle driven by one Boolean, selected, which is true when the
 * waiting tab is active. The second tab always gets the inverse flag, so exactly one tab is
 * highlighted at a time. Taps go out through onSelectTab as true for the waiting tab and false for
 * the other. CouponListTabItem only paints the colors and centred label of one tab, and weight
 * splits the row's width evenly between the two.
 */
package app.coupons.openingodd

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.clickableWithDelay
import app.ui.theme.AppColors

/**
 * A 100.dp corner radius, shared by the row and both tabs, gives rounded pill ends at the 48.dp
 * height the screen sets.
 */
private val tabWidthModifier = RoundedCornerShape(100.dp)

@Composable
fun CouponListTabItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
) {
    // Fill and border use the same shape, so the colour stays inside the outline. A selected tab
    // gets a butter fill and a sunny border; an unselected one gets white and fog.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = if (selected) AppColors.butter else AppColors.white,
                shape = tabWidthModifier,
            )
            .border(
                width = 1.5.dp,
                color = if (selected) AppColors.sunny else AppColors.fog,
                shape = tabWidthModifier,
            ),
    ) {
        Text(
            text = text,
            modifier = Modifier.Companion.align(Alignment.Center),
            color = if (selected) AppColors.navy else AppColors.ash,
        )
    }
}

@Composable
fun OpeningOddCouponListTab(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onSelectTab: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppColors.white, shape = tabWidthModifier)
            .border(width = 1.dp, color = AppColors.fog, shape = tabWidthModifier)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tab only reports a change when it is not already the selected one
        CouponListTabItem(
            modifier = Modifier
                .weight(1F)
                .clickableWithDelay {
                    // Example: with selected = false, a tap sends onSelectTab(true). With selected
                    // = true, the tap does nothing.
                    if (!selected) {
                        onSelectTab(true)
                    }
                },
            text = stringResource(id = R.string.opening_odd_tab_waiting),
            selected = selected,
        )

        VerticalDivider(
            modifier = Modifier.padding(horizontal = 12.dp),
            thickness = 1.dp,
            color = AppColors.fog,
        )

        // This tab is painted with !selected, so the two tabs never look selected together.
        CouponListTabItem(
            modifier = Modifier
                .weight(1F)
                .clickableWithDelay {
                    // The check is reversed here: a tap sends false only while the waiting tab is
                    // active.
                    if (selected) {
                        onSelectTab(false)
                    }
                },
            text = stringResource(id = R.string.opening_odd_tab_not_waiting),
            selected = !selected,
        )
    }
}
