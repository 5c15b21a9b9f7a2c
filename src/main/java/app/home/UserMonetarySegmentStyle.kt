package app.home

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/**
 * UI style for a user's monetary segment.
 *
 * @property userIcon Drawable resource for the tier icon.
 * @property iconColor Tint for the tier icon.
 * @property iconBgColor Background color for the icon container.
 * @property titleColor Optional color for the tier title.
 */
data class UserMonetarySegmentStyle(
    val userIcon: Int,
    val iconColor: Color = AppColors.black,
    val iconBgColor: Color,
    val titleColor: Color? = null,
)
