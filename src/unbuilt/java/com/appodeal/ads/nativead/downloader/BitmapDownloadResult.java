/*
 * Download outcome that carries a Bitmap and is handled as a DownloadResult.
 */
package com.appodeal.ads.nativead.downloader;

import android.graphics.Bitmap;

public final class BitmapDownloadResult implements DownloadResult {
    public final Bitmap bitmap;

    public BitmapDownloadResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
