/*
 * Pairs each info-box kind with two theme colours, a background and a highlight, so callers choose
 * both through one enum constant.
 */
package app.components.info

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/**
 * The kind of an info box (drawInfoBox): its background, and the colour of the linked words in its
 * text. ALERT is amber on light apricot, BASE blue on light sky, ERROR the brand red on light rose.
 */
enum class InfoStyle(val bgColor: Color, val highlightedColor: Color) {
    ALERT(AppColors.apricot, AppColors.sunny),
    BASE(AppColors.sky, AppColors.cobalt),
    ERROR(AppColors.rosewater, AppColors.lightBlue),
}
