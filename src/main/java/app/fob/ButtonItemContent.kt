/*
 * Shows the empty-state block as a lazy list item, using the theme background color and a 90 dp
 * top gap. Its message and button texts come from ResourceIdsE, and its button sends
 * FobEvent.OnBack through onAction. The item keeps no state of its own.
 */
package app.fob

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.emptystate.BelvavikEmptyState

class ButtonItemContent(
    private val onAction: (FobEvent) -> Unit
) {
    @Composable
    fun renderButton(item: LazyItemScope) {
        val color = MaterialTheme.colorScheme.background
        val modifier = Modifier.padding(top = 90.dp)
        val text = stringResource(ResourceIdsE.emptyStateMessage)
        // Rebuilt only when the onAction instance changes, so BelvavikEmptyState keeps the same
        // click lambda across recompositions.
        val onClick = remember(onAction) {
            { dispatchDefault(onAction) }
        }
        BelvavikEmptyState(
            modifier = modifier,
            string = text,
            buttonTextRes = ResourceIdsE.emptyStateActionText,
            color = color,
            onClick = onClick
        )
    }

    private fun dispatchDefault(onAction: (FobEvent) -> Unit) {
        onAction(FobEvent.OnBack)
    }
}
