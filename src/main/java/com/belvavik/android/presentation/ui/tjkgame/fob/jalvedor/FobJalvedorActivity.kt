/*
 * Shows FobJalvedorScreen from its view model's UI state. That view model is
 * app.jalvedor.ui.FobBetViewModel, imported under an alias so it is not confused with the app.fob
 * one. Screen callbacks start deposit, notification settings, a disclosure web view, campaigns, My
 * Coupons or login. Login results come back through listenLoginLauncher. A successful login tells
 * the view model to run its reserved wager step, so that action resumes after signing in. Amount
 * messages go through one BalanceDialog, created on first use.
 */
package com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.jalvedor.ui.FobJalvedorScreen
import app.jalvedor.ui.FobBetViewModel as FobJalvedorViewModel
import app.support.UiHelper
import app.support.formatNumber
import dialogs.BalanceDialog
import app.util2.TextUtils2.addTlSuffix
import resources.StringIds
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity
import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity
import com.belvavik.android.presentation.ui.webview.WebViewComposeActivity

class FobJalvedorActivity
    : FobJalvedorBaseActivity<FobJalvedorViewModel>(FobJalvedorViewModel::class.java)
{
    // lazy builds the dialog only when the first amount message arrives, then reuses that one
    // instance, bound to this activity.
    private val jalveDorManager by lazy { BalanceDialog(this) }

    override fun listenLoginLauncher(isSuccess: Boolean, resultValue: String, activityResult: ActivityResult) {
        // The base handling runs first; the view model is notified only afterwards.
        super.listenLoginLauncher(isSuccess, resultValue, activityResult)
        // A failed or cancelled login leaves the reserved wager step untouched.
        if (isSuccess) viewModel.reservedWagerClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            FobJalvedorScreen(
                uiState = uiState,
                onCampaignClick = { openCampaignsIfLoggedIn(it) },
                onMyBetsClick = { openMyCouponsIfLoggedIn(it) },
                onLoginClick = { openLogin() },
                onShowMessage = { showAmountMessage(it) },
                onDeposit = { openDeposit() },
                onOpenNotifications = { openNotificationPrefs() },
                onOpenLightingDetail = { openLightingWebView() },
                onOpenBackClick = { goBack() }
            )
        }
    }

    private fun openDeposit() {
        // Nothing is passed to DepositActivity. The flag is true here, as in every start from this
        // screen except My Coupons.
        UiHelper.startActivityWithFlags(
            DepositActivity::class.java,
            null,
            true
        )
    }

    private fun openNotificationPrefs() {
        UiHelper.startActivityWithFlags(
            NotificationPrefActivity::class.java,
            null,
            true
        )
    }

    private fun openLightingWebView() {
        // Unlike the help pages in FobActivity, this bundle carries only title and url, and it
        // goes to WebViewComposeActivity.
        val bundle = bundleOf(
            "title" to getString(StringIds.opening_odds_disclosure_title),
            "url" to "https://www.race-portal.example/acilis-orani-aydinlatma-webview"
        )
        UiHelper.startActivityWithFlags(
            WebViewComposeActivity::class.java,
            bundle,
            true
        )
    }

    private fun goBack() {
        onBackSafety()
    }

    private fun openCampaignsIfLoggedIn(data: Bundle) {
        // Login is checked at tap time; when logged out, the campaign bundle is dropped and login
        // opens instead.
        if (BelvavikApp.isLoggedIn()) {
            UiHelper.startActivityWithFlags(
                CampaignsActivity::class.java,
                data,
                true
            )
        } else {
            openLoginActivity()
        }
    }

    // When logged in, this screen is finished before My Coupons starts, so back does not return to
    // the jalvedor. The flag tells My Coupons whether to open on its opening-odds list.
    private fun openMyCouponsIfLoggedIn(isOpeningOdd: Boolean) {
        if (BelvavikApp.isLoggedIn()) {
            finish()
            UiHelper.startActivityWithFlags(
                MyCouponsActivity::class.java,
                bundleOf("forcedOpenOpeningOddList" to isOpeningOdd),
                false
            )
        }
        else openLoginActivity()
    }

    private fun openLogin() {
        openLoginActivity()
    }

    private fun showAmountMessage(amount: Double) {
        // formatNumber formats the amount first, and addTlSuffix then appends the currency suffix
        // to that text; the result is shown in the shared dialog.
        val money = addTlSuffix(amount.formatNumber())
        jalveDorManager.showBalance(money)
    }
}
