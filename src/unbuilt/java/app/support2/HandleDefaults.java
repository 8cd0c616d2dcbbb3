/*
 * Selection handle constants plus one helper that edits a packed pair of floats. The constants are
 * a size of 25, shared by drawing and touch, and a semantics key named SelectionHandleInfo.
 */
package app.support2;

import semantics.PaneWriter;

public abstract class HandleDefaults {
    // Returns the packed float pair with its second (lower) value decreased by one.
    public static final long subtractOneFromSecond(long v) {
        // The high 32 bits hold the first float and the low 32 bits hold the second. For example,
        // packed (3.0, 5.0) becomes (3.0, 4.0).
        float upper = Float.intBitsToFloat((int) (v >> 32));
        float lower = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL)) - 1.0f;
        // Each int is masked to 32 bits before the halves are combined, so a negative float's sign
        // extension cannot overwrite the other half.
        long result = (Float.floatToRawIntBits(upper) & 0xFFFFFFFFL) << 32
                | ((Float.floatToRawIntBits(lower) & 0xFFFFFFFFL) << 0);
        return result;
    }

    public static final float HandleSize = 25;
    public static final float HandleTouchSize = HandleSize;
    public static final PaneWriter HandleInfoTag = new PaneWriter("SelectionHandleInfo");
}
