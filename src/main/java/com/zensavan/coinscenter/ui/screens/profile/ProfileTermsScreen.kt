/*
 * Shows the stored terms-of-use link in a WebView. Each step reads profileTermsConditions from the
 * view model's SharedPreferences through the PrefsManager extension, a value that
 * ProfileViewModel.getMemberShip writes on success. A null link is passed to loadUrl as an empty
 * string.
 */
package com.zensavan.coinscenter.ui.screens.profile

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.utils.log

@Composable
fun ProfileTermsScreen(
    profileViewModel: ProfileViewModel = hiltViewModel(),
) {
    val url = with(PrefsManager) { profileViewModel.localData.profileTermsConditions }
    log("${url ?: ""}")
    // The factory builds the WebView with JavaScript on and loads the link. Update runs right
    // after it and on later updates, loading the link again into the same view.
    AndroidView(factory = { context ->
        createTermsWebView(profileViewModel, context)
    }, update = { webView -> loadTermsUrl(profileViewModel, webView) })
}

private fun createTermsWebView(profileViewModel: ProfileViewModel, context: Context): WebView {
    val url = with(PrefsManager) { profileViewModel.localData.profileTermsConditions }
    return WebView(context).apply {
        settings.javaScriptEnabled = true
        loadUrl(url ?: "")
    }
}

private fun loadTermsUrl(profileViewModel: ProfileViewModel, webView: WebView) {

    val url = with(PrefsManager) { profileViewModel.localData.profileTermsConditions }
    webView.loadUrl(url ?: "")

}
