/*
 * Resolves the icon, main image and video at the same time in the caller's scope, each through its
 * own resolver. It then rebuilds the assets from whatever succeeded and reports through exactly
 * one of the two callbacks.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.isLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MediaAssetsLoader(
    private val owner: NativeDownloader,
    private val assets: MediaAssets,
    private val onLoaded: (MediaAssets) -> Unit,
    private val onFailed: () -> Unit
) {

    suspend fun CoroutineScope.load() {
        val icon = assets.icon
        val mainImage = assets.mainImage
        val video = assets.video
        val iconJob = async { ImageResolver(icon, owner, false).resolve() }
        val mainImageJob = async { ImageResolver(mainImage, owner, true).resolve() }
        val videoJob = async { VideoResolver(video, owner).resolve() }

        val updated = MediaAssets(
            iconJob.await()?.getOrNull(),
            mainImageJob.await()?.getOrNull(),
            videoJob.await()?.getOrNull()
        )

        // A failed or absent asset becomes null. Success needs the icon plus at least one of the
        // main image or the video, so an icon with only a video is enough.
        if (updated.icon.isLoaded && (updated.mainImage.isLoaded || updated.video.isLoaded)) {
            onLoaded(updated)
            logInternal(message = "Native assets were loaded")
        } else {
            onFailed()
            logInternal(message = "Native assets were not loaded")
        }
    }
}
