/*
 * Value object for the banner ad format, kept in the shared BANNER instance.
 */
package ads;

import logging.LogLevel;
import app.esim.task.SdkBase;

public final class BannerFormat extends SdkBase {
    public static final BannerFormat BANNER;

    static {
        LogLevel logLevel = LogLevel.CONFIG;
        BANNER = new BannerFormat("Banner");
    }

    public BannerFormat(String str) {
        super(str);
    }

    /**
     * Every BannerFormat counts as equal to every other, whatever string was passed to the
     * constructor.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerFormat)) {
            return false;
        }
        return true;
    }

    /**
     * The constant matches equals, since all instances are equal.
     */
    public int hashCode() {
        return 312973325;
    }

    public String toString() {
        return "Banner";
    }
}
