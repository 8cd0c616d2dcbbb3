/*
 * Holds one static Lazy over AdsProviders.config, shared by every reader of configLazy.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.AdsProviders;

import kotlin.Lazy;

import lazyinit.Lazies;

public abstract class ServiceConstants {
    public static final Lazy configLazy = Lazies.lazy(AdsProviders.config);
}
