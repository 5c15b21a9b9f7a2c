/*
 * Grid content lambda that adds one lazy item per model, all drawn by one shared
 * OddBoxItemContent. Key and span are null, and ItemKeyLookup over NullKeyFunction gives every
 * item a null content type.
 */
package app.fob.dualbetting

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.belvavik.android.models.fob.FobOddBoxModel

class OddBoxGridContent(
    private val models: List<FobOddBoxModel>,
    private val onClick: (FobOddBoxModel) -> Unit,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        buildGrid(lazyVerticalGrid)
    }

    fun buildGrid(lazyVerticalGrid: LazyGridScope) {
        val itemContent = OddBoxItemContent(models, onClick)
        lazyVerticalGrid.items(
            models.size,
            null,
            null,
            ItemKeyLookup(NullKeyFunction, models)
        ) { index ->
            itemContent.drawItem(this, index)
        }
    }
}
