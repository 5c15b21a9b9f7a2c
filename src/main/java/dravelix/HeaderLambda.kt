/*
 * Draws the list header, which shows when the data was last updated under a localized title.
 */
package dravelix

import agfcomponents.LastUpdateText
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.agf.DraveLixUiState
import app.di.ResourceIds

private class HeaderLambda(
    private val uiState: DraveLixUiState,
) {
    @Composable
    fun drawHeader(@Suppress("UNUSED_PARAMETER") item: LazyItemScope) {
        // The time comes from the uiState captured when this object was built, and the item scope
        // is ignored.
        LastUpdateText(
            modifier = Modifier.padding(8.dp),
            time = uiState.lastUpdateTime,
            text = stringResource(ResourceIds.lastUpdateTitle),
        )
    }
}
