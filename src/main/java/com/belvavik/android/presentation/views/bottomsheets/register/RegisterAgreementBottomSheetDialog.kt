/*
 * Shows an agreement page in a web view inside a bottom sheet, with one button underneath.
 * showAgreement stores the URL and an optional callback, then displays the sheet. onViewCreated
 * reads them to load the page, size the web view and label the button. The nested client stops
 * links from navigating inside the sheet.
 */
package com.belvavik.android.presentation.views.bottomsheets.register

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.di.ResourceIdsE
import app.databinding.WebFrameBinding
import app.support.UiHelper
import app.util2.addAppParams
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class RegisterAgreementBottomSheetDialog : BaseBehavioralBottomSheet<WebFrameBinding>() {

    private var contentUrl: String? = null
    private var buttonCallback: (() -> Unit)? = null

    override fun getSliderHolder(): FrameLayout = binding.frameLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebFrameBinding {
        return WebFrameBinding.inflate(inflater, container, false)
    }

    /**
     * The client is set before loading so link handling applies from the first page. The
     * expression's value is the settings object, because with yields the result of apply.
     */
    fun setupWebView(): WebSettings =
        with(binding.webView) {
            webViewClient = AgreementWebViewClient()

            loadUrl(contentUrl.addAppParams())
            isVerticalScrollBarEnabled = true

            settings.apply {
                setSupportMultipleWindows(false)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false

                loadWithOverviewMode = true
                domStorageEnabled = true
            }
        }

    /**
     * The URL and callback are stored even when the sheet is already added. The page is only
     * loaded in onViewCreated, though, so an open sheet keeps its first page.
     */
    fun showAgreement(url: String, buttonCallback: (() -> Unit)?) {
        this.buttonCallback = buttonCallback
        this.contentUrl = url
        if (!isAdded) {
            val activity = BelvavikApp.currentActivity
            if (activity != null) {
                show(activity.supportFragmentManager, tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL and callback are plain fields that are not saved in the bundle, so this check
        // comes before anything reads them.
        if (closeIfRecreated(savedInstanceState)) return
        setupWebView()
        // Height is 65% of the screen height, truncated: a 2000 px screen gives 1300 px. With no
        // current activity the height falls back to 0.
        binding.webView.layoutParams.height =
            (0.65 * (BelvavikApp.currentActivity?.resources?.displayMetrics?.heightPixels
                ?: 0)).toInt()
        // The accept label is used only when there is a callback to run; otherwise the button
        // shows a plain OK.
        binding.actionButton.text = binding.root.context.getText(
            if (buttonCallback != null) ResourceIdsE.SC_AGREEMENT_ACCEPT_BUTTON else ResourceIdsE.SHARED_BUTTON_OK
        )
        binding.actionButton.setOnClickListener {
            dismiss()
            buttonCallback?.invoke()
        }
    }

    class AgreementWebViewClient : WebViewClient() {
        // Navigation inside the sheet is always blocked; only the addiction help page is opened externally
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val parsedUrl =
                Uri.parse("https://www.yesilay.org.tr/tr/bagimlilik/kumar-bagimliligi")
            // Only the host is compared, so any link on that host opens the same fixed page
            // whatever its path.
            if (request.url.host == parsedUrl.host) {
                UiHelper.openUrl(parsedUrl.toString())
            }
            // Returning true tells the web view not to load the URL itself, for every link.
            return true
        }
    }
}
