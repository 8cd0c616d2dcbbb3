/*
 * Holds a web view and its pending file-chooser callback as Compose state, so composables reading
 * either recompose when it is reassigned.
 */
package com.quatano.sdk.acmo.modules.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Keep
class WebViewState {
    var webView: WebView? by mutableStateOf(null)
    var filePathCallback: ValueCallback<Array<Uri>>? by mutableStateOf(null)
}
