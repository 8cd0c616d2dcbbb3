/*
 * Draw callback that fills each DrawScope it receives with the saved color, using the state's
 * current float after clamping, and returns NoResult.INSTANCE. Both variant branches do identical
 * work.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import core.NoResult;
import drawing.DrawScope;
import numbers.Ranges;

public final class AlphaDrawLambda implements Function1 {
    public final int variant;
    public final long color;
    public final androidx.compose.runtime.k3_2 alphaState;

    public AlphaDrawLambda(long color, androidx.compose.runtime.k3_2 alphaState, int variant) {
        this.variant = variant;
        this.color = color;
        this.alphaState = alphaState;
    }

    @Override
    public Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                DrawScope drawScope = (DrawScope) p1;
                // The state must hold a Number, and clamping keeps the value in 0..1: a reading of
                // 1.3 becomes 1.0 and -0.2 becomes 0.0.
                float clamped = Ranges.clamp(((Number) this.alphaState.getValue()).floatValue(), 0.0f, 1.0f);
                DrawScope.drawFilled(drawScope, this.color, 0L, clamped, null, 118);
                return NoResult.INSTANCE;
            default:
                DrawScope drawScope2 = (DrawScope) p1;
                float clamped2 = Ranges.clamp(((Number) this.alphaState.getValue()).floatValue(), 0.0f, 1.0f);
                DrawScope.drawFilled(drawScope2, this.color, 0L, clamped2, null, 118);
                return NoResult.INSTANCE;
        }
    }
}
