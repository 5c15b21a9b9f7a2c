/*
 * Builds a fixed-height control row in Compose: a statistics text button and a TahminPRO button
 * split the free width equally, followed by a sort button and a switch. Each enabled flag and
 * callback goes unchanged from PridaLorFunctionRow to its child. The row holds no state, so the
 * caller owns the selected and checked values and must pass new ones for any change to show.
 */
package pridalor.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.button.CustomSwitch
import components.button.SortButton
import app.di.DrawableRes
import resources.StringRes
import app.ui.theme.AppColors
import theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun ButtonTahminPro(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // Clip comes before border and clickable so the click ripple stays inside the rounded shape;
    // the 32dp height minus 7dp vertical padding on each side leaves 18dp for the icon and label.
    // When disabled, clickable ignores taps and the border switches to paletteColor52.
    Row(
        modifier = modifier
            .clip(AppShapes.rounded)
            .border(
                1.dp, color = if (enabled) ColorPalette.paletteColor22 else ColorPalette.paletteColor52,
                shape = AppShapes.rounded
            ).clickable(enabled = enabled) { onClick() }.height(32.dp).padding(vertical = 7.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(DrawableRes.tahminProIcon),
            contentDescription = "",
            tint = if (enabled) AppColors.white else ColorPalette.paletteColor52
        )
        Text(
            "TahminPRO",
            modifier = Modifier.padding(start = 8.dp),
            color = if (enabled) AppColors.white else ColorPalette.paletteColor22,
            style = CommonTextStyles.medium14dp(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PridaLorFunctionRow(
    modifier: Modifier = Modifier,
    sortEnabled: Boolean,
    tahminProEnabled: Boolean = true,
    statisticEnabled: Boolean = true,
    onStatisticClick: () -> Unit,
    onTahminPROClick: () -> Unit,
    onSortClick: () -> Unit,
    switchChecked: Boolean, onCheckedChange: (Boolean) -> Unit
) {
    // The 42dp height minus 5dp vertical padding on each side leaves 32dp, which matches the
    // height both bordered buttons set for themselves.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both weighted buttons share the width left after SortButton, CustomSwitch and the three
        // 8dp gaps.
        TextButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringRes.statistics),
            enabled = statisticEnabled,
            onClick = onStatisticClick
        )
        // The click handler is passed by position as the trailing onClick parameter.
        ButtonTahminPro(
            modifier = Modifier.weight(1f),
            enabled = tahminProEnabled,
            onTahminPROClick
        )
        // sortEnabled sets the selected look, not whether the button can be clicked.
        SortButton(selected = sortEnabled, onSortClick = onSortClick)
        CustomSwitch(checked = switchChecked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun TextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    // Uses the same modifier chain as ButtonTahminPro, so a disabled label drops clicks and uses
    // the dimmer border and text colours.
    Text(
        text,
        modifier = modifier
            .clip(AppShapes.rounded)
            .border(
                1.dp, color = if (enabled) ColorPalette.paletteColor22 else ColorPalette.paletteColor52,
                shape = AppShapes.rounded
            ).clickable(enabled = enabled) { onClick() }.height(32.dp).padding(vertical = 7.dp),
        color = if (enabled) AppColors.white else ColorPalette.paletteColor22,
        style = CommonTextStyles.medium14dp(),
        textAlign = TextAlign.Center
    )
}
