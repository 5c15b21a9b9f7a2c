/*
 * Draws one tappable horse row of a leg from plain values, keeping no state of its own; the caller
 * decides what a tap changes. The row's tint, greying and number box follow isFavorite, isDisabled
 * and isSelected. The texts are derived from rank, agfNo, agfRate and odds.
 */
package app.solribex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import presentation.components.common.CircleImage

/**
 * One horse row of a six-pick leg: the number box (filled when selected), the uniform, "no - name",
 * the AGF order and the AGF rate with the stablemates' total. A winner (or its stablemate) is
 * tinted; a horse that does not run is greyed and takes no tap.
 */
@Composable
fun horseItem(
	horseName: String,
	horseNo: Int,
	uniformUrl: String = "",
	agfNo: Int,
	agfRate: Double,
	odds: Double,
	isSelected: Boolean,
	isFavorite: Boolean,
	rank: Int,
	isDisabled: Boolean,
	onSelect: () -> Unit,
)
{
	// Disabled rows use the grey palette color for every text except a selected number.
	val textColor = if (isDisabled) ColorPalette.paletteColor11 else AppColors.textPrimary
	// isFavorite gives the row its tinted background. clickable is disabled with isDisabled, so
	// onSelect never fires for such rows.
	Row(modifier = Modifier.fillMaxWidth().height(44.dp)
		.background(if (isFavorite) ColorPalette.paletteColor28 else AppColors.white)
		.clickable(enabled = !isDisabled, onClick = onSelect)
		.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically)
	{
		// A selected horse's box is filled green with a white number; otherwise it is white with a
		// green border.
		Box(modifier = Modifier.size(26.dp)
			.background(if (isSelected) AppColors.deepGreen else AppColors.white, AppPaddings.paddingXs)
			.border(1.dp, AppColors.deepGreen, AppPaddings.paddingXs), contentAlignment = Alignment.Center)
		{
			Text(horseNo.toString(), color = if (isSelected) AppColors.white else textColor, style = CommonTextStyles.semibold14dp())
		}
		CircleImage(url = uniformUrl, size = 26.dp)
		// A positive rank is appended: rank 2 gives "name (2)", and 0 shows the name alone. The
		// name is cut to one line.
		Text(horseName + if (rank > 0) " ($rank)" else "", modifier = Modifier.weight(1f), color = textColor,
			style = CommonTextStyles.medium14dp(), maxLines = 1)
		// An AGF order of 3 shows "3." and 0 shows "-". For the rate, agfRate 12.5 with odds 20.0
		// shows "%12.5 (%20.0)", while odds not above the rate show "%12.5".
		Text(if (agfNo > 0) "$agfNo." else "-", color = textColor, style = CommonTextStyles.regular12dp())
		// The rate of the horse itself, then the stablemates' summed rate when it differs.
		Text(if (odds > agfRate) "%$agfRate (%$odds)" else "%$agfRate", color = textColor, style = CommonTextStyles.semibold14dp())
	}
}
