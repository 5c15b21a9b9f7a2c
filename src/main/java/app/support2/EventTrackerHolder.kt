/*
 * Picks an app token and per-event tokens for an event tracker according to which mobile services
 * the device offers, behind a lazily created singleton. getOrCreate sets the environment flags
 * from service availability and only then fills the event token map, so lookups reflect the
 * environment chosen at creation.
 */
package app.support2

import android.content.Context
import app.support.ServiceAvailability

class EventTrackerHolder {
  private var isStaging = false
  var isProduction = false
    private set

  private val eventTokens = HashMap<String, String>()

  /**
   * Production wins when both flags are set; with neither, an empty token is returned.
   */
  fun getAppToken(): String {
    return when {
      isProduction -> "PRODUCTION_APP_TOKEN"
      isStaging -> "STAGING_APP_TOKEN"
      else -> ""
    }
  }

  /**
   * Event types not registered for the current environment yield an empty string; staging
   * registers only five types.
   */
  fun getEventToken(type: String): String {
    return eventTokens[type] ?: ""
  }

  /**
   * Runs once per instance, after the flags are set; with neither flag set, the map stays empty.
   */
  private fun registerEventTokens() {
    eventTokens.apply {
      if (isProduction) {
        put("REGISTER", "PRODUCTION_REGISTER_TOKEN")
        put("PURCHASE", "PRODUCTION_PURCHASE_TOKEN")
        put("PURCHASE_500_TRY", "PRODUCTION_PURCHASE_500_TRY_TOKEN")
        put("COPY_BANK_INFO", "PRODUCTION_COPY_BANK_INFO_TOKEN")
        put("REDIRECT_TO_BANK", "PRODUCTION_REDIRECT_TO_BANK_TOKEN")
        put("VIEW_CAMPAIGN", "PRODUCTION_VIEW_CAMPAIGN_TOKEN")
        put("JOIN_CAMPAIGN", "PRODUCTION_JOIN_CAMPAIGN_TOKEN")
        put("DBOX_NAV_CLICK", "PRODUCTION_DBOX_NAV_CLICK_TOKEN")
        put("DBOX_PLAY", "PRODUCTION_DBOX_PLAY_TOKEN")
        put("DBOX_DEMO", "PRODUCTION_DBOX_DEMO_TOKEN")
        put("DBOX_SLIDER", "PRODUCTION_DBOX_SLIDER_TOKEN")
        put("LOTTERY_SLIDER", "PRODUCTION_LOTTERY_SLIDER_TOKEN")

        put("VIRTUAL_GAMES_NAV_CLICK", "PRODUCTION_VIRTUAL_GAMES_NAV_CLICK_TOKEN")
        put("VIRTUAL_GAMES_PLAY", "PRODUCTION_VIRTUAL_GAMES_PLAY_TOKEN")
        put("VIRTUAL_LANDING_LIST_GAME_CLICK",
            "PRODUCTION_VIRTUAL_LANDING_LIST_GAME_CLICK_TOKEN")
        put("VIRTUAL_LANDING_SLIDER_CLICK", "PRODUCTION_VIRTUAL_LANDING_SLIDER_CLICK_TOKEN")
        put("VIRTUAL_LANDING_TAB_CLICK", "PRODUCTION_VIRTUAL_LANDING_TAB_CLICK_TOKEN")

      } else if (isStaging) {
        put("REGISTER", "STAGING_REGISTER_TOKEN")
        put("PURCHASE", "STAGING_PURCHASE_TOKEN")
        put("PURCHASE_500_TRY", "STAGING_PURCHASE_500_TRY_TOKEN")
        put("COPY_BANK_INFO", "STAGING_COPY_BANK_INFO_TOKEN")
        put("VIEW_CAMPAIGN", "STAGING_VIEW_CAMPAIGN_TOKEN")
      }
    }
  }

  // region Singleton
  companion object {
    private var instance: EventTrackerHolder? = null
    /**
     * Only the first call's context is used; later calls return the cached instance.
     */
    fun getOrCreate(context: Context): EventTrackerHolder {
      if (instance == null) {
        instance = EventTrackerHolder().also {
          // HMS availability selects staging, and GMS availability selects production.
          it.isStaging = ServiceAvailability.isHmsAvailable(context)
          it.isProduction = ServiceAvailability.isGmsAvailable(context)
          it.registerEventTokens()
        }
      }
      return instance as EventTrackerHolder
    }
  }
  // endregion Singleton

}
