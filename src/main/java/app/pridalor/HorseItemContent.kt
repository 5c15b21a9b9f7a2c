/*
 * Builds the content lambda for each row of a lazy horse list. Each row looks up list[index],
 * renders horseItem with three remembered click actions, then draws a divider under it.
 */
package app.pridalor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.horse.ui.horseItem
import com.belvavik.android.models.fob.Horse

/**
 * The index must lie within list, since list[index] throws otherwise, so the item count given to
 * the lazy list must come from this same list.
 */
fun horseItemContent(
    list: List<Horse>,
    onHorseClick: (Int) -> Unit,
    onNumberClick: (Int) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val horse = list[index]
    horseItem(
        horse = horse,
        needsHorseLink = true,
        onClick = remember(onHorseClick, horse) {
            // Each remember is keyed on the callback and the horse, so recomposition reuses an
            // action until either one changes. Row and name clicks both report horse.id, while the
            // number click reports horse.no.
            HorseIdClickAction(
                horse = horse,
                onSelected = onHorseClick
            )
        },
        onClickHorseName = remember(onHorseClick, horse) {
            HorseIdSelectAction(
                horse = horse,
                onSelected = onHorseClick
            )
        },
        onClickHorseNumber = remember(onNumberClick, horse) {
            HorseNumberClickAction(
                horse = horse,
                onSelected = onNumberClick
            )
        }
    )

    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = 0.dp)
            .padding(end = 4.dp)
    )
}
