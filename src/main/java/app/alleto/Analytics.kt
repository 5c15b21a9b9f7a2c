/*
 * Sends analytics events to Firebase Analytics and, for logged-in members who allow sharing
 * personal data, attaches member attributes as Firebase user properties. initialize must run first
 * to set the shared FirebaseAnalytics instance. Every log method then writes one event and, when
 * isPersonalDataShared holds, calls setUserProperties, so the properties are refreshed on each
 * event. Each log method catches any exception, including a read of the unset instance, and only
 * writes it to the Android log. Screen views are filtered by isExcludedScreen and renamed through
 * CustomNameKind before they are sent.
 */
package app.alleto

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.util2.formatTimestamp
import app.util2.orDefault
import app.util2.orEmpty
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.analytics.EventItem
import com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tv.TvActivity

object Analytics {

    /**
     * Set only by initialize. If that never ran or failed, any read throws
     * UninitializedPropertyAccessException; the log methods catch it, but a direct call to
     * setUserProperties does not.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * JvmStatic lets Java callers write Analytics.initialize(context) without going through
     * INSTANCE. A failure here is only logged and leaves the instance unset.
     */
    @JvmStatic
    fun initialize(context: Context) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    fun logEventWithParams(eventName: String, vararg events: Pair<String, String>) {
        try {
            val bundle = Bundle()
            // Every pair becomes a string extra, and a repeated key keeps the last value:
            // ("a","1") followed by ("a","2") sends a=2.
            events.forEach { bundle.putString(it.first, it.second) }
            firebaseAnalytics.logEvent(orEmpty(eventName), bundle)

            if (isPersonalDataShared()) {
                setUserProperties()
            }
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    fun logEventItem(eventName: String, eventItem: EventItem) {
        try {
            firebaseAnalytics.logEvent(eventName, eventItem.toBundle())
            if (isPersonalDataShared()) {
                setUserProperties()
            }
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    fun logScreenView(eventName: String, screenName: String) {
        // Returns before any Firebase call, so an excluded screen sends nothing, not even user
        // properties.
        if (isExcludedScreen(screenName)) return
        try {
            val params = ParametersBuilder().apply {
                // A mapped name replaces the class name, for example "LoginActivity" becomes
                // "UyeGirisi". Names with no CustomNameKind entry are sent unchanged.
                param("pageName", CustomNameKind.findCustomName(screenName) ?: screenName)
            }

            // Both branches set the same three keys, so every screen event carries the same
            // parameter names. Guests get the literal "guest" in all three.
            if (BelvavikApp.isLoggedIn()) {
                params.param("loginStatus", "member")
                params.param("external_member_id", orEmpty(BelvavikApp.member?.externalId))
                // The date is formatted as day.month.year, for example 05.03.2021. When member is
                // null the let yields null, and orDefault is given "-" as the fallback.
                params.param("registerDate",
                    orDefault(BelvavikApp.member?.let { formatTimestamp(it.registerDate, "dd.MM.yyyy") }, "-"))
            } else {
                params.param("loginStatus", "guest")
                params.param("external_member_id", "guest")
                params.param("registerDate", "guest")
            }

            firebaseAnalytics.logEvent(eventName, params.bundle)
            if (isPersonalDataShared()) {
                setUserProperties()
            }
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    fun logError(errorType: ErrorType, message: String) {
        try {
            // Sent under the fixed name "custom_error"; errorType contributes its value string,
            // not the enum name.
            val bundle = bundleOf("type" to errorType.value, "message" to message)
            firebaseAnalytics.logEvent("custom_error", bundle)

            if (isPersonalDataShared()) {
                setUserProperties()
            }
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    fun logEvent(eventName: String, bundle: Bundle) {
        try {
            firebaseAnalytics.logEvent(eventName, bundle)
            if (isPersonalDataShared()) {
                setUserProperties()
            }
        } catch (e: Exception) {
            Log.e("sample-app.example", Log.getStackTraceString(e))
        }
    }

    /**
     * Compares against simple class names, so screenName must be an activity's simpleName. The
     * four listed activities are never reported as screen views.
     */
    fun isExcludedScreen(screen: String): Boolean {
        return screen == BookActivity::class.java.simpleName || screen == TvActivity::class.java.simpleName || screen == BannedJockeyActivity::class.java.simpleName || screen == MyCouponsActivity::class.java.simpleName
    }

    /**
     * True only when a member is logged in, has preferences, and sharePersonalData resolves to
     * true through orDefault. If any link is missing, the result is false.
     */
    fun isPersonalDataShared(): Boolean {
        return BelvavikApp.isLoggedIn()
                && BelvavikApp.member != null
                && BelvavikApp.member?.preferences != null
                && BelvavikApp.member?.preferences?.sharePersonalData.orDefault() == true
    }

    /**
     * Does nothing for guests or for members with a null or empty externalId. It reads
     * firebaseAnalytics outside any try block, so a successful initialize must come first.
     */
    fun setUserProperties() {
        if (BelvavikApp.isLoggedIn()) {
            BelvavikApp.member?.apply {
                if (!externalId.isNullOrEmpty()) {

                    // The balance is reduced to two values: an amount of 5 gives "1", while an
                    // amount of 3 or a null balance gives "0".
                    var userBalance = "0"
                    if(balance?.let { it.amount > 3 } == true) {
                        userBalance = "1"
                    }

                    firebaseAnalytics.setUserId(externalId)
                    firebaseAnalytics.setUserProperty("user_id", externalId)
                    firebaseAnalytics.setUserProperty("user_balance", userBalance)
                    firebaseAnalytics.setUserProperty("user_login", "1")

                    this.formattedRegisterDate?.let {
                        firebaseAnalytics.setUserProperty("user_registerDate", it)
                    }

                    // An empty monetaryGroup is skipped just like a null one, so any user_segment
                    // set earlier stays in place.
                    this.monetaryGroup?.takeIf { it.isNotEmpty() }?.let {
                        firebaseAnalytics.setUserProperty("user_segment", it)
                    }

                    // A team with a null name still sets user_team, with the name passed through
                    // orEmpty.
                    this.team?.let {
                        firebaseAnalytics.setUserProperty("user_team", orEmpty(it.name))
                    }
                }
            }
        }
    }

    /**
     * value is what logError sends as the "type" parameter.
     */
    enum class ErrorType(val value: String) {
        LOGIN("giris"),
        REGISTER("uyelik"),
        PLAY_COUPON("kupon")
    }

    /**
     * Maps an activity's simple class name to the page name that logScreenView reports.
     */
    enum class CustomNameKind(val className: String, val customName: String) {
        BULLETIN("TjkBookActivity", "TjkAtYarisiTjkBahisYap"),
        LANDING("TjkLandingActivity", "Anasayfa"),
        LOGIN("LoginActivity", "UyeGirisi"),
        REGISTER("RegisterActivity", "UyelikUyeOl"),
        FORGOT_PASSWORD("ForgotPasswordActivity", "UyelikSifremiUnuttum"),
        COMMENTS("TorsaNoActivity", "ProgramYorumlar"),
        RUN_AGFS("RunAgfsActivity", "ProgramAgfListesi"),
        CAMPAIGNS("CampaignsActivity", "Kampanyalar"),
        PROBABILITIES("ProbabilitiesActivity", "Muhtemeller"),
        RESULT_SUMMERY("ResultSummeryActivity", "Sonuclar"),
        ALL_AUTHORS("AllAuthorsActivity", "UzmanYorumlari"),
        PREDEFINED_COUPON("PrivoMexActivity", "HazirKuponlar"),
        PROFILE_MAIN("ProfileMainActivity", "Hesabim"),
        DEPOSIT("DepositActivity", "HesabimParaYatirma"),
        WITHDRAW("WithdrawActivity", "HesabimParaCekme"),
        MY_ACCOUNT_ACTIVITIES("MyAccountActivitiesActivity", "HesabimHesapHareketleri"),
        BELVAVIK_CARD("BelvavikCardActivity", "HesabimBelvavikKart"),
        SETTINGS("SettingsActivity", "HesabimAyarlar"),
        USER_INFORMATION("UserInformationActivity", "HesabimAyarlarBilgilerim"),
        COMMUNICATION_PREFS("CommunicationPrefsActivity", "HesabimAyarlarIletisimIzinleri"),
        PRIVACY("PrivacyActivity", "HesabimGizlilik"),
        CHANGE_PASSWORD("ChangePasswordActivity", "UyelikIslemleriSifreDegistir"),
        ABOUT_US("AboutUsActivity", "HesabimHakkimizda"),
        RESPONSIBLE_BETTING("ResponsibleBettingActivity", "SorumluBahis"),
        TICKET_CONFIRM("TjkTicketConfirmActivity", "BiletOnay");

        companion object{
            /**
             * Scans the entries in order and returns the customName of the first className match,
             * or null when none matches. On null, the caller falls back to the raw name.
             */
            fun findCustomName(findValue: String): String? {
                return CustomNameKind.entries
                    .firstOrNull { it.className == findValue }
                    ?.customName
            }
        }
    }
}
