package app.home

import app.support2.AppConfig
import app.util2.TextUtils2
import java.util.Locale

/**
 * Kullanıcının sadakat segmentini enum olarak temsil eder.
 */
enum class UserTier {
    USER_BASE,
    USER_GOLD,
    USER_PLATIN,
    USER_VIP;

    companion object {
        /**
         * [AppConfig.common.handleSegment] kapalıysa her zaman [USER_BASE] döner.
         * Açıksa [TextUtils2.normalize] ile alarsa normalize eder, büyük harfe çevirir ve enum'a eşler; bilinmeyenler [USER_BASE].
         */
        fun parse(segment: String?): UserTier {

            // With segment handling disabled, every user is treated as the base tier whatever the
            // input.
            if(!AppConfig.common.handleSegment) return USER_BASE

            // ROOT locale keeps uppercasing independent of the device language, so matching stays
            // stable.
            return when (TextUtils2.normalize(segment).uppercase(Locale.ROOT)) {
                "GOLD"  -> USER_GOLD
                "PLATIN" -> USER_PLATIN
                "VIP"   -> USER_VIP
                else    -> USER_BASE
            }
        }
    }
}
