/*
 * One static value derived from AdsProviders.nativeDownloader and shared by all code that reads
 * lazyInstance.
 */
package com.appodeal.ads.nativead.downloader;

import bq.m;

import com.appodeal.ads.AdsProviders;

import x60.r_2;

/**
 * Simple global lazy holder.
 */
public abstract class DownloaderHolder {
    public static final r_2 lazyInstance = m.m(AdsProviders.nativeDownloader);
}
