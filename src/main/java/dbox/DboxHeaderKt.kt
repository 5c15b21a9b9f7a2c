/*
 * Draws a fixed-height top bar with a back icon, an optional label and an optional game picker.
 * DboxHeader lays these out in one Row and, unless the picker is hidden, embeds
 * OtherGameSelectBox, which shows the chosen game name beside a tinted dropdown icon. Both
 * composables hold no state and only forward clicks to caller callbacks.
 */
package dbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import app.di.StringRes
import topbar.NavigationIcon
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

@Composable
fun DboxHeader(
    modifier: Modifier = Modifier,
    balance: String,
    hideGameSelect: Boolean,
    selectedGameName: String,
    showLabel: Boolean = false,
    onSelectClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // statusBarsPadding comes before height, so the 48dp bar sits below the status bar inset
    // instead of losing that inset from its own height.
    Row(
        modifier = modifier
            .background(AppColors.deepGreen)
            .statusBarsPadding()
            .height(48.dp)
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .padding(start = 10.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This group and the trailing Spacer both take weight 1, so they split the leftover width
        // evenly and the select box ends up horizontally centred.
        Row(modifier = modifier.weight(1f)) {
            NavigationIcon(onClick = onBackClick)

            if (showLabel) {
                Text(
                    text = stringResource(StringRes.header_label),
                    modifier = Modifier.padding(start = 24.dp, end = 10.dp),
                    color = AppColors.white,
                    style = CommonTextStyles.semibold14dp()
                )
            }
        }

        // When the picker is hidden, the two equal weights share the whole width between them.
        if (!hideGameSelect) {
            OtherGameSelectBox(
                selectedGameName = selectedGameName,
                onClick = onSelectClick
            )
        }

        // Draws nothing; it only balances the left group's weight so the picker stays centred.
        Spacer(modifier = modifier.weight(1f))
    }
}

@Composable
fun OtherGameSelectBox(
    modifier: Modifier = Modifier,
    selectedGameName: String,
    onClick: () -> Unit
) {
    // clickable is applied after border and padding, so the tap area covers the padded pill inside
    // the border.
    Row(
        modifier = modifier
            .border(1.dp, AppColors.fog, RoundedCornerShape(20.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = selectedGameName,
            color = AppColors.white,
            style = CommonTextStyles.gameSelectText()
        )
        // contentDescription is null, so accessibility services treat the icon as decorative next
        // to the name text.
        Image(
            painter = painterResource(id = DrawableRes.select_box_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(12.dp),
            colorFilter = ColorFilter.tint(AppColors.white)
        )
    }
}
