/*
 * Behaves as a value with no state of its own. Equality, hash and text all come from the default
 * position and a padding of 8.
 */
package pollfish;

import net.Position;

public final class ViewAnimator {
    public ViewAnimator() {
        // Reads the defaults so they are initialized.
        Position position = Defaults.DEFAULT_POSITION;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAnimator)) {
            return false;
        }
        // Every ViewAnimator equals every other one, because there are no fields to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        // Built only from constants, so all instances share a hash, as equals requires. The value
        // is 8 plus 31 times the default position's hash.
        return Integer.hashCode(8) + (Defaults.DEFAULT_POSITION.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return SurveyState.newStringBuilder("IndicatorConfiguration(position=").append(Defaults.DEFAULT_POSITION).append(", padding=").append(8).append(')').toString();
    }
}
