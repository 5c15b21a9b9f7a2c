package app.ui.dropdown

import androidx.compose.foundation.layout.BoxScope as InfiniteScrollListScope
import androidx.compose.runtime.Composable

/**
 * Object holding singleton instances of composables for EditableDropdown.
 */
object EditableDropdownSingletons {
	/**
	 * Held as a single object-level value so every caller passes the same lambda instance to the
	 * list.
	 */
	val content: @Composable (InfiniteScrollListScope.(String, Boolean) -> Unit) = { item, selected ->
		EditableDropdownItemContent.renderItem(this, item, selected)
	}
}
