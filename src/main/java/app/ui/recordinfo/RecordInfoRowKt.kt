package app.ui.recordinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.ResourceIds
import app.support2.BetCalculator
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.badgeShape

/**
 * Row showing a "number trackType" badge, the record information text and an info button.
 */
@Composable
fun RecordInfoRow(
    modifier: Modifier = Modifier,
    trackType: String,
    number: Int,
    info: String,
    onInfoClick: () -> Unit
) {
    // Main container that fills width and has a background color
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxWidth().background(AppColors.current.background)
    ) {
        // Row of badge, info text and info button with start padding
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp)
        ) {
            // Track type and number badge with a background color chosen by track type
            Text(
                text = "$number $trackType",
                style = CommonTextStyles.semibold14dp(),
                modifier = Modifier.clip(badgeShape)
                    .background(BetCalculator.getSurfaceDurationMillis(trackType))
                    .padding(horizontal = 4.dp),
                color = AppColors.current.primary
            )

            // Information text that takes the remaining width, at most two lines
            Text(
                text = info,
                style = CommonTextStyles.regular12dp(),
                modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                maxLines = 2,
                color = AppColors.current.onSurface,
                textAlign = TextAlign.Start
            )

            // Info button at the end of the row
            Icon(
                painter = painterResource(ResourceIds.icInfo),
                contentDescription = null,
                tint = AppColors.current.onSurface,
                modifier = Modifier.padding(8.dp).clickable { onInfoClick() }
            )
        }
    }
}
