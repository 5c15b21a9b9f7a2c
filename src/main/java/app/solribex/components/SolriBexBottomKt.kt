/*
 * Renders the bottom summary of a leg selection: a row of per-leg counts, then either a notice
 * that legs are still missing or a completion heading with a result box. Completion is worked out
 * from the legs list alone and passed to SolriBexSelectedHorses, which switches its colors on it.
 * Once complete, an empty title shows a fixed empty-result message, and any other title is shown
 * in bold with an extra info panel below it.
 */
package app.solribex.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.info.drawInfoPanelBox
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
fun SolriBexBottom(modifier : Modifier = Modifier, legs : List<Number> = listOf(), title : String = "")
{
	// true when every leg has at least one selection
	val checkAll = legs.all { it.toInt() > 0 }

	Column(modifier = modifier.background(AppColors.white), horizontalAlignment = Alignment.CenterHorizontally)
	{
		SolriBexSelectedHorses(selected = checkAll, horses = legs)
		// Because all returns true on an empty list, an empty legs list counts as complete and
		// takes the else branch. Values are truncated by toInt, so 0.5 counts as zero: legs [2,
		// 0.5, 3] gives checkAll false and shows the missing-legs panel.
		if (!checkAll)
		{
			drawInfoPanelBox(Modifier.padding(10.dp), stringResource(ResourceIdsE.six_calc_missing_legs_info), ColorPalette.paletteColor155,
				MaterialTheme.colorScheme.onBackground, iconRes = DrawableRes.info_panel_icon)
		}
		else
		{
			Text(stringResource(ResourceIdsE.six_calc_complete_title), modifier = Modifier.padding(10.dp), color = AppColors.deepGreen,
				style = CommonTextStyles.semibold16dp())
			if (title.isEmpty())
			{
				// Padding before border insets the box 10dp from the sides, and padding after
				// border puts 10dp of space inside it above and below the text.
				Text(stringResource(ResourceIdsE.six_calc_empty_result), modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)
					.border(1.dp, AppColors.deepGreen, shape = AppPaddings.paddingXs).padding(vertical = 10.dp),
					color = AppColors.deepGreen,
					textAlign = TextAlign.Center,
					style = CommonTextStyles.medium12dp())
			}
			else
			{
				Text(title, modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)
					.border(1.dp, ColorPalette.paletteColor41, shape = AppPaddings.paddingXs).padding(vertical = 10.dp),
					color = ColorPalette.paletteColor41,
					textAlign = TextAlign.Center,
					style = CommonTextStyles.bold18dp())
				drawInfoPanelBox(Modifier.padding(10.dp), stringResource(ResourceIdsE.six_calc_result_info), ColorPalette.paletteColor28, AppColors.deepGreen,
					panelColors = BorderStroke(1.dp, ColorPalette.paletteColor14), iconRes = DrawableRes.info_panel_icon)
			}
		}
	}
}
