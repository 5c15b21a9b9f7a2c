/*
 * Lays out one row of a two-column grid of game cards. The first game sits in the left half, and
 * the second, if given, takes the rest of the row. Both buttons on a card call back with that
 * game's type string.
 */
package dbox.landing.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.dbox.DboxGameUiModel

@Composable
fun DboxListRow(
    modifier: Modifier = Modifier,
    game1: DboxGameUiModel,
    game2: DboxGameUiModel? = null,
    onClickTry: (String) -> Unit,
    onClickPlay: (String) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // Half the row width, and its 5dp end padding plus the second card's 5dp start padding
        // gives a 10dp gap between the cards.
        DboxCardItem(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(end = 5.dp),
            imageUrl = game1.imageBigUrl,
            jackpot = game1.jackpot,
            onClickTry = { onClickTry(game1.type) },
            onClickPlay = { onClickPlay(game1.type) },
        )
        // With no second game the right half stays empty, so a lone card keeps the same width as
        // paired ones.
        game2?.let {
            // fillMaxWidth here fills only the width left after the first card, which is the other
            // half.
            DboxCardItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp),
                imageUrl = it.imageBigUrl,
                jackpot = it.jackpot,
                onClickTry = { onClickTry(it.type) },
                onClickPlay = { onClickPlay(it.type) },
            )
        }
    }
}
