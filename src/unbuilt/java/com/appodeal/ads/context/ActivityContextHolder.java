package com.appodeal.ads.context;

import com.appodeal.ads.AdsProviders;

import x60.r_2;

/**
 * Global lazy holder for {@link ActivityHolder}.
 */
public abstract class ActivityContextHolder {
    /**
     * Set once during class initialisation and shared by every caller.
     */
    public static final r_2 activityContext = bq.m.m(AdsProviders.activityHolder);
}
