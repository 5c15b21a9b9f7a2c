/*
 * Shows a horse's other race entries as swipeable pages, one per entry, each with an icon, a title
 * chosen by the service type, and a sentence naming the hippodrome and date that can be tapped to
 * open that race. A dot row under the pager marks the current page. Tapping a page passes that
 * entry's date, race id and run number to onRaceSelect and then calls onDismiss. The close button
 * runs the sheet state's hide animation first and dismisses only after it finishes.
 */
package app.ui.recordinfo

import androidx.compose.foundation.background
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.race.model.UiState
import app.util2.formatTimestamp
import app.util2.orDefault
import app.compose.util.clickable
import app.compose.image.IconComposable
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import components.button.drawOutlinedButton
import com.belvavik.android.data.dto.tjk.BasicHorseDetailDto
import kotlinx.coroutines.launch

/**
 * With an empty horseDetails the pager has zero pages, the dot row stays empty, and only the close
 * button shows content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtherRacesBottomSheet(
    uiState: UiState,
    horseDetails: List<BasicHorseDetailDto>,
    onRaceSelect: (Long, Int, Int) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true makes hide go straight from expanded to hidden, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The page count is a lambda that the pager reads, so it follows horseDetails' current size
    // rather than the size at first composition.
    val pagerState = rememberPagerState { horseDetails.count() }

    val coroutineScope = rememberCoroutineScope()

    // hide() is a suspending animation, so it runs in the composition's scope, and onDismiss runs
    // in the completion handler only if the sheet really ended up hidden, so a hide cancelled
    // before finishing does not dismiss.
    fun hideAction() {
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                onDismiss()
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            val currentOtherRun = horseDetails[page]
            val currentOtherHippodromeName = currentOtherRun.hippodromeName
            // A null date gives null here, and that null goes into the sentence as text.
            val currentOtherDate = currentOtherRun.date?.formatTimestamp("dd/MM/yyyy")

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconComposable(
                    painter = painterResource(id = DrawableRes.other_races_image),
                    contentDescription = ""
                )
                // The record title is used only when serviceType equals exactly "record". Any
                // other value, null included, gets the declaration title.
                Text(
                    text = if (uiState.serviceType == "record") stringResource(id = ResourceIdsE.other_races_record_title) else stringResource(
                        id = ResourceIdsE.other_races_declaration_title
                    ),
                    modifier = Modifier.padding(top = 16.dp),
                    style = CommonTextStyles.semibold24dp()
                )

                // The hippodrome name and the date are bold, and the last phrase carries a
                // "clickable" annotation and the ice colour so it reads as a link.
                val text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("$currentOtherHippodromeName'nda ")
                    }
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("$currentOtherDate ")
                    }
                    append("tarihli koşuya kaydı var. ")
                    append("Görüntülemek için ")

                    pushStringAnnotation("clickable", "clickable")
                    withStyle(SpanStyle(color = AppColors.ice)) {
                        append("Tıklayın...")
                    }
                    pop()
                }

                // The annotation is always pushed above, so this lookup is never null and the
                // check in the tap handler always passes.
                val clickable = text.getStringAnnotations(
                    tag = "clickable",
                    start = 0,
                    end = text.length,
                ).firstOrNull()

                // Taps are caught on the whole Text, not only on the annotated phrase.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable {
                            if (clickable != null) {
                                // This path calls onDismiss right away, without waiting for the
                                // hide animation that the close button runs.
                                onRaceSelect.invoke(
                                    currentOtherRun.date.orDefault(),
                                    currentOtherRun.raceId.orDefault(),
                                    currentOtherRun.runNo.orDefault()
                                )
                                onDismiss()
                            }
                        },
                    textAlign = TextAlign.Center,
                    style = CommonTextStyles.medium14dp(),
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Dots appear only for two or more entries. With 3 entries there are 3 dots; the one
            // whose index equals currentPage is smoke and the other two are fog. The row keeps its
            // 20dp vertical padding even when it is empty.
            if (horseDetails.size > 1) {
                horseDetails.forEachIndexed { index, _ ->
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(if (pagerState.currentPage == index) AppColors.smoke else AppColors.fog)
                    )
                }
            }
        }
        // The close button goes through hideAction, so here dismissal waits for the hide animation
        // to end.
        drawOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonName = stringResource(id = ResourceIdsE.close),
            textColor = AppColors.navy,
            drawColor = AppColors.fogLight,
            elevation = 2.dp,
            onClick = ::hideAction
        )
    }
}
