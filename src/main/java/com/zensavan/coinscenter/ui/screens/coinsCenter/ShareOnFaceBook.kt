/*
 * Shows Facebook's share dialog once, with a store link and a hashtag. The outcome comes back
 * through the callback registered on the activity's callback manager.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.utils.log

/** Opens Facebook's share dialog with the app's link; [onShared] runs once the post is shared. */
@Composable
fun ShareOnFaceBook(context: CoinsCenterActivityNew, onShared: () -> Unit) {
    // Runs once per entry into composition, so sharing again needs the caller to remove this
    // composable and compose it anew.
    LaunchedEffect(Unit) {
        // When the dialog cannot show link content, the effect returns quietly and onShared never
        // runs.
        if (!ShareDialog.canShow(ShareLinkContent::class.java)) return@LaunchedEffect
        val dialog = ShareDialog(context)
        // Only a successful share calls onShared; cancel and error are just logged.
        dialog.registerCallback(context.callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) = onShared()
            override fun onCancel() = log("share cancelled")
            override fun onError(error: FacebookException) = log(error.message)
        })
        dialog.show(
            ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                .setShareHashtag(ShareHashtag.Builder().setHashtag("#ExampleApp").build())
                .build()
        )
    }
}
