/*
 * Joins the language tags, the dpi and uiMode's night bits: two locales, 420 dpi and night mode on
 * give "en-US,tr-TR-420dpi-night32".
 */
package config

import android.content.res.Configuration

/**
 * Cache-key part for what a resource resolves to under a configuration: the locales, the screen
 * density and the night mode (theme).
 */
object ConfigurationKey {
    fun fromConfiguration(configuration: Configuration): String =
        "${configuration.locales.toLanguageTags()}-${configuration.densityDpi}dpi-" +
            "night${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
}
