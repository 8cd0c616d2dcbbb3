/*
 * Four static client fields, each derived from its own AdsProviders entry. Every caller reading a
 * given field gets the same shared value.
 */
package com.appodeal.ads.network.httpclients;

import bq.m;

import com.appodeal.ads.AdsProviders;

import x60.r_2;

/**
 * Holder for lazily created global client instances.
 */
public abstract class HttpClientHolder {
    /**
     * Each field has a separate source, so the four clients can be configured independently.
     */
    public static final r_2 primaryClient = m.m(AdsProviders.primaryHttpClient);
    public static final r_2 secondaryClient = m.m(AdsProviders.secondaryHttpClient);
    public static final r_2 tertiaryClient = m.m(AdsProviders.tertiaryHttpClient);
    public static final r_2 fallbackClient = m.m(AdsProviders.fallbackHttpClient);
}
