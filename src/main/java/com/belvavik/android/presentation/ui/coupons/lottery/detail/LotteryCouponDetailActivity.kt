/*
 * Shows a lottery coupon's web page under a top bar. The page's address and the bar's title come
 * from the launching intent's extras. The page reports back through bridge events. A
 * "redirect_to_game" log event closes this screen and passes a game link to the dynamic-links
 * manager. A "close_ticket" event only closes the screen.
 */
package com.belvavik.android.presentation.ui.coupons.lottery.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import app.alleto.AnalyticsEvent
import app.alleto.DynamicLinksManager
import betting.GameType
import app.ui.theme.AppSurface
import app.ui.theme.BelvavikTheme
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import app.util2.TextUtils2
import webviewmodel.WebViewModel
import app.webview.WebViewUrlComponent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LotteryCouponDetailActivity : Hilt_LotteryCouponDetailActivity<WebViewModel>(WebViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extras or the "url" key are missing, the value falls back to whatever nullToEmpty
        // returns, so the composables below never receive null.
        val url = TextUtils2.nullToEmpty(intent.extras?.getString("url"))
        val title = TextUtils2.nullToEmpty(intent.extras?.getString("title"))

        setContent {
            BelvavikTheme()
            AppSurface {
                Scaffold(
                    topBar = {
                        BelvavikTopBar(
                            title = title,
                            navigationIcon = {
                                NavigationIcon(onClick = { onBackSafety() })
                            }
                        )
                    }
                ) { paddingValues ->
                    WebViewUrlComponent(
                        modifier = Modifier.padding(paddingValues),
                        url = url,
                        onBridgeEvent = { eventHandler ->
                            // Events posted by the web page: open the selected game or close the ticket
                            when (eventHandler) {
                                is AnalyticsEvent.LogEvent -> {
                                    // Only LogEvent events are inspected. Any other event name,
                                    // and any other event type, is ignored.
                                    when (eventHandler.eventName) {
                                        "redirect_to_game" -> {
                                            // finish() only asks the activity to close, so the
                                            // rest of this block still runs and the game link is
                                            // handled after the close request.
                                            finish()
                                            eventHandler.params["gameId"].run {
                                                // A missing gameId becomes "0" before it is parsed.
                                                val gameId = this as String? ?: "0"
                                                // For example, a gameId of "7" parses to 7,
                                                // findById(7) picks that game type, and its key
                                                // becomes the last path segment of the link below.
                                                val gameType = GameType.findById(TextUtils2.parseIntOrDefault(gameId))
                                                DynamicLinksManager.getInstance().handleUrl("https://www.racing-site.example/sayisal-oyunlar/" + gameType?.key)
                                            }
                                        }

                                        "close_ticket" -> {
                                            // Closing the ticket only finishes this screen and
                                            // requests no further navigation.
                                            finish()
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                    )
                }
            }
        }
    }
}
