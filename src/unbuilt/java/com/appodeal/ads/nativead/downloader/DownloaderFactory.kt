package com.appodeal.ads.nativead.downloader

// Type 0 creates the bitmap downloader, any other type the video downloader.
internal class DownloaderFactory(
    private val owner: NativeDownloader,
    private val type: Int
) : () -> Any {

    /**
     * Each call builds a new downloader bound to the owner's context.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> BitmapDownloader(owner.context)
            else -> VideoDownloader(owner.context)
        }
}
