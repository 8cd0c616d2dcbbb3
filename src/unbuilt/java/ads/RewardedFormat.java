/*
 * Value object for the rewarded ad format, kept in the shared REWARDED instance.
 */
package ads;

import logging.LogLevel;
import app.esim.task.SdkBase;

public final class RewardedFormat extends SdkBase {
    public static final RewardedFormat REWARDED;

    static {
        LogLevel logLevel = LogLevel.CONFIG;
        REWARDED = new RewardedFormat("Rewarded");
    }

    public RewardedFormat(String str) {
        super(str);
    }

    /**
     * All RewardedFormat instances are equal to each other regardless of the constructor string.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardedFormat)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash stays consistent with equals.
     */
    public int hashCode() {
        return 1735897263;
    }

    public String toString() {
        return "Rewarded";
    }
}
