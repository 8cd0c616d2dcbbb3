/*
 * One static value derived from AdsProviders.appContext and shared by every reader of appContext.
 */
package com.appodeal.ads.context;

import com.appodeal.ads.AdsProviders;

import x60.r_2;

/**
 * Simple global lazy holder.
 */
public abstract class AppContextHolder {
    public static final r_2 appContext = bq.m.m(AdsProviders.appContext);
}
