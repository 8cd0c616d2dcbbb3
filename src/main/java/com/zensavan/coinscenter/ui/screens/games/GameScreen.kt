package com.zensavan.coinscenter.ui.screens.games

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.compose.BackHandler
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.NumeroPrefsManager

@Composable
fun GameScreen(onBackPressed: () -> Unit) {

    // The user ID is appended last, so baseUrl ends with the open userID= parameter.
    val baseUrl =
        "https://websdk.quatano.com/?apiKey=YOUR_API_KEY&" +
                "apiSecret=YOUR_API_SECRET" +
                "&userID="
    val url =
        "$baseUrl${NumeroPrefsManager.getInstance().getClientID()}&platform=mobile"

    val context = LocalContext.current
    // Remembered so that BackHandler and AndroidView use the same WebView, with its page history,
    // across recompositions.
    val webView = remember { WebView(context) }
    val webViewClient = remember {
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val requestUrl = request?.url.toString()

                // Hand intent:// and market:// links to other apps
                if (requestUrl.startsWith("intent://") || requestUrl.startsWith("market://")) {
                    try {
                        val intent = Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector means the intent resolves only by its
                        // action, data and the browsable category, not by an explicit target named
                        // in the URI.
                        intent.component = null
                        intent.selector = null
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        log("WebView Error opening intent: ${e.message}")
                    }
                    return true // We handled it
                }

                // For other standard links, let the WebView load them
                view?.loadUrl(requestUrl)
                return false
            }
        }
    }
    BackHandler {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            onBackPressed.invoke()
        }
    }

    AndroidView(
        factory = {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.allowFileAccess = true
            webView.settings.allowContentAccess = true

            webView.webViewClient = webViewClient
            webView.loadUrl(url)
            webView
        }
    )
}
