/*
 * Shows a horse's runs as a web page. onCreateView creates the binding, and loadHorseRuns returns
 * early until it exists, so a call made before the view is created loads nothing and is not
 * retried. loadWebPage installs a RunsWebViewClient, builds the URL from the three ids and a fixed
 * type, and loads it.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.RelativeWebBinding
import app.util2.appendQueryParam

class HorseDetailRunsFragment : Fragment() {
    companion object {
        /**
         * Takes no arguments; the ids arrive later through loadHorseRuns.
         */
        fun create(): HorseDetailRunsFragment {
            return HorseDetailRunsFragment()
        }
    }

    private lateinit var binding: RelativeWebBinding

    fun loadHorseRuns(raceId: String, runId: String, horseId: String) {
        if (!this::binding.isInitialized) return
        loadWebPage(raceId, runId, horseId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(raceId: String, runId: String, horseId: String) {
        val webView = binding.webView
        // Each load installs a new client, so any later navigation in the page goes to
        // handleDeepLink.
        webView.webViewClient = RunsWebViewClient()

        val base = "https://www.racetrack.example/HorseRace/HorseDetailPopup-webview"

        // The parameters are appended in the order raceId, runId, horseId, type.
        val url =
            base.appendQueryParam("raceId", raceId).appendQueryParam("runId", runId)
                .appendQueryParam("horseId", horseId).appendQueryParam("type", "3") // always 3

        webView.loadUrl(url)

        // Basic settings
        webView.isVerticalScrollBarEnabled = true
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            allowContentAccess = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RelativeWebBinding.inflate(inflater, container, false)
        return binding.root
    }

}
