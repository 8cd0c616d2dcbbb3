/*
 * Models one motion segment over the input range rangeStart..rangeEnd as a quarter ellipse or a
 * straight line, with a table that paces the ellipse by arc length. The constructor picks the
 * direction from mode and the vertical delta, then builds the tables. Callers pass a position to
 * updateAngle, which sets sinAngle and cosAngle, and then read getDx and getDy.
 */
package animation;

import java.util.Arrays;

import util.FloatMath;

public final class BezierSegment {
    public final float direction;
    public final float rangeStart;
    public final float rangeEnd;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float scale;
    public final boolean isLinear;
    public final float[] lengthTable;
    public final float totalLength;
    public final float normalizedLength;
    public final float originX;
    public final float originY;
    public final float scaledDeltaX;
    public final float scaledDeltaY;
    public float sinAngle;
    public float cosAngle;

    public BezierSegment(int mode, float rangeStart, float rangeEnd, float startX, float startY, float endX, float endY) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        float deltaX = endX - startX;
        float deltaY = endY - startY;

        boolean flipped = false;

        // Mode 1 always flips; mode 4 flips only for a positive vertical delta and mode 5 only for
        // a negative one; any other mode keeps direction 1.
        switch (mode) {
            case 1: flipped = true; break;
            case 4: if (deltaY > 0.0f) { flipped = true; } break;
            case 5: if (deltaY < 0.0f) { flipped = true; } break;
        }

        this.direction = flipped ? -1.0f : 1.0f;
        // rangeEnd must differ from rangeStart, or scale becomes infinite.
        this.scale = 1f / (rangeEnd - rangeStart);
        this.lengthTable = new float[101];
        // Mode 3, or a horizontal or vertical delta under 0.001, takes the straight-line branch
        // below.
        boolean degenerate = mode == 3 
            || Math.abs(deltaX) < 0.001f 
            || Math.abs(deltaY) < 0.001f;
        this.isLinear = degenerate;

        if (!degenerate) {
            this.scaledDeltaX = deltaX * this.direction;
            this.scaledDeltaY = deltaY * -(this.direction);
            // Ellipse centre: an unflipped segment from (0,100) to (100,0) gets (startX, endY) =
            // (0,0), so the arc runs from (0,100) at 0 degrees to (100,0) at 90 degrees.
            this.originX = flipped ? endX : startX;
            this.originY = flipped ? startY : endY;

            // Accumulated arc length of the quarter ellipse, sampled once per degree.
            float curY = startY - endY;
            float curX = 0;
            // A static table held by BundleLandingRequest; entries 1 to 90 are overwritten on
            // every construction, and entry 0 is never written here.
            float[] angleTable = BundleLandingRequest.ARC_LENGTHS;
            int step = 1;
            int tableSize = 90;
            float adjustedX = deltaX;
            float adjustedY = startY - endY;
            float accumulatedLength = 0;

            // Adds the chord for each degree from 1 to 90, starting at (0, startY - endY); a
            // circle of radius 100 totals about 157, a quarter of its circumference.
            do {
                double radians = (float) Math.toRadians((double) step * 90.0 / (double) tableSize);
                float sin = (float) Math.sin(radians);
                float cos = (float) Math.cos(radians);
                float nextX = sin * adjustedX;
                float nextY = cos * adjustedY;
                accumulatedLength += (float) Math.hypot(nextX - curX, nextY - curY);
                angleTable[step] = accumulatedLength;
                curX = nextX;
                curY = nextY;
                step++;
            } while (step <= tableSize);

            this.totalLength = accumulatedLength;
            int index = 1;

            // Normalises so entry 90 is 1 and entry k is the fraction of the arc reached at k
            // degrees.
            do {
                angleTable[index] /= accumulatedLength;
            } while (++index <= tableSize);

            // Maps each percent of the arc length back to the angle fraction that reaches it.
            float[] lengthTable = this.lengthTable;
            int lenTableSize = lengthTable.length;

            for (int i = 0; i < lenTableSize; ++i) {
                float fraction = i / 100.0f;
                int search = Arrays.binarySearch(
                    angleTable,
                    0,
                    tableSize + 1,
                    fraction
                );
                float result;

                // A hit at index k maps to k/90. Otherwise binarySearch returns -(insertion point)
                // - 1, so lower is the last entry below the fraction and the result interpolates
                // between lower and lower + 1; -1 means the fraction is below entry 0 and maps to
                // 0.
                if (search >= 0) {
                    result = (float) search / (float) tableSize;
                } else {
                    if (search == -1) {
                        result = 0.0f;
                    } else {
                        index = -search;
                        int lower = index - 2;
                        float lowerLength = angleTable[lower];
                        float span = angleTable[lower + 1] - lowerLength;
                        float position = lower + ((fraction - lowerLength) / span);
                        result = position / (float) tableSize;
                    }
                }

                lengthTable[i] = result;
            }

            // Arc length per unit of range, the magnitude getDx and getDy scale their output to.
            this.normalizedLength = this.totalLength * this.scale;
        } else {
            // Straight line: originX and originY hold the x and y change per unit of range, and
            // the scaled deltas are NaN.
            this.totalLength = (float) Math.hypot(deltaY, deltaX);
            this.normalizedLength = this.totalLength * this.scale;
            this.originX = deltaX * this.scale;
            this.originY = deltaY * this.scale;
            this.scaledDeltaX = Float.NaN;
            this.scaledDeltaY = Float.NaN;
        }
    }

    /**
     * x part of the tangent (cos·dx, -sin·dy), scaled to length normalizedLength and signed by
     * direction. sinAngle and cosAngle start at 0, so updateAngle must run first.
     */
    public final float getDx() {
        return this.getStartVelocity(this.scaledDeltaX * this.cosAngle, -this.scaledDeltaY * this.sinAngle);
    }

    public final float getDy() {
        float deltaX = this.scaledDeltaX * this.cosAngle;
        float deltaY = -this.scaledDeltaY * this.sinAngle;
        float length = (float) Math.hypot(deltaX, deltaY);
        return deltaY * this.direction * (this.normalizedLength / length);
    }

    private final float getStartVelocity(float deltaX, float deltaY) {
        float length = (float) Math.hypot(deltaX, deltaY);
        return deltaX * this.direction * (this.normalizedLength / length);
    }

    /**
     * Turns a position into a clamped 0..1 fraction measured from rangeStart, or from rangeEnd
     * when direction is -1. For range 0..2 and position 0.5, the fraction is 0.25 and the index
     * 25. Inside the clamp lowerIndex is at most 99, so lowerIndex + 1 fits the 101 entries.
     */
    private float computeParameterFromLength(float length) {
        float fraction = (direction == -1.0f) ? (rangeEnd - length) : (length - rangeStart);
        float normalizedFraction = fraction * scale;

        float result;
        if (normalizedFraction <= 0.0f) {
            result = 0.0f;
        } else if (normalizedFraction >= 1.0f) {
            result = 1.0f;
        } else {
            float index = 100 * normalizedFraction;
            int lowerIndex = (int) index;
            float lowerValue = lengthTable[lowerIndex];
            float upperValue = lengthTable[lowerIndex + 1];
            result = FloatMath.interpolate(upperValue, lowerValue, index - lowerIndex, lowerValue);
        }
        return result;
    }

    public final void updateAngle(float length) {
        float parameter = computeParameterFromLength(length);
        // π/2, so a fraction of 1 gives 90 degrees.
        float angle = parameter * 1.5707964f;
        double radians = (double) angle;

        this.sinAngle = (float) Math.sin(radians);
        this.cosAngle = (float) Math.cos(radians);
    }
}
