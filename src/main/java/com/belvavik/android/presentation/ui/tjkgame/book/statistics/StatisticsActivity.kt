/*
 * Shows a race statistics web page inside a WebView, titled with the hippodrome name. onCreate
 * reads the runId, raceId, hippodromeName and type extras from the launching intent, and the three
 * ids become query parameters of the loaded URL. The action button closes the screen. Link taps
 * inside the page are handed to DeepLinkHandler instead of being loaded in the WebView.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebPageBinding
import app.util2.DeepLinkHandler
import app.util2.appendQueryParam
import app.util2.orEmpty
import app.viewmodel.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StatisticsActivity : BindingActivity<WebPageBinding>(BaseViewModel::class.java) {

    private var runId: String? = null
    private var raceId: String? = null
    private var hippodromeName: String? = null
    private var type: String? = null

    override fun inflateBinding(inflater: LayoutInflater): WebPageBinding {
        return WebPageBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentAndSetup()
    }

    private fun readIntentAndSetup() {
        // Absent extras stay null; the ids become empty query values when the URL is built, and a
        // null title leaves the title text empty.
        runId = intent.getStringExtra("runId")
        raceId = intent.getStringExtra("raceId")
        hippodromeName = intent.getStringExtra("hippodromeName")
        type = intent.getStringExtra("type")

        binding.actionButton.setOnClickListener { finish() }
        binding.title.text = hippodromeName

        loadStatisticsPage()
    }

    fun loadStatisticsPage() {
        binding.webView.apply {
            webViewClient = StatisticsWebViewClient()
            // Each parameter is appended through orEmpty, so a missing extra still produces its
            // key with an empty value.
            loadUrl(
                "https://www.horse-racing.example/HorseRace/ProgramPopup-webview"
                    .appendQueryParam("raceId", raceId.orEmpty())
                    .appendQueryParam("runId", runId.orEmpty())
                    .appendQueryParam("type", type.orEmpty())
            )
            isVerticalScrollBarEnabled = true
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                loadWithOverviewMode = true
                domStorageEnabled = true
            }
        }
    }

    class StatisticsWebViewClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading any link itself. Every link tap is handed
         * to DeepLinkHandler, even when the request or its url is null.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            DeepLinkHandler.handleDeepLink(request?.url)
            return true
        }
    }
}
