/*
 * Shows a web page in a WebView under an app toolbar, optionally behind login. onCreate reads the
 * page URL, title and flags from the intent extras. onStart opens the login screen when login is
 * required and the user is logged out, and every onResume calls loadPage, which builds the URL and
 * sets up the WebView again. Login and registration results rerun onResume on success and close
 * the activity otherwise. The Adjust web bridge is registered in setupWebView and unregistered in
 * onDestroy.
 */
package com.belvavik.android.presentation.ui.webview

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult

import webviewmodel.WebViewModel

import com.adjust.sdk.webbridge.AdjustBridge
import com.belvavik.android.BelvavikApp

import app.alleto.DynamicLinksManager
import app.alleto.JsBridge

import app.databinding.WebViewBinding

import app.util2.addAppQuery
import app.util2.appendAuthToken
import app.util2.launchAfterDelay
import app.util2.orDefault
import app.util2.orEmpty

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseWebViewActivity<WebViewBinding, WebViewModel>(WebViewModel::class.java) {

    /**
     * Set in onCreate from the extras; a missing extra gives an empty string.
     */
    lateinit var url: String
    lateinit var title: String
    private var loginRequired = false
    private var addParams = true
    /**
     * Null only when the intent has no extras at all, because a bundle without the key gives
     * false.
     */
    private var shouldOverrideUrl: Boolean? = null
    private var dynamicTitle = false

    override fun inflateBinding(inflater: LayoutInflater): WebViewBinding =
        WebViewBinding.inflate(inflater)

    /**
     * There are three outcomes. If login is required and the user is logged in, the URL gets the
     * app query and the auth token, unless addParams is false. If login is required and the user
     * is logged out, the screen is left through onBackSafety. If no login is needed, the app query
     * is always added and the token never is.
     */
    fun loadPage() {
        if (loginRequired) {
            if (BelvavikApp.isLoggedIn()) {
                val pageUrl = if (addParams) url.addAppQuery().appendAuthToken() else url
                setupWebView(pageUrl)
            } else {
                onBackSafety()
            }
        } else {
            setupWebView(url.addAppQuery())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        // Runs on each loadPage call, so the client and both bridges are set again and the page
        // reloads every time the activity resumes.
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The title is read after a delay rather than at once, and only through
                    // updateToolbarTitle, which ignores it unless dynamicTitle is set.
                    this@WebViewActivity.launchAfterDelay(1000L) {
                        updateToolbarTitle(view)
                    }
                }

                // When the flag is set, links go to the deep-link handler instead of loading here
                override fun shouldOverrideUrlLoading(
                    view: WebView, request: WebResourceRequest
                ): Boolean {
                    // Only an explicit true sends links to the deep-link handler with the view
                    // model scope and returns true, so the WebView does not load them; false or
                    // null lets the WebView navigate normally.
                    return if (shouldOverrideUrl == true) {
                        DynamicLinksManager.getInstance().handleUriWithFallback(request.url, viewModel.scope)
                        true
                    } else {
                        false
                    }
                }
            }
            JsBridge.attach(this, viewModel.jsInterface)
            AdjustBridge.registerAndGetInstance(application, binding.webView)
            loadUrl(url)
            isVerticalScrollBarEnabled = true
            settings.apply {
                setSupportMultipleWindows(false)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                loadWithOverviewMode = true
                domStorageEnabled = true
            }
        }
    }

    /**
     * The fixed title stays unless dynamicTitle is on. Even then, an empty page title or one
     * containing the site address string is ignored. For example, a page titled Results replaces
     * the toolbar title, and an untitled page leaves it as it is.
     */
    private fun updateToolbarTitle(view: WebView?) {
        val pageTitle = view?.title.orEmpty()
        if (dynamicTitle) {
            pageTitle.takeIf { it.isNotEmpty() && !it.contains("https://www.racing-app.example") }
                ?.let { binding.actionBar.setTitle(pageTitle) }
        }
    }

    /**
     * A successful login reruns onResume, so loadPage runs again with the new login state; any
     * other result finishes the activity.
     */
    override fun listenLoginLauncher(isResultOk: Boolean, from: String, data: ActivityResult) {
        if (isResultOk) {
            onResume()
        } else {
            finish()
        }
    }

    /**
     * Handled the same way as login: success reloads through onResume, and anything else closes
     * the screen.
     */
    override fun listenRegisterLauncher(isResultOk: Boolean, from: String, data: ActivityResult) {
        if (isResultOk) {
            onResume()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        url = intent.extras?.getString("url").orEmpty()
        title = intent.extras?.getString("title").orEmpty()
        // Bundle.getBoolean returns false for a missing key, so the true default applies only when
        // the intent has no extras; addParams below passes true as the key default instead.
        loginRequired = intent.extras?.getBoolean("isLoginRequire").orDefault(true)
        addParams = intent.extras?.getBoolean("addParams", true).orDefault(true)
        shouldOverrideUrl = intent.extras?.getBoolean("shouldOverrideUrl")
        // Defaults to off, so the toolbar keeps the title extra unless the caller asks for page
        // titles.
        dynamicTitle = intent.extras?.getBoolean("dynamicTitle", false).orDefault()
        binding.actionBar.setTitle(title)
        binding.actionBar.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdjustBridge.unregister()
    }

    /**
     * loadPage runs here rather than in onCreate, so the login state is checked again each time
     * the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        loadPage()
    }

    override fun onStart() {
        super.onStart()
        // onStart comes before onResume, so the login screen is launched before loadPage checks
        // the login state.
        if (loginRequired && !BelvavikApp.isLoggedIn()) {
            openLoginActivity()
        }
    }
}
