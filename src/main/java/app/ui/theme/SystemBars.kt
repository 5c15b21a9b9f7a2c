/*
 * Applies status-bar and navigation-bar settings to the window that hosts the current composition.
 * That is a bottom sheet's dialog window when one is asked for and present, otherwise the Activity
 * found by unwrapping the context. The named functions at the end only forward to SystemBarsStyle
 * with some settings fixed, so its defaults decide what each of them does.
 */
package app.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * tailrec turns the walk down the base contexts into a loop; a context that is neither an Activity
 * nor a wrapper ends it with null.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Sets the system bars for the screen (or, with [isBottomSheet], the sheet's dialog window) that this
 * composition shows in: dark or light status-bar icons, a dark or light navigation bar, whether the
 * content draws behind the bars, and whether the navigation bar shows. Applied after every composition,
 * so the last call in a screen wins.
 */
@Composable
fun SystemBarsStyle(
    isBottomSheet: Boolean = false,
    useDarkIcons: Boolean = true,
    darkNavigationBar: Boolean = true,
    edgeToEdge: Boolean = false,
    hideNavigationBar: Boolean = false,
) {
    val view = LocalView.current
    // A layout preview has no real window, so nothing is set.
    if (view.isInEditMode) return
    SideEffect {
        val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        // A sheet call with no dialog parent falls back to the Activity window; with no window at
        // all the effect does nothing.
        val window = (if (isBottomSheet) dialogWindow else null) ?: view.context.findActivity()?.window ?: return@SideEffect
        // Edge-to-edge is decided only on the Activity window; edgeToEdge false keeps content
        // inside the bars.
        if (!isBottomSheet) WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
        val controller = WindowCompat.getInsetsController(window, view)
        // A sheet never changes the status-bar icons; useDarkIcons true asks for a light status
        // bar, which means dark icons.
        if (!isBottomSheet) controller.isAppearanceLightStatusBars = useDarkIcons
        // darkNavigationBar true turns the light appearance off, giving light buttons suited to a
        // dark bar.
        controller.isAppearanceLightNavigationBars = !darkNavigationBar
        // The bar is shown unless asked otherwise, so any later call with the defaults brings back
        // a hidden bar.
        if (hideNavigationBar) controller.hide(WindowInsetsCompat.Type.navigationBars())
        else controller.show(WindowInsetsCompat.Type.navigationBars())
    }
}

/* The same call under the names the screens give it; the Boolean they pass first is isBottomSheet. */

@Composable fun ConfigureSystemBars(inBottomSheet: Boolean = false, edgeToEdge: Boolean = false) =
    SystemBarsStyle(isBottomSheet = inBottomSheet, edgeToEdge = edgeToEdge)

@Composable fun SetSystemBarsColor(isBottomSheet: Boolean = false, useDarkIcons: Boolean = true) =
    SystemBarsStyle(isBottomSheet = isBottomSheet, useDarkIcons = useDarkIcons)

@Composable fun SystemBarsAppearance(isBottomSheet: Boolean = false, darkNavigationBar: Boolean = true) =
    SystemBarsStyle(isBottomSheet = isBottomSheet, darkNavigationBar = darkNavigationBar)

@Composable fun SetSystemBars(isBottomSheet: Boolean = false, darkIconsFallingBack: Boolean = true) =
    SystemBarsStyle(isBottomSheet = isBottomSheet, useDarkIcons = darkIconsFallingBack)

/**
 * These fix every setting except isBottomSheet at its default; none of them draws anything,
 * whatever its name.
 */
@Composable fun SystemBars(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun SystemBarsEffect(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun ApplySystemBarsStyle(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun SystemBarColors(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun ThemeSetup(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun ThemeEffect(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun SheetContent(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun SheetHandle(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
@Composable fun AppThemeContent(isBottomSheet: Boolean = false) = SystemBarsStyle(isBottomSheet)
