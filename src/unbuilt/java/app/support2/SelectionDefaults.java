/*
 * Shared animation defaults built once at class load: an unspecified offset of two NaNs, handle
 * bounds from converter functions 21 and 22, a packed 0.01 by 0.01 size, and a FloatTweenSpec
 * built from that size.
 */
package app.support2;

import animation.CallbackPair;
import animation.ConverterFunction;
import animation.FloatTweenSpec;
import animation.TwoDimVector;

import geometry.SelectionDrawScope;

public abstract class SelectionDefaults {
    public static final FloatTweenSpec DefaultHandleInfo;
    public static final CallbackPair DefaultHandleBounds;
    public static final long DefaultHandleSize;
    public static final TwoDimVector UnspecifiedOffset;

    static {
        UnspecifiedOffset = new TwoDimVector(Float.NaN, Float.NaN);
        DefaultHandleBounds = new CallbackPair(
                new ConverterFunction(21),
                new ConverterFunction(22));
        // Both halves hold the raw bits of 0.01F. The low half is masked so its sign extension
        // cannot leak into the high half.
        DefaultHandleSize = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
        // This relies on DefaultHandleSize already being assigned, which the order of this block
        // guarantees.
        DefaultHandleInfo = new FloatTweenSpec(new SelectionDrawScope(DefaultHandleSize), 3);
    }
}
