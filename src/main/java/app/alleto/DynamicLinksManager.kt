/*
 * Turns incoming links into screen launches. An entry point optionally stores the "ref" query
 * value as a referral id, then parseQueryParams rebuilds the shared extras bundle from the query,
 * and routePath splits the path into segments and dispatches on the first one to an open method.
 * Each open method starts an activity with its own bundle. Only openBookBetting, openDbox and
 * openVirtualGames pass extras, so parseQueryParams has to run before routing for those screens to
 * get this link's query values. Links to the download host are opened as VIEW intents instead of
 * being routed.
 */
package app.alleto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity
import com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity
import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity
import com.belvavik.android.presentation.ui.record_declarations.RecordActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity
import com.belvavik.android.presentation.ui.tv.TvActivity
import com.belvavik.android.presentation.ui.webview.WebViewActivity

import app.di.ResourceIdsE

import app.support2.AppConfig
import app.support2.PreferencesHelper

import app.support.InputValidator
import app.support.getStringRes
import app.support.UiHelper.startActivity
import app.support.UiHelper.startActivityWithFlags

import app.util2.ListExtensions.getSecondItem
import app.util2.ListExtensions.getThirdItem
import app.util2.isSameAs
import app.util2.orFalse
import app.util2.ListExtensions.removeBlankStrings
import app.util2.removeTrailingSlash
import app.util2.toIntOrDefault

/**
 * Singleton that routes deep links and website links to app screens
 */
class DynamicLinksManager {

    /**
     * Only handleUri writes this, storing the URI after scheme conversion; handleUri then reads
     * its query and path from here, while the other entry points leave it untouched.
     */
    private var pendingUri: Uri? = null
    /**
     * Set anew by parseQueryParams for each link and passed to some screens, so a link without
     * parameters delivers none.
     */
    private var extras: Bundle? = null

    
    companion object {
        
        /**
         * Created on the first getInstance call and returned by every later call, so extras and
         * pendingUri persist between links.
         */
        private var instance: DynamicLinksManager? = null
        fun getInstance(): DynamicLinksManager {
            if (instance == null) {
                instance = DynamicLinksManager()
            }
            return instance as DynamicLinksManager
        }
    }
    
    /**
     * Process an incoming deep link URI
     */
    fun handleUri(uri: Uri, prefs: PreferencesHelper) {
        // Stays the given URI unless it uses the app scheme.
        var uriToProcess = uri
        
        // Convert app scheme to web scheme for processing
        if (uri.toString().startsWith("com.turfsite.android://")) {
            val webUrl = uri.toString().replace("com.turfsite.android://", "https://www.turf-site.example/")
            uriToProcess = Uri.parse(webUrl)
        }
        
        // Stored before any parsing because the parameter and path steps below read from this
        // field.
        pendingUri = uriToProcess
        
        // Handle referral/registration
        uriToProcess.getQueryParameter("ref")?.let { ref ->
            prefs.putString("REGISTER_REFERENCE_ID", ref)
        }
        
        // Extract additional parameters
        pendingUri?.let { parseQueryParams(it) }
        
        // Extract segments and route
        val path = pendingUri?.encodedPath.removeTrailingSlash()
        // encodedPath keeps percent-escapes, while handleUriWithFallback and handleUrl use the
        // decoded path, so segments with non-ASCII letters reach routePath in different forms
        // depending on the entry point.
        routePath(path)
    }
    
    /**
     * Parse additional query parameters (type, raceId, etc.)
     */
    fun parseQueryParams(uri: Uri) {
        // Each link starts from an empty bundle, and each recognised parameter is added to it.
        extras = bundleOf()
        // At Yarışı özel durum
        uri.getQueryParameter("type")?.let {
            // Only the presence of "type" matters; its value is ignored and the same fixed
            // screenType is stored.
            extras?.putString("screenType", "At Yarışı")
        }
        
        // Race ID
        uri.getQueryParameter("raceId")?.let { raceId ->
            val formattedRaceId = raceId.toIntOrDefault()
            // Stored as an Int after toIntOrDefault, so receivers must read it with getInt.
            extras?.putInt("raceId", formattedRaceId)
        }
        
        // Game Type
        uri.getQueryParameter("gameType")?.let { gameType ->
            extras?.putString("gameType", gameType)
        }
        
        // Sport Key
        uri.getQueryParameter("sportKey")?.let { sportKey ->
            extras?.putString("sportKey", sportKey)
        }
    }
    
    /**
     * Route path segments to appropriate activity
     */
    fun routePath(path: String) {
        // isSameAs gives a nullable result, hence orFalse; a path of exactly "/" means the site
        // root.
        if (path.isSameAs("/").orFalse()) {
            openHome()
            return
        }
        
        // For "/tjk-at-yarisi/tjk-bahis-yap" the split yields "", "tjk-at-yarisi",
        // "tjk-bahis-yap"; removeBlankStrings drops the leading empty entry, leaving two segments.
        val segments = arrayListOf<String>()
        segments.addAll(path.split("/"))
        val cleanSegments = segments.removeBlankStrings()
        
        // An empty path splits into a single blank entry, which leaves nothing after cleaning.
        if (cleanSegments.isEmpty()) {
            openHome()
            return
        }
        
        // The first segment picks the feature area; the openers below get the full list, so the
        // second path part is at index 1.
        val firstSegment = cleanSegments.first()
        
        when (firstSegment) {
            "sayisal-oyunlar" -> {
                openLotteryGames(cleanSegments)
            }
            "hesabim" -> {
                openMyAccount(cleanSegments)
            }
            "kampanyalar" -> {
                openCampaignDetail(cleanSegments)
            }
            "tjk-at-yarisi" -> {
                openHorseRacing(cleanSegments)
            }
            "uyelik" -> {
                openMembership(cleanSegments)
            }
            "sifremi-sifirla" -> {
                openResetPassword(cleanSegments)
            }
            "kayitlar" -> {
                // Records and declarations share RecordActivity and differ only in service type
                // and title.
                openRecords("record", InputValidator.getResourceString(ResourceIdsE.m3))
            }
            "deklareler" -> {
                openRecords("declaration", InputValidator.getResourceString(ResourceIdsE.j3))
            }
            "sss" -> {
                openSupport(cleanSegments)
            }
            "altili-ne-verir" -> {
                openSolriBex()
            }
            "sanal-oyunlar" -> {
                openVirtualGames()
            }
            "paylasilan-kupon" -> {
                openSharedCouponList(cleanSegments)
            }
            "kazi-kazan" -> {
                openDbox()
            }
            "web" -> {
                openWebPage(cleanSegments)
            }
            else -> {
                // Unknown first segments fall back to home instead of doing nothing.
                openHome()
            }
        }
    }
    
    // Navigation methods
    
    fun openHome() {
        startActivityWithFlags(HomeActivity::class.java, null, false)
    }
    
    fun openPridaLor() {
        startActivityWithFlags(PridaLorActivity::class.java, null, false)
    }
    
    fun openExpertComments() {
        startActivityWithFlags(AllAuthorsActivity::class.java, null, false)
    }
    
    fun openSolriBex() {
        startActivityWithFlags(SolriBexHomeActivity::class.java, null, false)
    }
    
    fun openFobGame() {
        startActivityWithFlags(FobActivity::class.java, null, false)
    }
    
    fun openBookBetting() {
        // Gives BookActivity the query values parsed for this link, such as raceId, gameType,
        // sportKey and screenType.
        startActivityWithFlags(BookActivity::class.java, extras, false)
    }
    
    fun openDraveLix() {
        startActivityWithFlags(DraveLixActivity::class.java, null, false)
    }
    
    fun openResultSummary() {
        startActivityWithFlags(ResultSummeryActivity::class.java, null, false)
    }
    
    fun openCampaigns() {
        startActivityWithFlags(CampaignsActivity::class.java, null, false)
    }
    
    fun openPredefinedCoupons() {
        startActivityWithFlags(PrivoMexActivity::class.java, null, false)
    }
    
    fun openDbox() {
        // When the feature is off, nothing opens, not even home.
        if (!AppConfig.games.isDBOX) {
            return
        }
        startActivityWithFlags(DboxActivity::class.java, extras, false)
    }
    
    fun openRegisterRedirect() {
        // Registration is reached by starting HomeActivity with this flag rather than a separate
        // screen.
        val bundle = Bundle().apply {
            putBoolean("IS_REDIRECT_REGISTER", true)
        }
        startActivityWithFlags(HomeActivity::class.java, bundle, false)
    }
    
    fun openVirtualGames() {
        if (!AppConfig.games.isVirtual) {
            return
        }
        // Reuses the bundle parseQueryParams made for this link and adds the flag to it, so query
        // extras travel along with the redirect.
        if (extras == null) {
            // extras is only null if parseQueryParams has never run, for example when this method
            // is called directly.
            extras = bundleOf()
        }
        // The flag stays in the shared bundle until the next parseQueryParams call replaces it.
        extras?.putBoolean("IS_REDIRECT_VIRTUAL", true)
        startActivityWithFlags(HomeActivity::class.java, extras, false)
    }
    
    fun openMyCoupons() {
        startActivityWithFlags(MyCouponsActivity::class.java, null, false)
    }
    
    fun openTvLive() {
        // The only screen here started with true as the third argument.
        startActivityWithFlags(TvActivity::class.java, null, true)
    }
    
    fun openHelp() {
        val bundle = Bundle().apply {
            putString("url", "https://www.turf-site.example/turfsite-yardim-webview")
            putString("title", ResourceIdsE.P7.getStringRes())
            putBoolean("isLoginRequire", false)
        }
        startActivityWithFlags(WebViewActivity::class.java, bundle, false)
    }
    
    // Parameterized navigation methods
    
    fun openResetPassword(segments: ArrayList<String>) {
        // A bare "/sifremi-sifirla" opens nothing; "/sifremi-sifirla/abc123" passes code "abc123".
        if (segments.size <= 1) return
        val bundle = Bundle().apply {
            putString("code", segments.getSecondItem())
        }
        startActivityWithFlags(ResetPasswordActivity::class.java, bundle, false)
    }
    
    fun openRecords(type: String, title: String) {
        val bundle = Bundle().apply {
            putString("serviceType", type)
            putString("title", title)
        }
        startActivityWithFlags(RecordActivity::class.java, bundle, false)
    }
    
    fun openSharedCoupon(publicCouponId: String) {
        val bundle = bundleOf("publicCouponId" to publicCouponId)
        startActivityWithFlags(SharedCouponActivity::class.java, bundle, false)
    }
    
    fun openSupport(segments: ArrayList<String>) {
        // Anything other than exactly two segments, such as "/sss" or "/sss/a/b", shows the
        // general help page.
        if (segments.size != 2) {
            openHelp()
            return
        }
        
        val secondSegment = segments.getSecondItem()
        // Only this one subpage gets its own URL, built by appending the segment to the help
        // address.
        if (secondSegment == "sabit-oranlı") {
            // Uses startActivity instead of startActivityWithFlags, unlike the other screens here.
            startActivity(
                WebViewActivity::class.java,
                bundleOf(
                    "url" to "https://www.turf-site.example/turfsite-yardim-webview/$secondSegment",
                    "title" to "Sabit İhtimalli Oyunlar",
                    "isLoginRequire" to false,
                    "shouldOverrideUrl" to true
                )
            )
        } else {
            openHelp()
        }
    }
    
    fun openCampaignDetail(segments: ArrayList<String>) {
        // One segment, or more than two, opens the campaign list instead of a detail.
        if (segments.size != 2) {
            openCampaigns()
            return
        }
        
        // For "/kampanyalar/yaz-firsati" the page URL ends in
        // turfsite-kampanyalar-webview/yaz-firsati, and login is required.
        val campaignId = segments.getSecondItem()
        val bundle = Bundle().apply {
            putString("url", "https://www.turf-site.example/turfsite-kampanyalar-webview/$campaignId")
            putString("title", ResourceIdsE.O7.getStringRes())
            putBoolean("isLoginRequire", true)
            putBoolean("shouldOverrideUrl", true)
        }
        startActivityWithFlags(WebViewActivity::class.java, bundle, false)
    }
    
    fun openMyAccount(segments: ArrayList<String>) {
        // The size check comes first so getSecondItem is only called when a second segment exists.
        if (segments.size > 1 && segments.getSecondItem() == "kuponlarim") {
            openMyCoupons()
        } else {
            openHome()
        }
    }
    
    fun openMembership(segments: ArrayList<String>) {
        if (segments.size > 1 && segments.getSecondItem() == "uye-ol") {
            openRegisterRedirect()
        } else {
            openHome()
        }
    }
    
    fun openSharedCouponList(segments: ArrayList<String>) {
        // Needs at least three segments: "/paylasilan-kupon/tjk/ABC" opens coupon "ABC", and any
        // further segments are ignored.
        if (segments.size > 2 && segments.getSecondItem() == "tjk") {
            openSharedCoupon(segments.getThirdItem())
        } else {
            openHome()
        }
    }
    
    fun openWebPage(segments: ArrayList<String>) {
        if (segments.size > 1) {
            val url = "https://www.turf-site.example/" + segments.joinToString("/")
            val bundle = Bundle().apply {
                putBoolean("shouldOverrideUrl", true)
                putBoolean("dynamicTitle", true)
                putString("url", url)
            }
            startActivityWithFlags(WebViewActivity::class.java, bundle, false)
        } else {
            openHome()
        }
    }
    
    fun openHorseRacing(segments: ArrayList<String>) {
        // Exactly two segments are required; deeper horse-racing paths go home.
        if (segments.size != 2) {
            openHome()
            return
        }
        
        when (segments.getSecondItem()) {
            "tjk-program" -> openPridaLor()
            "uzman-yorumlari" -> openExpertComments()
            "tjk-sabit-ihtimalli-bahis" -> openFobGame()
            "tjk-bahis-yap" -> openBookBetting()
            "agf-bahis-yap" -> openDraveLix()
            "tjk-altili-sonuclari" -> openResultSummary()
            "tjk-tv-canli-izle" -> openTvLive()
            "hazir-kuponlar" -> openPredefinedCoupons()
            else -> openHome()
        }
    }
    
    fun openLotteryGames(segments: ArrayList<String>) {
        // When lottery is disabled, nothing opens at all.
        if (!AppConfig.games.isLottery) {
            return
        }
        
        val bundle = bundleOf("IS_REDIRECT_LOTTERY" to true)
        // The slug is only sent for exactly two segments; "/sayisal-oyunlar" opens lottery without
        // a slug.
        if (segments.size == 2) {
            bundle.putString("gameSlug", segments.getSecondItem())
        }
        
        startActivityWithFlags(HomeActivity::class.java, bundle, false)
    }
    
    /**
     * Routes a website URI, storing its referral id, then checks for the download link
     */
    fun handleUriWithFallback(uri: Uri, prefs: PreferencesHelper) {
        val uriString = uri.toString()
        
        // Non-website URIs are not routed; only the download check below applies to them.
        if (isWebsiteUrl(uriString)) {
            // Handle registration reference
            uri.getQueryParameter("ref")?.let { ref ->
                prefs.putString("REGISTER_REFERENCE_ID", ref)
            }
            
            // Parse and route
            parseQueryParams(uri)
            // Uses the decoded path and leaves pendingUri unchanged, unlike handleUri.
            val path = uri.path.removeTrailingSlash()
            routePath(path)
        }
        
        // Handle app downloads
        openAppDownload(uri.toString())
    }
    
    /**
     * Routes a website URL without storing a referral id
     */
    fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        
        // Same flow as handleUriWithFallback but never stores a referral id.
        if (isWebsiteUrl(url)) {
            parseQueryParams(uri)
            val path = uri.path.removeTrailingSlash()
            routePath(path)
        }
        
        openAppDownload(url)
    }
    
    /**
     * Handle URL with preference storage for referrals
     */
    fun handleUrlWithPrefs(url: String, prefs: PreferencesHelper) {
        val uri = Uri.parse(url)
        
        if (isWebsiteUrl(url)) {
            // handleUriWithFallback also runs the download check, but a website URL can never
            // match the download prefix, so that check and the one below do nothing for it.
            handleUriWithFallback(uri, prefs)
        }
        
        // Only a download-host URL, which skipped the branch above, opens something here.
        openAppDownload(url)
    }
    
    fun isWebsiteUrl(url: String): Boolean {
        // A plain prefix match with no trailing slash; links on the api host are routed by path
        // just like www links.
        return url.startsWith("https://www.turf-site.example") || 
               url.startsWith("https://api.turf-site.example")
    }
    
    fun openAppDownload(url: String) {
        // Opens the bare download site whatever path or query the incoming URL carried; nothing
        // starts if currentActivity is null.
        if (url.startsWith("https://indir.turf-site.example")) {
            // Open the app download page in an external viewer
            BelvavikApp.currentActivity?.startActivity(
                Intent(
                    "android.intent.action.VIEW", 
                    Uri.parse("https://indir.turf-site.example")
                )
            )
        }
    }
}
