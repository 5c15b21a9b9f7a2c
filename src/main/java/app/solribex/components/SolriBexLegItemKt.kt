/*
 * Draws the fixed-height header bar for one leg on a deep-green background. It shows the leg
 * number, formatted into a string resource with index, and then two column labels, all in the
 * theme background color. The weighted first label takes all leftover width, which pushes the two
 * labels to the right end.
 */
package app.solribex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

@Composable
fun SolriBexLegItem(modifier: Modifier = Modifier, index : Int )
{

	Row(modifier = modifier.fillMaxWidth().height(26.dp).background(AppColors.deepGreen)
		.padding(start = 8.dp, end = 18.dp), verticalAlignment = Alignment.CenterVertically)
	{

		Text(stringResource(ResourceIdsE.six_calc_leg_number, index), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.background, style = CommonTextStyles.medium14dp())
		// The 44dp end padding is the only gap between the middle and end labels.
		Text(stringResource(ResourceIdsE.six_calc_leg_middle_header), modifier = Modifier.padding(end = 44.dp), color = MaterialTheme.colorScheme.background,
			style = CommonTextStyles.medium12dp())
		Text(stringResource(ResourceIdsE.six_calc_leg_end_header), color = MaterialTheme.colorScheme.background,
			style = CommonTextStyles.regular12dp())
	}
}
