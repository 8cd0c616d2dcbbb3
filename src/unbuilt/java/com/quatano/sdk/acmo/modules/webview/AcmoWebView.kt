/*
 * Composes a full-screen web view that loads the URL held by the Quatano singleton, exposes
 * WebAppInterface to page scripts and routes page file uploads through an activity-result
 * launcher. The remembered WebViewState joins the two halves: the chrome client stores the page's
 * pending callback there, and the launcher's result delivers that callback and clears it.
 */
@file:JvmName("Acmo_webviewKt")

package com.quatano.sdk.acmo.modules.webview

import android.net.Uri
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.compose.rememberLauncherForActivityResult
import com.quatano.sdk.Quatano
import app.webview.MultiModeWebViewClient

@Keep
@Composable
fun AcmoWebView() {
    val context = LocalContext.current
    val url = Quatano.getInstance().url
    val webViewState = remember { WebViewState() }
    val coroutineScope = rememberCoroutineScope()
    val interfaceRef = remember { mutableStateOf<WebAppInterface?>(null) }

    // GetContent yields one Uri or null; a Uri is wrapped in a one-element array, null cancels the
    // upload, and clearing the field lets the next chooser start fresh.
    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            webViewState.filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            webViewState.filePathCallback = null
        }
    )

    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = MultiModeWebViewClient(context)
                webChromeClient = ModeWebChromeClient(webViewState, fileLauncher)

                // Scripts and DOM storage are enabled for the page, while file and content URL
                // access stays off.
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    allowContentAccess = false
                }

                // Page scripts reach this object under the global name AndroidInterface.
                addJavascriptInterface(WebAppInterface(ctx, coroutineScope), "AndroidInterface")
            }
        },
        update = { webView ->
            webView.loadUrl(url)
        }
    )
}
