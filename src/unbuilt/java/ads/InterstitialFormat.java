/*
 * Value object for the interstitial ad format, kept in the shared INTERSTITIAL instance.
 */
package ads;

import logging.LogLevel;
import app.esim.task.SdkBase;

public final class InterstitialFormat extends SdkBase {
    public static final InterstitialFormat INTERSTITIAL;

    static {
        LogLevel logLevel = LogLevel.CONFIG;
        INTERSTITIAL = new InterstitialFormat("Interstitial");
    }

    public InterstitialFormat(String str) {
        super(str);
    }

    /**
     * Any two InterstitialFormat objects compare equal, so the constructor string plays no part in
     * equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialFormat)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash keeps hashCode consistent with that equality.
     */
    public int hashCode() {
        return 743805773;
    }

    public String toString() {
        return "Interstitial";
    }
}
