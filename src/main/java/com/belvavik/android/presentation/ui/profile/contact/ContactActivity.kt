/*
 * Shows a contact web page in a WebView and lets that page pick an image file. onCreate loads the
 * page at once for a logged-in user and otherwise starts the login flow. Its result comes back
 * through listenLoginLauncher or listenRegisterLauncher, which either load the page or close the
 * screen. When the page asks for a file, onShowFileChooser stores the WebView's callback in
 * fileCallback and launches an image chooser, and fileChooserLauncher answers that callback and
 * clears it. Tapping firstContainer dials the help phone number.
 */
package com.belvavik.android.presentation.ui.profile.contact

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import webviewmodel.WebViewModel
import app.di.AppStrings
import app.support.UiHelper
import app.util2.TextUtils2
import app.databinding.WebActionBarBinding
import com.belvavik.android.BelvavikApp

class ContactActivity : ContactActivityInjector<WebActionBarBinding, WebViewModel>(WebViewModel::class.java) {
    /**
     * Holds the WebView's pending file callback between onShowFileChooser and the chooser result;
     * both branches of fileChooserLauncher answer it once and then set it back to null.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_CANCELED) {
            // With no pending callback, the returned result has no receiver and is dropped.
            if (fileCallback == null) return@registerForActivityResult

            // Check that the response is a good one
            val resultIntent = if (intent != null && it.resultCode == RESULT_OK) it.data else null
            // The array always has exactly one element, and that element is null when the chooser
            // returned no Uri.
            val results = arrayOf(resultIntent?.data)

            fileCallback?.onReceiveValue(results as Array<Uri>)
            fileCallback = null
        } else {
            // Passing null tells the WebView that the choice was cancelled, so the page's file
            // input can be used again.
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }
    }

    override fun listenLoginLauncher(isSuccess: Boolean, resultValue: String, activityResult: ActivityResult) {
        // Success loads the page; failure closes the screen, since the page needs a logged-in
        // user.
        if (isSuccess) loadContactPage()
        else
            finish()
    }

    override fun listenRegisterLauncher(isSuccess: Boolean, resultValue: String, activityResult: ActivityResult) {
        // Success loads the page, as after login; failure closes the screen.
        if (isSuccess) loadContactPage()
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // For a user who is not logged in, the page is loaded only after a successful login or
        // register result.
        if (!BelvavikApp.isLoggedIn())
            openLoginActivity()
        else
            loadContactPage()

        binding.firstContainer.setOnClickListener {
            copyHelpText()
        }
    }

    private fun copyHelpText() {
        val number = resources.getString(AppStrings.help_phone)
        UiHelper.dialPhone(number)
    }

    private fun loadContactPage() {
        // The app query is added first and the auth token appended to that result, and the final
        // address is then loaded.
        val url = TextUtils2.appendAuthToken(TextUtils2.addAppQuery("https://www.racetrack.example/bize-yazin-webview"))
        loadWebPage(url)
    }

    private fun loadWebPage(url: String) {
        val webView: WebView = binding.webView
        webView.webViewClient = ContactWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                fileCallback = filePathCallback

                // create Intent to receive images
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"

                fileChooserLauncher.launch(Intent.createChooser(i, "File Chooser"))
                // Returning true tells the WebView that the app will call filePathCallback itself.
                return true
            }
        }

        webView.isVerticalScrollBarEnabled = true

        val settings: WebSettings = webView.settings
        // JavaScript and DOM storage are enabled for the page, while scripts may not open new
        // windows on their own.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT) // Enable transparency
        webView.loadUrl(url)
    }

    override fun inflateBinding(inflater: LayoutInflater): WebActionBarBinding {
        return WebActionBarBinding.inflate(inflater)
    }

    class ContactWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false
        }
    }
}
