/*
 * Draws a 40dp-tall bar whose look depends on isActive. When active, it is a clickable strip
 * filled with the given color, with a title on the left and a summary panel on the right.
 * Otherwise it is a deep green strip that shows only the label text. JalvedorAmountItem builds the
 * summary panel, and FobJalvedor passes its own color in as the divider color, so the divider and
 * the small square match the bar background. No state is kept, so what is drawn depends only on
 * the parameters.
 */
package fob.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.StringIds
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

/**
 * Shows amount and totalOdd side by side, each value under a small caption, split by a thin
 * divider and followed by a 24dp square tinted with dividerColor. The caller's modifier goes on
 * the outer Surface, before its own padding and height.
 */
@Composable
fun JalvedorAmountItem(
    modifier: Modifier = Modifier,
    totalOdd: String,
    amount: Int,
    dividerColor: Color
) {
    // The 4dp top padding plus the 32dp height gives 36dp, which fits inside the 40dp bar of
    // FobJalvedor.
    Surface(
        modifier = modifier
            .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
            .height(32.dp),
        shape = RoundedCornerShape(2.dp), color = ColorPalette.paletteColor110
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp, end = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(StringIds.jalvedorAmountLabel),
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppColors.white,
                    style = CommonTextStyles.regular10dp()
                )
                // Moving the value up by 2dp pulls it closer to the caption above. amount is
                // printed as plain digits, so 12 shows "12".
                Text(
                    text = amount.toString(),
                    modifier = Modifier.offset(y = (-2).dp),
                    color = AppColors.white,
                    style = CommonTextStyles.semibold14dp()
                )
            }
            VerticalDivider(
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                color = dividerColor,
                thickness = 1.dp
            )
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(StringIds.jalvedorTotalOddLabel),
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppColors.white,
                    style = CommonTextStyles.regular10dp()
                )
                // totalOdd is shown exactly as given, with no formatting, so an empty string
                // leaves only the caption.
                Text(
                    text = totalOdd,
                    color = AppColors.white,
                    modifier = Modifier.offset(y = (-2).dp),
                    style = CommonTextStyles.semibold14dp()
                )
            }
            // This Surface has empty content and serves only as a color swatch.
            Surface(
                modifier = Modifier
                    .padding(start = 10.dp, top = 4.dp)
                    .size(24.dp),
                shape = RoundedCornerShape(2.dp), color = dividerColor
            ) {}
        }
    }
}

/**
 * isActive picks the layout. Only the active layout reacts to taps, and each tap there calls
 * onJalvedorClick.
 */
@Composable
fun FobJalvedor(
    modifier: Modifier = Modifier,
    totalOdd: String = "",
    amount: Int = 0,
    color: Color = ColorPalette.paletteColor26,
    isActive: Boolean = false,
    label: String = "",
    onJalvedorClick: () -> Unit
) {
    if (isActive) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(color)
                .appClickable(
                    onClick = {
                        onJalvedorClick()
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                text = stringResource(StringIds.jalvedorTitle),
                color = AppColors.white,
                style = CommonTextStyles.bold18dp()
            )
            // The bar color is passed as dividerColor, so the panel's divider and swatch share the
            // bar's background color.
            JalvedorAmountItem(totalOdd = totalOdd, amount = amount, dividerColor = color)
        }
    } else {
        // In the inactive layout the caller's modifier is applied to this row, and color, totalOdd
        // and amount are not used.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(AppColors.deepGreen)
                .padding(horizontal = 32.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = CommonTextStyles.regular12dp()
            )
        }
    }
}
