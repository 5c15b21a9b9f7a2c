/*
 * A Compose version of the web screen. It reads the URL, title, link-handling flag and an HTML
 * string from the intent extras and shows them in a scaffold whose top bar back icon calls
 * onBackSafety. The title is Compose state seeded from the title extra and replaced through the
 * URL component's onTitleChanged callback, so the top bar follows the page. URLs containing the
 * site address load through WebViewUrlComponent with the view model's JS interface; every other
 * case renders htmlStr with WebViewHtmlComponent.
 */
package com.belvavik.android.presentation.ui.webview

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import webviewmodel.WebViewModel

import app.util2.orDefault
import app.util2.orEmpty

import theme.AppTheme
import theme.ConfigureSystemBars

import app.webview.WebViewHtmlComponent
import app.webview.WebViewUrlComponent

import components.AppTopBar
import topbar.NavigationIcon

class WebViewComposeActivity : BaseComposeActivity<WebViewModel>(WebViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.extras?.getString("url").orEmpty()
        val pageTitle = intent.extras?.getString("title").orEmpty()
        intent.extras?.getBoolean("isLoginRequire").orDefault(true)
        // The key default here is true, so link handling is on unless the caller passes false.
        val shouldOverrideUrl = intent.extras?.getBoolean("shouldOverrideUrl", true).orDefault(true)
        // Used only when the URL is not a site page; a missing extra renders an empty string.
        val htmlStr = intent.extras?.getString("htmlStr").orEmpty()
        setContent {
            ConfigureSystemBars()
            AppTheme {
                // remember keeps the title across recompositions, so a title set by onTitleChanged
                // is not reset to the extra.
                var title: String by remember { mutableStateOf(pageTitle) }
                Scaffold(
                    topBar = {
                        AppTopBar(
                            title = title,
                            navigationIcon = { NavigationIcon(onClick = { onBackSafety() }) }
                        )
                    },
                ) { paddingValues ->
                    // Site pages load by URL, anything else is rendered from the given HTML
                    if (url.contains("https://www.racing-app.example")) {
                        // For example, an empty url extra fails the contains check and falls
                        // through to the HTML branch.
                        WebViewUrlComponent(
                            modifier = Modifier.padding(paddingValues),
                            url = url,
                            handleUrls = shouldOverrideUrl,
                            onTitleChanged = { newTitle: String -> title = newTitle },
                            onBridgeEvent = viewModel.jsInterface
                        )
                    } else {
                        WebViewHtmlComponent(
                            modifier = Modifier.padding(paddingValues),
                            htmlStr = htmlStr,
                        )
                    }
                }
            }
        }
    }
}
