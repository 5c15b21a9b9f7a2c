/*
 * Draws a bordered card with a title and a swipeable pager that shows one page per race. Each page
 * shows the race content and three buttons that pass that page's race back to the caller. A row of
 * dots below the pager tracks the current page. The pager's page count is read from the list size,
 * so the pager and the dots agree on the number of pages.
 */
package ui.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.horse.ui.PelnoRiaButtons
import app.horse.ui.PelnoRiaContent
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.CommonTextStyles
import app.di.StringRes
import com.belvavik.android.models.tjk.HomePelnoRiaModel

/**
 * Horizontal pager of race cards with an optional page indicator.
 * Nothing is shown when [raceList] is empty.
 */
@Composable
fun PridaLorRow(
    raceList: List<HomePelnoRiaModel>,
    isIndicatorVisible: Boolean = true,
    onClickBet: (HomePelnoRiaModel) -> Unit,
    onClickProbabilities: (HomePelnoRiaModel) -> Unit,
    onClickResults: (HomePelnoRiaModel) -> Unit
) {
    // Returning before anything is emitted leaves no card, title or spacing in the layout, and the
    // pager is never created with zero pages.
    if (raceList.isEmpty()) {
        return
    }

    // The first padding sits outside the background and border and leaves a 12 dp gap above the
    // card. The last padding insets the contents 16 dp inside it.
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .background(AppColors.surface, AppPaddings.cardShape)
            .border(0.5.dp, AppColors.outline, AppPaddings.cardShape)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringRes.pridaLor),
            modifier = Modifier.padding(start = 12.dp),
            color = AppColors.fogLight,
            style = CommonTextStyles.semibold14dp()
        )

        HorizontalDivider(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 10.dp),
            color = AppColors.divider
        )

        // The remembered state keeps the current page across recompositions. The count lambda
        // reads raceList.size, so three races give pages 0 to 2.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f
        ) {
            raceList.size
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { pageIndex ->
            val raceItem = raceList[pageIndex]

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                PelnoRiaContent(race = raceItem)
                // Each callback captures raceItem for its own page, so a tap on page 1's button
                // always reports raceList[1].
                PelnoRiaButtons(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(32.dp)
                        .fillMaxWidth(),
                    race = raceItem,
                    onClickBet = { onClickBet(raceItem) },
                    onClickProbabilities = { onClickProbabilities(raceItem) },
                    onClickResults = { onClickResults(raceItem) }
                )
            }
        }

        // A single race has nothing to swipe to, so the dots stay hidden even when
        // isIndicatorVisible is true.
        if (isIndicatorVisible && raceList.count() > 1) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Here pageCount equals raceList.size. With three races and currentPage 1, the
                // middle dot is dark gray and the other two are light gray.
                repeat(pagerState.pageCount) { iteration ->
                    val color = if (pagerState.currentPage == iteration) {
                        Color.DarkGray
                    } else {
                        Color.LightGray
                    }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(6.dp)
                            .clip(AppPaddings.dotShape)
                            .background(color)
                    )
                }
            }
        }
    }
}
