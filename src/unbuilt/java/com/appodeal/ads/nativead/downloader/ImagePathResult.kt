/*
 * Carries a downloaded file's path as a result, printed as Path(imagePath=...).
 */
package com.appodeal.ads.nativead.downloader

internal data class ImagePathResult(val imagePath: String) : DownloadResult {

    override fun toString(): String = "Path(imagePath=$imagePath)"
}
