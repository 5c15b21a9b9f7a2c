/*
 * Shows a carousel of banner images at a fixed aspect ratio, or a static placeholder image with
 * greyed dots when the list is empty. The width/height pair sets the aspect ratio for both the
 * placeholder and the pager. One pager state, sized to the list, drives both the horizontal pager
 * and the row of page dots. An effect keyed on drag state starts and cancels a looping auto-scroll
 * job that is kept in remembered state. Each page loads its image asynchronously and reports taps
 * with the banner and its page index.
 */
package banner.slider

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickableWithDelay
import app.ui.theme.AppShapes
import coil.compose.AsyncImage
import com.belvavik.android.data.dto.content.BannerDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GenericBanner(
    modifier: Modifier = Modifier,
    widthHeight: Pair<Int, Int>,
    bannerList: List<BannerDto>,
    indicator: Int? = null,
    showDots: Boolean = true,
    swipeEnabled: Boolean = true,
    autoScrollDelay: Long = 5000L,
    shape: Shape = AppShapes.bannerShape,
    onBannerClick: (BannerDto, Int?) -> Unit = { _, _ -> },
) {
    // A zero or negative dimension renders nothing, which also keeps the division below from
    // dividing by zero or giving a negative ratio.
    if (widthHeight.first <= 0 || widthHeight.second <= 0) {
        return
    }
    // Width divided by height; for example 16 by 9 gives about 1.78, so the image is about 1.78
    // times as wide as it is tall.
    val aspectRatio = widthHeight.first.toFloat() / widthHeight.second
    if (bannerList.isEmpty()) {
        // With no banners and no placeholder resource, the composable emits nothing at all.
        if (indicator != null) {
            Column(
                modifier = modifier.fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(aspectRatio)
                        .clip(shape),
                    contentScale = ContentScale.Crop,
                )
                if (showDots) {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Three dimmed dots stand in for page indicators; their count does not
                        // depend on any list size.
                        repeat(3) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 2.dp)
                                    .size(6.dp)
                                    .clip(shape)
                                    .background(
                                        color = Color.LightGray.copy(alpha = 0.5f)
                                    )
                            )
                        }
                    }
                }
            }
        }
        // Returning here means the pager state and auto-scroll setup below are never created for
        // an empty list.
        return
    }
    // The page count is read from this lambda, so it follows the current list size.
    val pagerState = rememberPagerState {
        bannerList.size
    }
    // True while the user is dragging the pager; it is one of the keys that restart the
    // auto-scroll effect.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    val coroutineScope = rememberCoroutineScope()
    // Keeps the running auto-scroll coroutine across recompositions so that a later run of the
    // effect can cancel it.
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }

    // A single banner or a delay of zero or less turns auto-scroll off entirely.
    if (autoScrollDelay > 0 && bannerList.size > 1) {
        // Auto-scroll is paused while the user drags the pager and restarted afterwards.
        LaunchedEffect(isDragged, bannerList.size) {
            if (isDragged) {
                autoScrollJob.value?.cancel()
            } else {
                // The job is launched in the composition's scope rather than the effect's, so it
                // survives the effect restarting. When bannerList.size changes while not
                // dragging, the previous job is cancelled here before a new one is assigned.
                autoScrollJob.value?.cancel()
                autoScrollJob.value = coroutineScope.launch {
                    while (true) {
                        delay(autoScrollDelay)
                        val currentPage = pagerState.currentPage
                        // Moves one page forward and wraps at the end: with three banners, page 0
                        // goes to 1, 1 goes to 2, and 2 goes back to 0.
                        val nextPage = if (currentPage < pagerState.pageCount - 1) {
                            currentPage + 1
                        } else {
                            0
                        }
                        // Suspends until the animation finishes, so the next delay is counted from
                        // the end of the scroll.
                        pagerState.animateScrollToPage(nextPage)
                    }
                }
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // When swipeEnabled is false, the user cannot swipe, so pages change only through
        // auto-scroll.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .clip(shape),
            userScrollEnabled = swipeEnabled,
            key = { index -> index }
        ) { page ->
            val banner = bannerList[page]
            // If a placeholder resource is given, it is shown while the remote image loads.
            AsyncImage(
                model = bannerList[page].bannerUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickableWithDelay {
                        // The page index is passed as the callback's second argument; that
                        // parameter is declared nullable, but this call always supplies a value.
                        onBannerClick(banner, page)
                    },
                placeholder = indicator?.let { painterResource(it) },
                contentScale = ContentScale.Crop,
            )
        }

        // Dots appear only when there is more than one banner, which is the same list-size
        // condition used for auto-scroll.
        if (showDots && bannerList.size > 1) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // One dot is drawn per page; the dot whose index equals the pager's current page
                // is dark grey and the rest are light grey.
                repeat(pagerState.pageCount) { index ->
                    val color = if (pagerState.currentPage == index) {
                        Color.DarkGray
                    } else {
                        Color.LightGray
                    }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(6.dp)
                            .clip(AppShapes.indicatorShape)
                            .background(
                                color = color
                            )
                    )
                }
            }
        }
    }
}
