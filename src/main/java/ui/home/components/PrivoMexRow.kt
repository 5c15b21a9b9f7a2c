/*
 * Renders a home-screen card of predefined coupons, plus a separate card that asks the user to log
 * in. PrivoMexRow takes one PrivoMexWrapperModel and splits it: the title row gets the see-all
 * callback, PrivoMexTabs gets the race list and selected race id, and PrivoMexContent gets the
 * coupon list. The only state held in this file is the pager position. Tab taps, coupon replays
 * and race selections go upward as callbacks, so the caller must pass a new wrapper before any
 * change shows on screen. PrivoMexLockLogin is not used by PrivoMexRow and stands alone.
 */
package ui.home.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.predefined.PrivoMexCard as couponCard
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.cardShape
import app.ui.theme.indicatorShape
import app.ui.theme.tabShape
import components.button.drawButton
import presentation.components.tab.tab
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexRace
import com.belvavik.android.models.privomex.PrivoMexWrapperModel

/**
 * Shows one coupon card per pager page, with a row of dots below it. A card's replay click sends
 * only that card's couponId upward, and a card's fob click passes its race list through unchanged.
 */
@Composable
fun PrivoMexContent(
    modifier: Modifier = Modifier,
    predefinedCoupons: List<PrivoMexCardUiModel>,
    onClickCouponReplay: (couponId: String) -> Unit,
    onClickSelectRaceFob: (List<PrivoMexRace>) -> Unit,
) {
    // The page count is given as a lambda, so it follows predefinedCoupons.size rather than a
    // value fixed at first composition.
    val pagerState = rememberPagerState { predefinedCoupons.size }

    // Jump back to the first page whenever the coupon list changes
    LaunchedEffect(predefinedCoupons) {
        // An empty list skips the scroll, so a pager with zero pages is never asked to move.
        if (predefinedCoupons.isNotEmpty()) {
            pagerState.scrollToPage(0)
        }
    }

    Column {
        // Pages are keyed by couponId, so ids must be unique within the list, because a lazy pager
        // rejects duplicate keys. Keys also tie each page to its coupon when the list is
        // reordered.
        HorizontalPager(
            pagerState,
            modifier = modifier.fillMaxWidth(),
            key = { predefinedCoupons[it].couponId },
        ) { page ->
            couponCard(
                uiModel = predefinedCoupons[page],
                onMusterekClick = { onClickCouponReplay(it.couponId) },
                onFobClick = { fobCombineRaceList -> onClickSelectRaceFob(fobCombineRaceList) },
            )
        }

        // Page indicator dots
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Draws one dot per page and darkens the dot whose index equals currentPage. For
            // example, three coupons showing page 1 give light, dark, light.
            for (i in 0 until pagerState.pageCount) {
                Box(
                    modifier = Modifier.padding(horizontal = 2.dp)
                        .size(6.dp)
                        .clip(indicatorShape)
                        .background(if (pagerState.currentPage == i) Color.DarkGray else Color.LightGray),
                )
            }
        }
    }
}

/**
 * A bordered card with a lock icon, a centred message and a login button 200dp wide. onClickLogin
 * is handed straight to the button.
 */
@Composable
fun PrivoMexLockLogin(modifier: Modifier = Modifier, onClickLogin: () -> Unit) {
    // Clipping comes first so the border and background follow cardShape. The padding comes last,
    // so the 50dp spacing sits inside the border.
    Column(
        modifier = modifier.clip(cardShape)
            .border(0.5.dp, AppColors.fog, cardShape)
            .background(AppColors.white)
            .padding(50.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null contentDescription marks the icon as decorative, since the message text below
        // carries the meaning.
        Image(
            painter = painterResource(R.drawable.icLockLogin),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )
        Text(
            text = stringResource(R.string.predefined_coupon_lock_login_message),
            modifier = Modifier.padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.semibold16dp(),
        )
        drawButton(
            modifier = Modifier.width(200.dp),
            text = stringResource(R.string.button_login),
            textStyle = CommonTextStyles.semibold16dp(),
            onClick = onClickLogin,
        )
    }
}

@Composable
fun PrivoMexRow(
    modifier: Modifier = Modifier,
    privoMexWrapper: PrivoMexWrapperModel,
    onClickSelectRace: (raceId: Int) -> Unit,
    onClickCouponReplay: (couponId: String) -> Unit,
    onClickSelectRaceFob: (List<PrivoMexRace>) -> Unit,
    onClickSeeAll: () -> Unit,
) {
    // When raceList is empty nothing is drawn at all, even if predefinedCoupons has entries.
    if (privoMexWrapper.raceList.isEmpty()) return

    // animateContentSize comes first in the chain, so the whole card animates its height, for
    // example when the coupon list for a newly selected race is longer or shorter.
    Column(
        modifier = modifier
            .animateContentSize()
            .clip(cardShape)
            .border(0.5.dp, AppColors.fog, cardShape)
            .background(AppColors.white)
    ) {
        PrivoMexTitle(
            modifier = Modifier.padding(top = 16.dp, bottom = 12.dp)
                .padding(horizontal = 12.dp),
            onSeeAll = onClickSeeAll,
        )

        // Tab highlighting comes only from privoMexWrapper.selectedRaceId. If no race in the list
        // has that id, no tab appears selected.
        PrivoMexTabs(
            modifier = Modifier.padding(bottom = 12.dp).padding(horizontal = 12.dp),
            selectedRaceId = privoMexWrapper.selectedRaceId,
            raceList = privoMexWrapper.raceList,
            onSelectRace = onClickSelectRace,
        )

        PrivoMexContent(
            modifier = Modifier.padding(bottom = 12.dp),
            predefinedCoupons = privoMexWrapper.predefinedCoupons,
            onClickCouponReplay = onClickCouponReplay,
            onClickSelectRaceFob = onClickSelectRaceFob,
        )
    }
}

/**
 * A horizontally scrolling strip with one tab per race, spaced 8dp apart. Selected and unselected
 * tabs differ in background, text style and text colour.
 */
@Composable
fun PrivoMexTabs(
    modifier: Modifier = Modifier,
    selectedRaceId: Int,
    raceList: List<PrivoMexRace>,
    onSelectRace: (raceId: Int) -> Unit,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth().background(Color.White),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A click only reports race.raceId. The highlight moves only when the caller recomposes
        // with a new selectedRaceId.
        items(raceList) { race ->
            tab(
                text = race.raceName,
                selected = race.raceId == selectedRaceId,
                shape = tabShape,
                textStyle = CommonTextStyles.tabText(),
                backgroundColor = AppColors.white,
                selectedBackgroundColor = AppColors.tabSelectedBackground,
                borderColor = AppColors.tabBorder,
                height = 30.dp,
                selectedTextStyle = CommonTextStyles.medium12dp(),
                selectedTextColor = AppColors.tabSelectedText,
                onClick = { onSelectRace(race.raceId) },
            )
        }
    }
}

/**
 * A title that takes all the spare width through weight(1f), which pushes the see-all link to the
 * end of the row.
 */
@Composable
fun PrivoMexTitle(modifier: Modifier = Modifier, onSeeAll: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.predefined_coupon_title),
            modifier = Modifier.weight(1f),
            style = CommonTextStyles.semibold14dp(),
        )

        // The text and the arrow share one click target, so tapping either one calls onSeeAll.
        Row(
            modifier = Modifier.appClickable(onClick = { onSeeAll() }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.see_all),
                style = CommonTextStyles.medium12dp(),
                color = AppColors.lightBlue,
            )

            // The arrow is tinted with the same lightBlue as the see-all text, so both read as one
            // link.
            Image(
                painter = painterResource(R.drawable.icArrowRight),
                contentDescription = "",
                modifier = Modifier.padding(start = 4.dp),
                colorFilter = ColorFilter.tint(AppColors.lightBlue),
            )
        }
    }
}
