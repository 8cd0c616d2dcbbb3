/*
 * Immutable holder for a release-mode flag, a container flag and a Config platform. toString also
 * reports fixed values for rewardMode, offerwall, position and padding. hashCode mixes in the
 * default position and the constant 8, which never vary.
 */
package pollfish;

import net.Config;
import app.offers.view.ComposeUtils;

public final class Params {

    public final boolean releaseMode;
    public final boolean container;
    public final Config platform;

    public Params(boolean releaseMode, boolean container, Config platform) {
        this.releaseMode = releaseMode;
        this.container = container;
        this.platform = platform;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (!(o instanceof Params)) return false;

        final Params otherParams = (Params) o;

        if (releaseMode != otherParams.releaseMode)
            return false;
        if (container != otherParams.container) return false;
        // The platform is compared by reference, so two Params holding equal but distinct Config
        // objects are not equal.
        return platform == otherParams.platform;
    }

    @Override
    public int hashCode() {
        // The constants mixed in never vary, so Params that are equal always hash alike. platform
        // must be non-null here, because platform.hashCode() is called on it.
        int result = ComposeUtils.hashStep(releaseMode ? 1 : 0, 961, 1, 31);
        result = FormatUtils.combineHash(8, (Defaults.DEFAULT_POSITION.hashCode() + result) * 31);
        result = (result + (container ? 1 : 0)) * 31;
        return platform.hashCode() + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = FormatUtils.newStringBuilder("Params(releaseMode=");
        sb.append(releaseMode);
        sb.append(", rewardMode=").append(false);
        sb.append(", offerwall=").append(true);
        sb.append(", position=").append(Defaults.DEFAULT_POSITION);
        sb.append(", padding=").append(8);
        sb.append(", container=").append(container);
        sb.append(", platform=").append(platform);
        sb.append(")");
        return sb.toString();
    }

}
