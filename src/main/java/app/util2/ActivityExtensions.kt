/*
 * Helpers that act on an Activity's window and views: finding and hiding views by tag,
 * edge-to-edge and immersive layouts, bar colours, orientation, the notification permission and
 * its settings screen, and intents built from key–value pairs. Most branch on the platform level,
 * using the newer insets or notification API when present and older flags or actions otherwise.
 */
package app.util2

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

object ActivityExtensions {

    /**
     * Hidden views get GONE rather than INVISIBLE, so they also give up their layout space; views
     * added after this call are not affected.
     */
    fun Activity.setViewsVisibilityByTag(tag: String, visible: Boolean) {
        this.findViewsByTag(tag).forEach {
            it.setVisibility(if (visible) View.VISIBLE else View.GONE);
        }
    }

    /**
     * Depth-first walk that checks the view before its children, so matches come in tree order
     * with parents first.
     */
    private fun collectViewsByTag(
        view: View, tag: String, result: MutableList<View>
    ) {
        if (view.tag == tag) {
            result.add(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until (view as ViewGroup).childCount) {
                collectViewsByTag((view as ViewGroup).getChildAt(i), tag, result)
            }
        }
    }


    fun Activity.findViewsByTag(tag: String): List<View> {
        val result = mutableListOf<View>()
        // Starting from the decor view's root covers the window decor as well as the content view.
        val rootView: View = this.window.decorView.rootView
        collectViewsByTag(rootView, tag, result)
        return result
    }

    fun Activity.setupEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, windowInsets ->
            applyWindowInsetsPadding(view, windowInsets)
        }
    }

    /**
     * Pads only top and bottom by the system-bar insets, leaving left and right as they were;
     * returning the insets unconsumed lets child views still see them.
     */
    private fun applyWindowInsetsPadding(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(top = systemBarsInsets.top, bottom = systemBarsInsets.bottom)
        return windowInsets
    }

    fun Activity.enterImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            // With no insets controller the bars are left as they are.
            window.insetsController?.apply {
                hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars() or WindowInsets.Type.systemBars(),
                )
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun Activity.exitImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.apply {
                show(
                    WindowInsets.Type.systemBars()
                )
            }
        } else {
            // Clearing all flags also drops the layout flags set on entry, so content lays out
            // inside the bars again.
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    fun Activity.setNavigationBarColor2(color: Int) {
        window.navigationBarColor = color
    }

    fun Activity.setLandscape(landscape: Boolean) {
        // Sensor landscape follows the device between both landscape directions; portrait is
        // fixed.
        requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    fun Activity.setStatusBarColor2(color: Int) {
        // The window must draw system bar backgrounds for the colour to apply; unlike
        // setNavigationBarColor2, the argument is a colour resource id resolved through the
        // Activity.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    fun Activity.areNotificationsEnabled2(): Boolean {
        // On Android 13 and later only the notification permission is checked; from 7.0 the
        // notification manager's app setting is used; earlier versions count as enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ( (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else
            true
    }

    fun Activity.openNotificationSettings() {
        val intent = Intent()
        // Android 8.0 added the public action and package extra; older versions get the plain
        // action string with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", this.packageName)
            intent.putExtra("app_uid", this.applicationInfo.uid)
        }
        startActivity(intent)
    }

    fun Activity.buildIntentWithExtras(vararg extras: Pair<String, Any?>): Intent {
        val intent = Intent()
        extras.forEach {
            val (key, value) = it
            // The first matching type wins; null values and other types are dropped without error,
            // and a repeated key keeps the later value.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
            }
        }
        return intent
    }
}
