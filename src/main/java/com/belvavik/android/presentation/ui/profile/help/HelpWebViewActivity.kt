/*
 * onCreate reads the address, title and login flag from the extras, sets up the web view, and then
 * either loads the page at once or waits for a login result. loadPage is the only place the
 * address gets its query additions. The token is added only when login was asked for.
 */
package com.belvavik.android.presentation.ui.profile.help

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import app.databinding.ActivityHelpWebViewBinding
import app.di.ResourceIdsB
import app.util2.addAppQuery
import app.util2.appendAuthToken
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import webviewmodel.WebViewModel
import androidx.databinding.DataBindingUtil

/**
 * A help page (e.g. the withdraw help) in a web view under the given title; a page that needs the
 * member gets the session token and asks for login first.
 */
@SuppressLint("SetJavaScriptEnabled")
class HelpWebViewActivity :
    HelpWebViewActivityInjector<ActivityHelpWebViewBinding, WebViewModel>(WebViewModel::class.java) {

    private var url = ""
    private var loginRequired = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityHelpWebViewBinding =
        DataBindingUtil.inflate<ActivityHelpWebViewBinding>(inflater, ResourceIdsB.activity_help_web_view, null, false, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.extras?.getString("url").orEmpty()
        // With no extras or no flag, no login is asked for.
        loginRequired = intent.extras?.getBoolean("isLoginRequire").orDefault(false)
        binding.toolbar.setTitle(intent.extras?.getString("title").orEmpty())
        // A plain WebViewClient keeps link taps inside this web view instead of passing them to a
        // browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        if (loginRequired && !BelvavikApp.isLoggedIn()) openLoginActivity() else loadPage()
    }

    private fun loadPage() {
        val page = if (loginRequired) url.addAppQuery().appendAuthToken() else url.addAppQuery()
        binding.webView.loadUrl(page)
    }

    override fun listenLoginLauncher(isOk: Boolean, resultValue: String, activityResult: ActivityResult) {
        // A failed or cancelled login, or one that still leaves no session, closes the screen
        // instead of loading the page.
        if (isOk && BelvavikApp.isLoggedIn()) loadPage() else finish()
    }
}
