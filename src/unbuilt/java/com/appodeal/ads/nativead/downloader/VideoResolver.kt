/*
 * Turns a remote video into a local file uri. It downloads into a cache file named from the url,
 * but only when that file is missing or empty. Errors, including an unusable cache location, come
 * back as a failed Result. Null gives null, and videos that are not remote pass through as a
 * success.
 */
package com.appodeal.ads.nativead.downloader

import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import filecache.FileCacheUtils
import java.io.File
import java.io.FileOutputStream

internal class VideoResolver(
    private val video: VideoData?,
    private val owner: NativeDownloader
) {

    fun resolve(): Result<VideoData>? =
        when (video) {
            is VideoData.Remote -> {
                val downloader = owner.secondaryLoader.value as VideoDownloader
                val url = video.remoteUrl
                runCatching {
                    val context = downloader.context

                    val fileToCache = try {
                        File(FileCacheUtils.getNativeCacheDir(context), FileCacheUtils.md5Base36(url))
                    } catch (e: Exception) {
                        Log.log(e)
                        null
                    }
                    // A null cache file throws here, inside runCatching, so the resolve ends as a
                    // failure.
                    requireNotNull(fileToCache)

                    // An existing non-empty file is reused without touching the network.
                    if (!fileToCache.exists() || fileToCache.length() == 0L) {
                        FileCacheUtils.downloadUrlTo(FileOutputStream(fileToCache), url)
                        ThumbnailUtils.createVideoThumbnail(fileToCache.path, MediaStore.Images.Thumbnails.MINI_KIND)
                    }

                    Uri.fromFile(fileToCache)
                }.map { uri ->
                    VideoData.LocalUri(uri)
                }
            }
            null -> null
            else -> video.asSuccess()
        }
}
