package app.ui2;

import units.Dimens;
import vectors.PathBuilder;

/**
 * Four padding values that are compared field by field with Dimens.compare. Instances are
 * remembered and used as keys.
 */
public final class PaddingValues {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingValues)) {
            return false;
        }
        PaddingValues that = (PaddingValues) obj;
        if (!Dimens.compare(this.start, that.start)) return false;
        if (!Dimens.compare(this.top, that.top)) return false;
        if (!Dimens.compare(this.end, that.end)) return false;
        if (!Dimens.compare(this.bottom, that.bottom)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects must produce equal hashes, so a change to equals needs a matching change
        // here. start is multiplied by 31, and bottom is added last with no multiplier.
        int hashCode = Float.hashCode(start) * 31;
        int hashCode2 = PathBuilder.combine(top, hashCode, 31);
        int hashCode3 = PathBuilder.combine(end, hashCode2, 31);
        return Float.hashCode(bottom) + hashCode3;
    }
}
