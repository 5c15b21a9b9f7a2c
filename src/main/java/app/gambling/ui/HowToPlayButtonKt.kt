/*
 * Draws a fixed-size button, 36dp tall with a 1dp lavender border, whose label comes from string
 * resources and whose tap is passed upward as a VirtualEvent instead of being handled here.
 */
package app.gambling.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.virtual.VirtualEvent
import components.button.drawButton

@Composable
fun HowToPlayButton(
    modifier: Modifier = Modifier,
    userAction: (VirtualEvent) -> Unit
) {
    // The click only emits ShowTutorialBottomSheet through userAction, and showing the sheet is
    // left to whoever receives the event.
    drawButton(
        modifier = modifier,
        text = stringResource(ResourceIdsE.howToPlay),
        colors = AppColors.navyDeep,
        textStyle = CommonTextStyles.semibold14dp(),
        horizontalPadding = 4.dp,
        height = 36.dp,
        containerColor = AppColors.forest,
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.lavender
        ),
        onClick = {
            userAction(VirtualEvent.ShowTutorialBottomSheet)
        }
    )
}
