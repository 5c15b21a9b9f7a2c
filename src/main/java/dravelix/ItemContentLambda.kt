/*
 * Wraps a composable so it can serve as a list item body, ignoring the item scope.
 */
package dravelix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ItemContentLambda(
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun drawItem(@Suppress("UNUSED_PARAMETER") item: LazyItemScope) {
        content()
    }
}
