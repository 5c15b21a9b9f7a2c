/*
 * Draws one grid cell: it looks up the model at the index, then passes FobOddBox a value built by
 * clickableItem from 4 dp bottom padding and a click action for that model.
 */
package app.fob.dualbetting

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.FobOddBoxModel
import app.util2.clickableItem

class OddBoxItemContent(
    private val models: List<FobOddBoxModel>,
    private val onClick: (FobOddBoxModel) -> Unit,
) {

    @Composable
    fun drawItem(lazyItemScope: LazyGridItemScope, index: Int) {
        // The index comes from the grid, whose count is models.size, so it stays within the list.
        val model = models[index]
        val slipButtonPreview = clickableItem(
            modifier = Modifier.padding(bottom = 4.dp),
            onClick = remember(onClick, model) { OddBoxClickAction(onClick, model) }
        )

        FobOddBox(slipButtonPreview, model)
    }
}
