/*
 * Holds four float paddings in start, top, end, bottom order, fixed at construction, with value
 * equality and a hash that agrees with it.
 */
package app.ui2;

/**
 * Four padding values that are compared field by field with Float.compare. Instances are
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
        if (Float.compare(this.start, that.start) != 0) return false;
        if (Float.compare(this.top, that.top) != 0) return false;
        if (Float.compare(this.end, that.end) != 0) return false;
        if (Float.compare(this.bottom, that.bottom) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiply-by-31 scheme. Float.hashCode
        // sees a float the same way Float.compare does, so in both equals and hashCode NaN matches
        // NaN and 0.0f differs from -0.0f.
        int hashCode = Float.hashCode(start) * 31;
        int hashCode2 = (hashCode + Float.hashCode(top)) * 31;
        int hashCode3 = (hashCode2 + Float.hashCode(end)) * 31;
        return Float.hashCode(bottom) + hashCode3;
    }
}
