/*
 * A WebView that reports page loading in a given ProgressBar. The init block makes the bar
 * visible, resets it to 0 of 100 and raises it above sibling views. setUpWebView then turns on
 * caching, JavaScript, zoom, DOM and database storage and third-party cookies, and installs both
 * clients, each built from the activity and the same bar.
 */
package app.webview2

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.appodeal.consent.form.m
import com.emerchantpay.gateway.genesisandroid.api.ui.GenesisWebViewActivity

import com.quatano.sdk.acmo.modules.webview.a_2

class ProgressWebView(context: Context?, val progressBar: ProgressBar) :
    WebView(context) {
    fun setUpWebView(webViewActivity: GenesisWebViewActivity) {
        id = android.R.id.widget_frame
        val webSettings = settings
        // Cached content is used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.setSupportMultipleWindows(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        this.webViewClient = (if (progressBar != null) m(
            webViewActivity,
            progressBar
        ) else null)!!


        this.webChromeClient =
            if (progressBar != null) a_2(webViewActivity, progressBar) else null
    }

    init {
        this.progressBar.setVisibility(VISIBLE)
        this.progressBar.bringToFront()
        this.progressBar.setProgress(0)
        this.progressBar.setMax(100)
    }
}
