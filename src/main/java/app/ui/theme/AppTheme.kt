/*
 * Builds one light Material 3 colour scheme from AppColors, once, and offers two ways to apply it:
 * calling the AppTheme object, or BelvavikTheme, which sets the system bars first.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material 3 with the app colours. `AppTheme { ... }` wraps a screen;
 * `AppTheme.colors` reads the scheme in force.
 */
object AppTheme {
    /**
     * Reads the scheme in force at the call site, which is lightColors only inside AppTheme.
     */
    val colors: ColorScheme
        @Composable get() = MaterialTheme.colorScheme

    private val lightColors = lightColorScheme(
        primary = AppColors.primary,
        onPrimary = AppColors.onPrimary,
        secondary = AppColors.white,
        onSecondary = AppColors.deepGreen,
        background = AppColors.background,
        onBackground = AppColors.textPrimary,
        surface = AppColors.surface,
        onSurface = AppColors.textPrimary,
        outline = AppColors.outline,
    )

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = lightColors, content = content)
    }
}

/**
 * The same theme under the name some screens use; with no content (`BelvavikTheme()` before an
 * `AppSurface { }`) it only sets the screen's system bars.
 */
@Composable
fun BelvavikTheme(content: @Composable () -> Unit = {}) {
    // Runs with SystemBarsStyle's defaults, before the theme wraps the content.
    SystemBarsStyle()
    AppTheme(content)
}
