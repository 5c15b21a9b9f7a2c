/*
 * Shows a titled grid of games and reports which one the user taps. OtherGameSelectContent lays
 * out one GameItem per entry of gameList in a fixed-column grid. It marks an item as selected when
 * its type equals selectedGameType, and gives each item a callback that hands its model back
 * through onClick. GameItem only draws the bordered row of thumbnail and name and keeps no state.
 */
package dbox

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvavik.android.models.dbox.DboxGameUiModel
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.AppPaddings.paddingS
import app.ui.theme.AppPaddings.paddingXs
import app.di.R
import app.compose.util.clickable

@Composable
fun OtherGameSelectContent(
    modifier: Modifier = Modifier,
    selectedGameType: String,
    columns: Int,
    verticalPadding: Dp,
    gameList: List<DboxGameUiModel>,
    onClick: (DboxGameUiModel) -> Unit
) {

    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.games_list),
            color = AppColors.steel,
            style = CommonTextStyles.semibold24dp(),
        )

        // columns must be above zero, since GridCells.Fixed rejects a count of zero or less; for
        // example, 7 games in 3 columns fill rows of 3, 3 and 1.
        LazyVerticalGrid(

            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .padding(vertical = verticalPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(gameList) { model ->
                val isSelected = selectedGameType == model.type

                // Keyed on onClick and model so the same lambda is reused across recompositions
                // until either changes, keeping GameItem's onClick argument stable.
                val modelClick = remember(onClick, model) {
                    {
                        onClick(model)
                    }
                }
                GameItem(
                    model = model,
                    selected = isSelected,
                    onClick = modelClick,
                )
            }
        }
    }
}


@Composable
private fun GameItem(
    modifier: Modifier = Modifier,
    model: DboxGameUiModel,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The border comes before the 5 dp padding, so the outline wraps the padding and the click
    // area sits inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = if (selected) {
                    AppColors.navyDeep
                } else {
                    AppColors.fog
                },
                shape = paddingS,
            )
            .padding(5.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {

        AsyncImage(
            model = model.imageSmallUrl,
            contentDescription = null,
            modifier = Modifier
                .size(52.dp)
                .clip(paddingXs),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the name all width left after the 52 dp image.
        Text(
            model.name,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            style = CommonTextStyles.semibold12dp(),
            color = AppColors.navy,
        )
    }
}
