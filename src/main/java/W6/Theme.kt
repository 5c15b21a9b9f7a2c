package W6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/* W6 is the short package name some files give app.ui.theme: the same theme objects under it. */

typealias AppColors = app.ui.theme.AppColors
typealias ColorPalette = app.ui.theme.ColorPalette
typealias AppShapes = app.ui.theme.AppShapes

val paddingXs: Shape get() = app.ui.theme.AppPaddings.paddingXs
val paddingS: Shape get() = app.ui.theme.AppPaddings.paddingS
val tabShape: Shape get() = app.ui.theme.AppShapes.tabShape
val dividerColor: Color get() = app.ui.theme.AppColors.divider
