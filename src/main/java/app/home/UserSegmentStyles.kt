/*
 * Maps each user tier to the icon and colors used to draw it, and offers a fallback that draws the
 * base tier's look when tier styling is turned off.
 */
package app.home

import androidx.compose.ui.graphics.Color
import app.di.DrawableRes
import app.ui.theme.AppColors

/**
 * Maps a [UserTier] to its monetary segment style.
 */
fun UserTier.styleFor(): UserMonetarySegmentStyle {
    return when (this) {
        UserTier.USER_BASE -> UserMonetarySegmentStyle(
            userIcon = DrawableRes.userBase,
            iconBgColor = Color(0xFFD6D9E5),
        )
        UserTier.USER_GOLD -> UserMonetarySegmentStyle(
            userIcon = DrawableRes.userGold,
            iconBgColor = Color(0xFFFEE093),
        )
        UserTier.USER_PLATIN -> UserMonetarySegmentStyle(
            userIcon = DrawableRes.userPlatin,
            iconBgColor = Color(0xFF9D9FAE),
        )
        // VIP is the only tier that sets iconColor, swapping the default black tint for white.
        UserTier.USER_VIP -> UserMonetarySegmentStyle(
            userIcon = DrawableRes.userVip,
            iconColor = AppColors.white,
            iconBgColor = Color(0xFF010001),
        )
    }
}

/**
 * Returns this tier's style when [enabled], otherwise the base tier's style.
 */
fun UserTier.styleOrBase(enabled: Boolean): UserMonetarySegmentStyle {
    // When enabled is false, the caller's own tier is ignored: a USER_GOLD caller, for example,
    // gets the userBase icon and base background.
    return if (enabled) styleFor() else UserTier.USER_BASE.styleFor()
}
