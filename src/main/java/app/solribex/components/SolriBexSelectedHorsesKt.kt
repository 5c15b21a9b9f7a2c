/*
 * Shows a single row with a title and the horse selections joined by slashes. The selected flag
 * switches both the background and the text colors between two palettes.
 */
package app.solribex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun SolriBexSelectedHorses(modifier: Modifier = Modifier, selected : Boolean = true, horses : List<Any> = listOf<Any>() )
{
	// SpaceAround places equal space around each of the two texts, so the title and the values
	// split the row instead of sitting against one edge.
	Row(modifier = modifier.fillMaxWidth().height(36.dp)
		.background(if (selected) AppColors.deepGreen else ColorPalette.paletteColor32)
		.padding(horizontal = 10.dp), horizontalArrangement = Arrangement.SpaceAround,
		verticalAlignment = Alignment.CenterVertically)
	{

		val title = stringResource(ResourceIdsE.six_calc_selected_horses_title)
		Text(title, color = if (selected) ColorPalette.paletteColor9 else ColorPalette.paletteColor11, 
			style = CommonTextStyles.regular14dp())
		// "-1" entries are shown as a dash
		val horsesStr = horses.joinToString(" / ").replace("-1", " - ")
		Text(horsesStr, color = if (selected) ColorPalette.paletteColor9 else ColorPalette.paletteColor11,
			style = CommonTextStyles.semibold14dp())
	}
}
