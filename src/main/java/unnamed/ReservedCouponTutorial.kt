/*
 * Shows a swipeable reserved-coupon tutorial made of a tinted icon and title header, a divider, a
 * horizontal pager of tutorial images, indicator dots and a close button. The pages list sets both
 * the pager's page count and the number of dots, so adding a drawable to it adds a page and its
 * dot together. The pager state is the only state here, and the dots read it so they recompose as
 * the user swipes. Dismissal is left entirely to the caller through onCloseClick.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.R
import app.support2.AppConfig
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.paletteColor60
import components.button.drawButton

@Composable
fun ReservedCouponTutorial(
    onCloseClick: () -> Unit,
) {
    // The list order defines page order, and index 0 is the page that gets the minimum-amount
    // caption below.
    val pages = listOf(
        painterResource(R.drawable.reserved_coupon_tutorial_page_1),
        painterResource(R.drawable.reserved_coupon_tutorial_page_2),
    )
    // The page-count lambda reads pages.size, here 2, so the pager offers pages 0 and 1;
    // rememberPagerState keeps the current page across recompositions.
    val pagerState = rememberPagerState { pages.size }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.navmenu),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(20.dp),
                colorFilter = ColorFilter.tint(AppColors.deepGreen)
            )
            Text(
                text = stringResource(R.string.reserved_coupon_tutorial_title),
                style = CommonTextStyles.semibold18dp(),
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 1.dp,
            color = paletteColor60,
        )
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) { page ->
            Column {
                // Indexing pages[page] stays in range because the pager only requests indices
                // below the count given to rememberPagerState.
                Image(
                    painter = pages[page],
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                // Only the first page shows the minimum-amount caption, filled from
                // AppConfig.fob.reservedMinAmount as a string; later pages show the image
                // alone.
                if (page == 0) {
                    Text(
                        text = stringResource(
                            R.string.reserved_coupon_tutorial_min_amount,
                            AppConfig.fob.reservedMinAmount.toString()
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppColors.black,
                        style = CommonTextStyles.semibold16dp(),
                    )
                }
            }
        }
        // Page indicator dots
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            for (iterationIndex in pages.indices) {
                // Reading pagerState.currentPage makes this row recompose when the page changes;
                // on page 1 of 2, the first dot gets paletteColor22 and the second gets
                // paletteColor24.
                val color =
                    if (pagerState.currentPage == iterationIndex) AppColors.paletteColor24 else AppColors.paletteColor22
                // Padding comes before clip and background, so each 12 dp box draws an 8 dp circle
                // with 2 dp of empty space on every side, which spaces the dots apart.
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
        // The button does not touch the pager state; it only forwards the click to onCloseClick.
        drawButton(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
            text = stringResource(R.string.close),
            style = CommonTextStyles.semibold18dp(),
            height = 52.dp,
            onClick = onCloseClick,
        )
    }
}
