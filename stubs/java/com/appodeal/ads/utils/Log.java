// Stand-in for the Appodeal ads SDK, which no registry serves. No ad ever loads: after
// initialize the interstitial and rewarded-video callbacks hear "failed to load".
package com.appodeal.ads.utils;

public final class Log {
    /**
     * Only debug exists here; Appodeal's LogLevel also has none and verbose.
     */
    public enum LogLevel {
        debug
    }

    private Log() {
    }
}
