/*
 * Draws the dual-bet dropdown for a horse's detail view: a caption, a divider, then one clickable
 * row per item with a trailing arrow. HorseDetailDropdownMenu places this content in a Material 3
 * DropdownMenu. The caller's expanded flag decides whether the menu shows, so the caller must
 * reset it in onDismiss. Item clicks only pass the chosen item to onClick and do not close the
 * menu.
 */
package app.fob.dualbetting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import com.belvavik.android.models.fob.FobDualBetDropdownItem

@Composable
fun DropdownMenuContent(
    items: List<FobDualBetDropdownItem>,
    onClick: (FobDualBetDropdownItem) -> Unit,
) {

    Text(
        text = stringResource(ResourceIdsE.dropdownMenuTitle),
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 6.dp)
            .fillMaxWidth(),
        color = AppColors.ash,
        style = CommonTextStyles.regular12dp(),
    )
    HorizontalDivider(color = AppColors.fogLight)
    // With an empty list, only the caption and divider are shown. Rows follow the list order.
    items.forEach {
        // The item's title also serves as the arrow icon's content description for accessibility.
        DropdownMenuItem(
            text = { Text(it.title, style = CommonTextStyles.medium14dp()) },
            onClick = { onClick(it) },
            trailingIcon = {
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = it.title,
                    tint = AppColors.lightBlue,
                )
            },
        )
    }
}

@Composable
fun HorseDetailDropdownMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    items: List<FobDualBetDropdownItem>,
    onClick: (FobDualBetDropdownItem) -> Unit,
) {

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismiss() },
        offset = DpOffset(10.dp, 0.dp),
        containerColor = AppColors.palePink,
    ) {
        DropdownMenuContent(
            items = items,
            onClick = onClick,
        )
    }
}
