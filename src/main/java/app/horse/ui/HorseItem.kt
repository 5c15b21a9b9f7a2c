/*
 * Draws one horse row of the fixed-odds list, plus a thin wrapper around the advanced-information
 * view. horseItem derives a background colour and a FobOddBoxModel from the Horse. It then lays
 * out a fixed 60dp row of number, text column and odd box, and opens the advanced block below that
 * row when horse.isVisibleAdvanced is set. Last, it veils the whole box when the horse does not
 * run. It holds no state of its own: every tap goes to the caller's lambdas, and the row redraws
 * from whatever Horse it is given.
 */
package app.horse.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.fob.dualbetting.FobList6GanyanAgf
import app.fob.dualbetting.FobListAdvancedInformations
import app.fob.dualbetting.FobListHorseAndJokey
import app.fob.dualbetting.FobListWeightAgeAndOthers
import app.fob.dualbetting.FobOddBox
import theme.PaletteColor38
import app.ui.theme.CommonTextStyles
import collapsible.BelvavikAnimatedVisibility
import com.belvavik.android.models.fob.Horse
import com.belvavik.android.models.fob.FobOddBoxModel

/**
 * One horse of a single-horse (Ganyan) fixed-odds list: number, name and jockey, weight and age,
 * AGF, and the horse's odd box at the end; the advanced information opens below it. A horse that
 * does not run is dimmed. The name opens the horse's detail when needsHorseLink. At the starting price no fixed odd is offered, so the box shows none.
 */
@Composable
fun horseItem(
    modifier: Modifier = Modifier,
    horse: Horse,
    isRunning: Boolean = horse.isRunning,
    isRunStartingPriceBetting: Boolean = false,
    needsHorseLink: Boolean = true,
    onClick: () -> Unit = {},
    onClickHorseName: () -> Unit = onClick,
    onClickHorseNumber: () -> Unit = {},
) {
    // The highlight follows horse.isSelected alone; no selection state is kept here.
    val backgroundColor =
        if (horse.isSelected) PaletteColor38 else MaterialTheme.colorScheme.surface
    // The odd box takes lists, and here each list holds only this horse's entry. A missing
    // beforeGanyan becomes 0.0.
    val oddBoxModel = FobOddBoxModel(
        nameHorseList = listOf(horse.name),
        nameJockeyList = listOf(horse.jokey),
        horseNumberList = listOf(horse.no),
        ganyan = if (isRunStartingPriceBetting) 0.0 else horse.ganyan,
        isSelected = horse.isSelected,
        liabilityAmount = horse.liabilityAmount,
        superOdd = horse.superOdd,
        oldGanyan = horse.beforeGanyan ?: 0.0,
        liabilityAmountExtra = horse.liabilityAmountExtra,
    )
    // The outer Box is at least 60dp high and grows with the advanced block. Its whole area calls
    // onClick, and it is the parent that the not-running veil matches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(backgroundColor)
            .clickable(onClick = onClick)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp)) {
            // The row stays exactly 60dp high, so the three lines of the middle column must fit
            // inside it.
            Row(
                modifier = Modifier.height(60.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The number opens the horse's gallop video, the name its detail.
                Text(
                    text = horse.no.toString(),
                    modifier = Modifier.width(28.dp).clickable(onClick = onClickHorseNumber),
                    textAlign = TextAlign.Center,
                    style = CommonTextStyles.bold16dp()
                )
                // weight(1f) gives this column all the width left after the 28dp number and the
                // odd box. SpaceBetween pins the first line to the top and the last line to the
                // bottom.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight().padding(start = 4.dp, end = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Without needsHorseLink the name is plain text. onClickHorseName defaults to
                    // onClick, so by default a tap on the name acts like a tap on the row.
                    FobListHorseAndJokey(
                        modifier = if (needsHorseLink) Modifier.clickable(onClick = onClickHorseName) else Modifier,
                        horse = horse,
                        isNameOnly = true
                    )
                    FobListWeightAgeAndOthers(horse = horse)
                    FobList6GanyanAgf(horse = horse)
                }
                // The odd box comes last in the Row, at the right end after the weighted column.
                FobOddBox(oddBoxModel = oddBoxModel)
            }
            // This sits inside the Column, so expanding it makes the box taller instead of
            // overlapping the row.
            BelvavikAnimatedVisibility(visible = horse.isVisibleAdvanced) {
                // The advanced content gets the same number callback as the row's number, and this
                // animated-visibility scope as its receiver.
                AnimatedHorseContent(horse, onClickHorseNumber).content(this)
            }
        }
        // This is drawn after the Column, so the half-white layer lies on top. isRunning defaults
        // to horse.isRunning, but a caller may pass another value.
        if (!isRunning) {
            // matchParentSize covers the expanded advanced block as well as the 60dp row.
            Box(modifier = Modifier.matchParentSize().background(Color.White.copy(alpha = 0.5f)))
        }
    }
}

/** The horse's advanced information (pedigree, last races, gallop video) under the list row. */
@Composable
fun fobListAdvancedInformationsEntry(
    modifier: Modifier = Modifier,
    horse: Horse,
    onAdvancedInformations: () -> Unit,
) = FobListAdvancedInformations(modifier = modifier, horse = horse, onClick = onAdvancedInformations)
