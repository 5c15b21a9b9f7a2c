package app.ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope as InfiniteScrollListScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

/**
 * Object holding content for EditableDropdown items.
 */
object EditableDropdownItemContent {
	
	/**
	 * Renders item content for a dropdown item in the list.
	 *
	 * @param item The item to render.
	 * @param isSelected Whether this item is currently selected.
	 */
	@Composable
	fun renderItem(
		scope: InfiniteScrollListScope,
		item: String,
		isSelected: Boolean
	) {
		val backgroundColor = if (isSelected) {
			// A selected row gets the theme's primary color at 10% opacity, a light tint that
			// leaves the item text readable.
			MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
		} else {
			ColorPalette.dropdownItemBackground
		}
		
		// Background is applied before padding, so the tint fills the whole row including its 6dp
		// padding. The width is filled so the centered text sits in the middle of the row. The
		// scope is not used here.
		Text(
			text = item,
			modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(6.dp),
			textAlign = TextAlign.Center,
			style = CommonTextStyles.regular20dp()
		)
	}
}
