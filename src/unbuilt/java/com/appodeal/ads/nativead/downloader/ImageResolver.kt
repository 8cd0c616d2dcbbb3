/*
 * Turns a remote image into a local one. It reads the screen size to bound the decode, looks for a
 * cached file keyed by the url, and falls back to downloading and decoding. Any exception in that
 * chain becomes a failed Result instead of escaping. A returned bitmap is wrapped as a drawable,
 * and a returned path becomes a file uri. Null input gives null, and images that are not remote
 * pass through unchanged as a success.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.DensityUtils
import com.appodeal.ads.ImageData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import filecache.FileCacheUtils
import java.io.File

internal class ImageResolver(
    private val data: ImageData?,
    private val owner: NativeDownloader,
    private val scaled: Boolean
) {

    fun resolve(): Result<ImageData>? =
        when (data) {
            is ImageData.Remote -> {
                val downloader = owner.primaryLoader.value as BitmapDownloader
                val url = data.remoteUrl
                val context = downloader.context
                runCatching {
                    val point = Point()
                    DensityUtils.windowManager(context).defaultDisplay.getSize(point)

                    // On a 1080x1920 screen, maxDimension is 1080. Scaled, that gives 720, and the
                    // cap then makes screenSize 700. Unscaled, it stays 1080 and is also capped to
                    // 700.
                    val maxDimension = minOf(1200, minOf(point.x, point.y))
                    val maxTargetDimension = if (scaled) (maxDimension / 1.5f).toInt() else maxDimension
                    val screenSize = if (maxTargetDimension > 700) 700 else maxTargetDimension

                    val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }

                    //calculate inSampleSize
                    var inSampleSize = 1
                    val width = bitmapOptions.outWidth
                    val height = bitmapOptions.outHeight
                    while (width / inSampleSize > maxDimension || height / inSampleSize > screenSize) {
                        inSampleSize *= 2
                    }

                    // If building the cache file fails, the error is logged and fileToCache
                    // becomes null, and the whole resolve does not fail.
                    val fileToCache = try {
                        File(FileCacheUtils.getNativeCacheDir(context), FileCacheUtils.md5Base36(url))
                    } catch (e: Exception) {
                        Log.log(e)
                        null
                    }

                    // The cached copy is tried first, so the network is hit only when decodeCached
                    // returns null.
                    BitmapDownloader.decodeCached(fileToCache, scaled, bitmapOptions)
                        ?: BitmapDownloader.downloadAndDecode(
                            url,
                            fileToCache,
                            scaled,
                            bitmapOptions,
                            inSampleSize
                        )
                }.map { downloadResult ->
                    when (downloadResult) {
                        is BitmapDownloadResult ->
                            ImageData.LocalDrawable(
                                BitmapDrawable(owner.context.resources, downloadResult.bitmap)
                            )
                        is ImagePathResult -> ImageData.LocalUri(Uri.parse(downloadResult.imagePath))
                    }
                }
            }
            null -> null
            else -> data.asSuccess()
        }
}
