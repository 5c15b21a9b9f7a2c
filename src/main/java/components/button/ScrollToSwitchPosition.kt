/*
 * Scrolls the switch row to the label end when checked, else to the caption end.
 */
package components.button

import androidx.compose.foundation.lazy.LazyListState
import app.compose.util.scrollToIndex

internal suspend fun LazyListState.ScrollToSwitchPosition(checked:Boolean){
    scrollToIndex(index = if(checked)0 else 2)
}
