/*
 * Holds an Android Context and two loaders, each produced by a DownloaderFactory that is given
 * this downloader.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;

import bq.m;

import x60.r_2;

public final class NativeDownloader {
    public final Context context;
    public final r_2 primaryLoader;
    public final r_2 secondaryLoader;

    public NativeDownloader(Context context) {
        this.context = context;
        // Index 0 goes to primaryLoader and index 1 to secondaryLoader.
        primaryLoader = m.m(new DownloaderFactory(this, 0));
        secondaryLoader = m.m(new DownloaderFactory(this, 1));
    }
}
