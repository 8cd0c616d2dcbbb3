/*
 * Shows a full-width AdMob banner in a 50 dp slot, with an advertisement label above it that
 * appears only after an ad has loaded. A Compose state flag, written from the AdView's listener
 * callbacks, controls both the label and the slot's background colour. A failed load schedules a
 * retry 10 seconds later through a Runnable kept in the view's tag. The release callback uses that
 * tag to cancel any pending retry before destroying the view.
 */
package com.zensavan.coinscenter.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Medium14Style

@Composable
fun BannerAdView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
) {
    // Starts false, so until the first successful load only the empty, fixed-height slot shows.
    // Writes from the ad callbacks trigger recomposition of the label and the background.
    var showBanner by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Ads label
        if (showBanner) {
            Text(
                text = stringResource(R.string.advertisement),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(start = 16.dp, top = 10.dp, end = 0.dp, bottom = 6.dp),
                color = Gray,
                style = Medium14Style,
            )
        }

        // The factory builds and loads the AdView once per view instance. Because the update block
        // is empty, later recompositions never send a new request.
        AndroidView(
            factory = { context ->
                AdView(context).apply {
                    fun loadAdWithRetry() {
                        loadAd(AdRequest.Builder().build())
                    }
                    // One Runnable instance is stored in the tag so onRelease can pass that same
                    // object to removeCallbacks. A new lambda would not match the posted callback.
                    val retryLoad = Runnable { loadAdWithRetry() }
                    tag = retryLoad

                    setAdSize(AdSize.BANNER)
                    adUnitId = context.getString(R.string.admob_banner_id)

                    adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            Log.d("BannerAdView", "Ad loaded successfully")
                            showBanner = true
                        }

                        // Each failure clears the flag, which also hides the label if an earlier
                        // load had succeeded. It then posts one more attempt after 10000 ms, so
                        // retries keep repeating until a load succeeds or the view is released.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e("BannerAdView", "Ad failed to load: ${loadAdError.message}")
                            showBanner = false

                            // Retry loading the ad after a delay
                            postDelayed(retryLoad, 10000) // Retry after 10 seconds
                        }

                        override fun onAdOpened() {
                            Log.d("BannerAdView", "Ad opened")
                        }

                        override fun onAdClicked() {
                            Log.d("BannerAdView", "Ad clicked")
                        }

                        override fun onAdClosed() {
                            Log.d("BannerAdView", "Ad closed")
                        }
                    }

                    // The listener is assigned before this first request, so the outcome of the
                    // initial load reaches it.
                    loadAd(AdRequest.Builder().build())
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(if (showBanner) backgroundColor else Color.Transparent),
            onRelease = { adView ->
                (adView.tag as? Runnable)?.let { adView.removeCallbacks(it) }
                adView.destroy()
            },
            update = { adView ->
            }
        )
    }
}
