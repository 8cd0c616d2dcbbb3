/*
 * Holds one static Lazy built by Lazies.lazy from AdsProviders.settings, shared by every reader.
 */
package com.appodeal.ads.regulator.shared;

import com.appodeal.ads.AdsProviders;

import kotlin.Lazy;

import lazyinit.Lazies;

public abstract class RegulatorSharedConstants {
    public static final Lazy settingsLazy = Lazies.lazy(AdsProviders.settings);
}
