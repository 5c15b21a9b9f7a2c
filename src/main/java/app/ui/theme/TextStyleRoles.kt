/*
 * Supplies text styles by role. TextStyleFactory builds a style for any size and weight through
 * the Java typography, AppTextStyles is another name for CommonTextStyles, and AppTypography maps
 * role names onto fixed CommonTextStyles sizes. Everything here must be read during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.ui.theme.values.CustomTypography

/** A text style of any size and weight in the app's font family (CustomTypography.getDynamicTextStyle). */
object TextStyleFactory {
    /**
     * Passes the Dp's raw float, the current composer and two zero Int arguments; for example,
     * style(13.dp, FontWeight.SemiBold) gives a size that CommonTextStyles lacks.
     */
    @Composable
    fun style(size: Dp, weight: FontWeight = FontWeight.Normal): TextStyle =
        CustomTypography.INSTANCE.getDynamicTextStyle(size.value, weight, currentComposer, 0, 0)
}

/** The text styles some screens import as AppTextStyles: the same CommonTextStyles. */
typealias AppTextStyles = CommonTextStyles

/** The text roles the screens name, each one of the CommonTextStyles. */
object AppTypography {
    /**
     * Roles overlap: timeStyle, tabSubTitle, labelRegular and jockeyName all give regular12dp, and
     * horseNumber and oddValue both give bold14dp.
     */
    val titleStyle: TextStyle @Composable get() = CommonTextStyles.semibold16dp
    val timeStyle: TextStyle @Composable get() = CommonTextStyles.regular12dp
    val headline: TextStyle @Composable get() = CommonTextStyles.bold18dp
    val headerText: TextStyle @Composable get() = CommonTextStyles.semibold12dp
    val body: TextStyle @Composable get() = CommonTextStyles.regular14dp
    val tabTitle: TextStyle @Composable get() = CommonTextStyles.semibold14dp
    val tabSubTitle: TextStyle @Composable get() = CommonTextStyles.regular12dp
    val labelRegular: TextStyle @Composable get() = CommonTextStyles.regular12dp
    val labelBold: TextStyle @Composable get() = CommonTextStyles.bold12dp
    val horseNumber: TextStyle @Composable get() = CommonTextStyles.bold14dp
    val horseName: TextStyle @Composable get() = CommonTextStyles.semibold14dp
    val jockeyName: TextStyle @Composable get() = CommonTextStyles.regular12dp
    val oddValue: TextStyle @Composable get() = CommonTextStyles.bold14dp
}
