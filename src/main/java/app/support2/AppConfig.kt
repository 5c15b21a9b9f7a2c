/*
 * Holds app-wide configuration sections in a singleton, replaced section by section when a fetched
 * config arrives, and decides whether an update prompt is due. applyConfig records the fetch time
 * that isConfigExpired checks against a one-minute window. getUpdateRequirement reads the update
 * section and a timestamp stored through PreferencesHelper.
 */
package app.support2

import app.support.UiHelper
import app.util2.DateUtils
import betting.UpdateType
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.ConfigCommon
import com.belvavik.android.data.dto.content.ConfigCoupon
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.data.dto.content.ConfigEFT
import com.belvavik.android.data.dto.content.ConfigFob
import com.belvavik.android.data.dto.content.ConfigGames
import com.belvavik.android.data.dto.content.ConfigTv
import com.belvavik.android.data.dto.content.ConfigUpdate
import java.util.Date

object AppConfig {
  var lastFetchDate: Date? = null

  // Configs
  var coupon = ConfigCoupon()
  var eftInfo = ConfigEFT()
  var common = ConfigCommon()
  var tv = ConfigTv()
  var fob = ConfigFob()
  var games = ConfigGames()
  var update = ConfigUpdate()

  fun getUpdateRequirement(preferencesHelper: PreferencesHelper): UpdateType? {
    val currentVersionCode = UiHelper.getVersionCode()
    // 892 is the fallback minimum build when the config gives none
    val minBuildForForced = update.forcedUpdate?.minBuild ?: 892
    val minBuildForOptional = update.optionalUpdate?.minBuild
        ?: 892
    val specificBuildsForForced = update.forcedUpdate?.specificBuilds.orEmpty()
    val specificBuildsForOptional = update.optionalUpdate?.specificBuilds.orEmpty()
    // An update is required when the current build is below the minimum or listed in
    // specificBuilds. For example, build 900 with forced minBuild 892 and optional minBuild 950
    // gives no forced update but an optional one.
    val requiresForcedUpdate =
        minBuildForForced > currentVersionCode || specificBuildsForForced.contains(
            currentVersionCode)
    val requiresOptionalUpdate =
        minBuildForOptional > currentVersionCode || specificBuildsForOptional.contains(
            currentVersionCode)
    // Forced takes precedence over optional; when neither applies, the function returns null
    // without touching preferences.
    val newUpdateType: UpdateType = when {
      requiresForcedUpdate -> UpdateType.FORCED_UPDATE
      requiresOptionalUpdate -> UpdateType.OPTIONAL_UPDATE
      else -> return null
    }
    with(preferencesHelper) {
      if (newUpdateType == UpdateType.OPTIONAL_UPDATE) {
        val lastUpdateShowTime = getLong("LAST_OPTIONAL_UPDATE_SHOW_TIME", 0)
        // 43,200,000 ms is twelve hours. The optional prompt is suppressed while the stored show
        // time is within that window, and the time is stored only when the prompt is returned.
        val emptyTwelveHoursToMillis = 43200000L
        if (!DateUtils.isExpired(Date(lastUpdateShowTime), emptyTwelveHoursToMillis)) {
          return null
        }
        putLong("LAST_OPTIONAL_UPDATE_SHOW_TIME", BelvavikApp.currentDate.time)
      }
      return newUpdateType
    }
  }

  fun isConfigExpired() = !DateUtils.isWithinMinutes(lastFetchDate, 1)

  fun applyConfig(configDto: ConfigDto?, date: Date) {
    // The fetch time is recorded even for a null config; absent sections keep their previous
    // values.
    lastFetchDate = date
    configDto?.coupon?.let { coupon = it }
    configDto?.update?.let { update = it }
    configDto?.eftInfos?.let { eftInfo = it }
    configDto?.common?.let { common = it }
    configDto?.tv?.let { tv = it }
    configDto?.fob?.let { fob = it }
    configDto?.games?.let { games = it }
  }

}
