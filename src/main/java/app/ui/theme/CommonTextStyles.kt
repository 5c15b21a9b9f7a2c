/*
 * Reads each text style afresh from the Java values on every access. Nothing is cached here, and
 * each result is whatever the Java getter produces for the current composition. Each size exists
 * both as a property and as a same-named function that returns it, since a Kotlin property and a
 * function may share a name. The capitalised functions and the role names at the end are aliases
 * onto those sizes, so changing a size changes every role that points to it. All getters are
 * @Composable and can only be read during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.ui.theme.values.CommonTextStyles as Values

/**
 * The text styles of app/ui/theme/values/CommonTextStyles for Compose code, each both as a property and
 * as a call (the screens use both forms). The Java getters take the composer themselves; these pass the
 * current one. The names below the given ones are the roles the screens ask for, each read from a given style.
 */
object CommonTextStyles {
    /**
     * The Java getter takes the composer and a changed-flags Int as plain parameters; 0 claims
     * nothing about the arguments.
     */
    val regular10dp: TextStyle @Composable get() = Values.INSTANCE.regular10dp(currentComposer, 0)
    /**
     * The function form only returns the property, so both forms always give the same style.
     */
    @Composable fun regular10dp(): TextStyle = regular10dp
    val regular12dp: TextStyle @Composable get() = Values.INSTANCE.regular12dp(currentComposer, 0)
    @Composable fun regular12dp(): TextStyle = regular12dp
    val regular14dp: TextStyle @Composable get() = Values.INSTANCE.regular14dp(currentComposer, 0)
    @Composable fun regular14dp(): TextStyle = regular14dp
    val regular16dp: TextStyle @Composable get() = Values.INSTANCE.regular16dp(currentComposer, 0)
    @Composable fun regular16dp(): TextStyle = regular16dp
    val regular18dp: TextStyle @Composable get() = Values.INSTANCE.regular18dp(currentComposer, 0)
    @Composable fun regular18dp(): TextStyle = regular18dp
    val regular20dp: TextStyle @Composable get() = Values.INSTANCE.regular20dp(currentComposer, 0)
    @Composable fun regular20dp(): TextStyle = regular20dp
    /**
     * Medium has no 18dp step; its sizes are 10, 12, 14, 16 and 20.
     */
    val medium10dp: TextStyle @Composable get() = Values.INSTANCE.medium10dp(currentComposer, 0)
    @Composable fun medium10dp(): TextStyle = medium10dp
    val medium12dp: TextStyle @Composable get() = Values.INSTANCE.medium12dp(currentComposer, 0)
    @Composable fun medium12dp(): TextStyle = medium12dp
    val medium14dp: TextStyle @Composable get() = Values.INSTANCE.medium14dp(currentComposer, 0)
    @Composable fun medium14dp(): TextStyle = medium14dp
    val medium16dp: TextStyle @Composable get() = Values.INSTANCE.medium16dp(currentComposer, 0)
    @Composable fun medium16dp(): TextStyle = medium16dp
    val medium20dp: TextStyle @Composable get() = Values.INSTANCE.medium20dp(currentComposer, 0)
    @Composable fun medium20dp(): TextStyle = medium20dp
    /**
     * Semibold spans the widest range, 8 to 24, while regular runs 10 to 20 and bold 10 to 22.
     */
    val semibold8dp: TextStyle @Composable get() = Values.INSTANCE.semibold8dp(currentComposer, 0)
    @Composable fun semibold8dp(): TextStyle = semibold8dp
    val semibold10dp: TextStyle @Composable get() = Values.INSTANCE.semibold10dp(currentComposer, 0)
    @Composable fun semibold10dp(): TextStyle = semibold10dp
    val semibold12dp: TextStyle @Composable get() = Values.INSTANCE.semibold12dp(currentComposer, 0)
    @Composable fun semibold12dp(): TextStyle = semibold12dp
    val semibold14dp: TextStyle @Composable get() = Values.INSTANCE.semibold14dp(currentComposer, 0)
    @Composable fun semibold14dp(): TextStyle = semibold14dp
    val semibold16dp: TextStyle @Composable get() = Values.INSTANCE.semibold16dp(currentComposer, 0)
    @Composable fun semibold16dp(): TextStyle = semibold16dp
    val semibold18dp: TextStyle @Composable get() = Values.INSTANCE.semibold18dp(currentComposer, 0)
    @Composable fun semibold18dp(): TextStyle = semibold18dp
    val semibold20dp: TextStyle @Composable get() = Values.INSTANCE.semibold20dp(currentComposer, 0)
    @Composable fun semibold20dp(): TextStyle = semibold20dp
    val semibold24dp: TextStyle @Composable get() = Values.INSTANCE.semibold24dp(currentComposer, 0)
    @Composable fun semibold24dp(): TextStyle = semibold24dp
    val bold10dp: TextStyle @Composable get() = Values.INSTANCE.bold10dp(currentComposer, 0)
    @Composable fun bold10dp(): TextStyle = bold10dp
    val bold12dp: TextStyle @Composable get() = Values.INSTANCE.bold12dp(currentComposer, 0)
    @Composable fun bold12dp(): TextStyle = bold12dp
    val bold14dp: TextStyle @Composable get() = Values.INSTANCE.bold14dp(currentComposer, 0)
    @Composable fun bold14dp(): TextStyle = bold14dp
    val bold16dp: TextStyle @Composable get() = Values.INSTANCE.bold16dp(currentComposer, 0)
    @Composable fun bold16dp(): TextStyle = bold16dp
    val bold18dp: TextStyle @Composable get() = Values.INSTANCE.bold18dp(currentComposer, 0)
    @Composable fun bold18dp(): TextStyle = bold18dp
    val bold20dp: TextStyle @Composable get() = Values.INSTANCE.bold20dp(currentComposer, 0)
    @Composable fun bold20dp(): TextStyle = bold20dp
    val bold22dp: TextStyle @Composable get() = Values.INSTANCE.bold22dp(currentComposer, 0)
    @Composable fun bold22dp(): TextStyle = bold22dp

    /**
     * Capitalised aliases of regular and semibold sizes; since names are case-sensitive they
     * coexist with the lower-case functions.
     */
    @Composable fun Semibold14dp(): TextStyle = semibold14dp
    @Composable fun Regular10dp(): TextStyle = regular10dp
    @Composable fun Regular14dp(): TextStyle = regular14dp

    /**
     * Roles share sizes: buttonLabel and tabTitle are both semibold14dp, and bodyMedium and
     * tabText are both medium14dp.
     */
    val primaryText: TextStyle @Composable get() = regular14dp
    @Composable fun primaryText(): TextStyle = regular14dp
    val buttonText: TextStyle @Composable get() = semibold16dp
    @Composable fun buttonText(): TextStyle = semibold16dp
    val buttonLabel: TextStyle @Composable get() = semibold14dp
    @Composable fun buttonLabel(): TextStyle = semibold14dp
    /**
     * button is bold16dp while buttonText is semibold16dp, so the two are not interchangeable.
     */
    val button: TextStyle @Composable get() = bold16dp
    @Composable fun button(): TextStyle = bold16dp
    val bodyMedium: TextStyle @Composable get() = medium14dp
    @Composable fun bodyMedium(): TextStyle = medium14dp
    val titleBold: TextStyle @Composable get() = bold18dp
    @Composable fun titleBold(): TextStyle = bold18dp
    val tabTitle: TextStyle @Composable get() = semibold14dp
    @Composable fun tabTitle(): TextStyle = semibold14dp
    val tabText: TextStyle @Composable get() = medium14dp
    @Composable fun tabText(): TextStyle = medium14dp
    /**
     * tabSubtitle, at regular12dp, is the smallest tab style.
     */
    val tabSubtitle: TextStyle @Composable get() = regular12dp
    @Composable fun tabSubtitle(): TextStyle = regular12dp
    /**
     * The selected tab title is bold14dp against semibold14dp for tabTitle, so selection changes
     * the weight at the same size.
     */
    val tabSelectedTitle: TextStyle @Composable get() = bold14dp
    @Composable fun tabSelectedTitle(): TextStyle = bold14dp
    val labelBold: TextStyle @Composable get() = bold12dp
    @Composable fun labelBold(): TextStyle = bold12dp
    /**
     * gameSelectText is semibold12dp, the same size as headerText in AppTypography.
     */
    val gameSelectText: TextStyle @Composable get() = semibold12dp
    @Composable fun gameSelectText(): TextStyle = semibold12dp
    /**
     * caption is the same regular10dp as Regular10dp above.
     */
    val caption: TextStyle @Composable get() = regular10dp
    @Composable fun caption(): TextStyle = regular10dp
    val badgeText: TextStyle @Composable get() = semibold10dp
    @Composable fun badgeText(): TextStyle = semibold10dp
    /**
     * amountLabel gives the same bold16dp as button.
     */
    val amountLabel: TextStyle @Composable get() = bold16dp
    @Composable fun amountLabel(): TextStyle = bold16dp
}
