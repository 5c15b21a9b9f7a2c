/*
 * Draws one row of a two-horse bet: a box with the joined horse numbers, the first and second
 * horse with their jockeys side by side, and an odds box. The row selects on tap only when
 * enabled, but always passes long presses through. FobOddBox compares the current odd with the
 * previous one to pick a trend. It colors its background and border from that trend and the
 * model's selection flag, and blinks an up or down arrow for a while after the odd changes. When a
 * super odd is present, the normal odd is shown struck through above it.
 */
package app.fob.dualbetting

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.FobOddBoxModel
import components.OddText
import app.util2.launchWithDelay
import app.util2.orDefault
import app.util2.second
import app.util2.toDisplayName
import app.util2.toDisplayRatio
import app.support.MoneyFormat as RatioFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.R
import theme.AppTypography
import theme.BoxNeutralColor
import theme.OddDefaultColor
import theme.OddDownBorderColor
import theme.OddDownColor
import theme.OddSelectedColor
import theme.OddUpBorderColor
import theme.OddUpColor
import theme.OldOddTextColor
import theme.PaletteColor38
import theme.SmallCornerShape
import theme.TextStyles
import theme.ThemeColors
import betting.PriceTrend as TrendDirection

/**
 * The row background follows the isSelected parameter, while the odds box reads its own selection
 * flag from oddBoxModel, so the two can differ if callers pass different values.
 */
@Composable
fun FobDualBetMultipleNumber(
    modifier: Modifier = Modifier,
    oddBoxModel: FobOddBoxModel,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClickSelect: () -> Unit,
    onLongClick: () -> Unit
) {
    val backgroundColor =
        if (isSelected) PaletteColor38 else ThemeColors.rowBackground

    Row(
        modifier = modifier
            .pointerInput(isEnabled, onClickSelect, onLongClick) {
                // Long press always fires, but a tap selects only when enabled, so a disabled row
                // can still open the long-press action. The keys restart the handler when the
                // enabled state or a callback changes.
                detectTapGestures(
                    onLongPress = { onLongClick() },
                    onTap = {
                        if (isEnabled) {
                            onClickSelect()
                        }
                    }
                )
            }
            .background(backgroundColor)
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 46 by 30 dp box holds the horse numbers joined with dashes, so a list of 3 and 7
        // shows as 3-7.
        Box(
            modifier = Modifier
                .width(46.dp)
                .height(30.dp)
                .background(BoxNeutralColor, SmallCornerShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = oddBoxModel.horseNumberList.joinToString("-"),
                color = ThemeColors.numberText,
                style = AppTypography.horseNumber
            )
        }

        // Both name columns take weight 1f, so they split equally the width left after the number
        // box, divider and odds box.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // first() throws when the list is empty, so the model must carry at least one horse
            // name and one jockey name.
            Text(
                text = oddBoxModel.nameHorseList.first().toDisplayName(),
                modifier = Modifier,
                color = ThemeColors.horseNameText,
                style = AppTypography.horseName
            )
            Text(
                text = oddBoxModel.nameJockeyList.first().toDisplayName(),
                modifier = Modifier,
                color = ThemeColors.jockeyNameText,
                style = AppTypography.jockeyName
            )
        }

        VerticalDivider(
            modifier = Modifier.height(24.dp),
            color = ThemeColors.divider
        )

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = oddBoxModel.nameHorseList.second().toDisplayName(),
                modifier = Modifier,
                color = ThemeColors.horseNameText,
                style = AppTypography.horseName
            )
            Text(
                text = oddBoxModel.nameJockeyList.second().toDisplayName(),
                modifier = Modifier,
                color = ThemeColors.jockeyNameText,
                style = AppTypography.jockeyName
            )
        }

        // The odds box keeps its fixed 52 dp width, so long names are squeezed rather than the
        // odds.
        FobOddBox(oddBoxModel = oddBoxModel)
    }
}

/**
 * Shows one odd with its trend against the previous odd, and blinks the trend arrow after a
 * change.
 */
@Composable
fun FobOddBox(
    modifier: Modifier = Modifier,
    oddBoxModel: FobOddBoxModel
) {

    val composeScopeTL = rememberCoroutineScope()
    // Holds the running blink loop, so that a new change or the scheduled stop can cancel it.
    var leftTopBlinkJob: Job? = null
    // Toggled by the blink loop; it drives the arrow alpha below.
    var leftTopIsBlink by remember { mutableStateOf(false) }

    // True when either the current or the previous odd is zero; then no trend is shown and no
    // blink starts.
    val isOldGanyanEmpty = oddBoxModel.ganyan == 0.0 || oddBoxModel.oldGanyan == 0.0

    // Keyed on both odds, so the effect reruns whenever either value changes; if the two values
    // are equal, nothing is started.
    LaunchedEffect(oddBoxModel.ganyan, oddBoxModel.oldGanyan) {
        if (isOldGanyanEmpty) {
            return@LaunchedEffect
        } else {
            if (
                oddBoxModel.ganyan != oddBoxModel.oldGanyan
            ) {
                // Cancel the loop from an earlier change before starting a new one, so two loops
                // do not flip the flag against each other.
                leftTopBlinkJob?.cancel()
                // Stop blinking after 10 seconds
                composeScopeTL.launchWithDelay(10000) {
                    leftTopBlinkJob?.cancel()
                    leftTopBlinkJob = null
                    leftTopIsBlink = false
                }
                // The loop shows the arrow for 600 ms and hides it for 400 ms, a 1000 ms cycle,
                // until the scheduled stop or a later change cancels it.
                leftTopBlinkJob = composeScopeTL.launch {
                    leftTopIsBlink = true
                    delay(600)
                    while (true) {
                        leftTopIsBlink = false
                        delay(400)
                        leftTopIsBlink = true
                        delay(600)
                    }
                }
            }
        }
    }

    // Example: ganyan 2.5 against oldGanyan 2.0 gives UP, and 1.8 against 2.0 gives DOWN; equal
    // odds or a zero on either side give NONE.
    val trendDirection: TrendDirection = when {
        isOldGanyanEmpty -> {
            TrendDirection.NONE
        }

        oddBoxModel.ganyan > oddBoxModel.oldGanyan.orDefault() -> TrendDirection.UP
        oddBoxModel.ganyan < oddBoxModel.oldGanyan.orDefault() -> TrendDirection.DOWN
        else -> TrendDirection.NONE
    }

    // Order matters: a zero odd wins over everything, and a rise shows the up color even when
    // selected. A fall shows the down color only when not selected, so a selected falling odd gets
    // OddSelectedColor.
    val odTB = when {
        oddBoxModel.ganyan == 0.0 -> BoxNeutralColor
        trendDirection == TrendDirection.UP -> OddUpColor
        !oddBoxModel.isSelected && trendDirection == TrendDirection.DOWN -> OddDownColor
        oddBoxModel.isSelected -> OddSelectedColor
        else -> OddDefaultColor
    }
    // The border uses the trend colors; with no trend it matches the background, so no separate
    // outline is visible.
    val trendColor = when (trendDirection) {
        TrendDirection.UP -> OddUpBorderColor
        TrendDirection.DOWN -> OddDownBorderColor
        else -> odTB
    }

    // Each blink toggle fades over 300 ms linearly. While the blink flag is false the alpha is 0,
    // so the arrows are hidden outside the blinking period.
    val leftTopGanyanSuperOddAlpha by
        animateFloatAsState(
            targetValue = if (leftTopIsBlink) 1f else 0f,
            animationSpec = tween(durationMillis = 300, easing = LinearEasing),
            label = ""
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .width(52.dp)
                .height(40.dp)
                .border(1.dp, trendColor, SmallCornerShape)
                .background(
                    odTB,
                    SmallCornerShape
                ),
        ) {

            // The up arrow sits at the top edge and the down arrow at the bottom; with no trend no
            // arrow is drawn.
            when (trendDirection) {
                TrendDirection.UP -> {
                    Image(
                        painter = painterResource(R.drawable.ic_odd_up),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 1.dp),
                        alpha = leftTopGanyanSuperOddAlpha
                    )
                }

                TrendDirection.DOWN -> {
                    Image(
                        painter = painterResource(R.drawable.ic_odd_down),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 1.dp),
                        alpha = leftTopGanyanSuperOddAlpha
                    )
                }

                else -> {
                }
            }

            // A zero odd shows the empty icon in place of any number.
            if (oddBoxModel.ganyan == 0.0) {
                Image(
                    painter = painterResource(R.drawable.ic_odd_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center)
                )
            } else {
                // The height grows from 18 to 26 dp when a super odd exists, to fit two stacked
                // lines.
                Box(
                    modifier = Modifier
                        .height(
                            if (oddBoxModel.superOdd > 0.0) {
                                26.dp
                            } else {
                                18.dp
                            }
                        )
                        .align(Alignment.Center)
                ) {
                    // With a super odd, the normal odd is shown in small, struck-through, old-odd
                    // colored text on top, and the super odd below it in the regular odd style.
                    if (oddBoxModel.superOdd > 0.0) {
                        OddText(
                            RatioFormatter.formattedRatio(oddBoxModel.ganyan).toDisplayRatio(),
                            Modifier.align(Alignment.TopCenter),
                            TextStyles.create(11.dp, FontWeight.ExtraBold),
                            TextAlign.Center,
                            OldOddTextColor,
                            TextDecoration.LineThrough
                        )
                        OddText(
                            RatioFormatter.formattedRatio(oddBoxModel.superOdd),
                            Modifier.align(Alignment.BottomCenter),
                            AppTypography.oddValue,
                            TextAlign.Center,
                            MaterialTheme.colorScheme.background
                        )
                    } else {
                        // Without a super odd, only the current odd is shown, centered in the 18
                        // dp box.
                        OddText(
                            RatioFormatter.formattedRatio(oddBoxModel.ganyan),
                            Modifier.align(Alignment.Center),
                            AppTypography.oddValue,
                            TextAlign.Center,
                            MaterialTheme.colorScheme.background
                        )
                    }
                }
            }
        }
    }
}
