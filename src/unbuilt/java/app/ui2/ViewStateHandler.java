/*
 * One-argument callback whose mode chooses the work. Mode 0 takes a packed size, scales it by
 * density and stores it in sizeState only when it differs. Mode 1 hands layout coordinates to
 * ViewsKt.storeScaledSize, and every other mode hands them to storeScaledBounds. The second
 * constructor fixes mode 2.
 */
package app.ui2;

import com.zensavan.coinscenter.ui.components.ViewsKt;

import kotlin.jvm.functions.Function1;

public final class ViewStateHandler implements Function1 {
    public final int mode; // 0 = scaled size update, 1 and 2 = layout coordinates callbacks
    public final float density;
    public final androidx.compose.runtime.h1_2 sizeState;

    public ViewStateHandler(float density, androidx.compose.runtime.h1_2 sizeState, int mode) {
        this.mode = mode;
        this.density = density;
        this.sizeState = sizeState;
    }

    public ViewStateHandler(androidx.compose.runtime.h1_2 sizeState, float density) {
        this.mode = 2;
        this.sizeState = sizeState;
        this.density = density;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                geometry.PackedSize sizeValue = (geometry.PackedSize) value;
                long size = sizeValue.packed;
                // Width is stored as float bits in the high 32 bits and height in the low 32; with
                // density 2.5, a 10 by 20 size becomes 25 by 50.
                float widthPx = Float.intBitsToFloat((int) (size >> 32)) * this.density;
                float heightPx = Float.intBitsToFloat((int) (size & 4294967295L)) * this.density;
                
                androidx.compose.runtime.h1_2 h1 = this.sizeState;
                long coerced = ((geometry.PackedSize) h1.getValue()).packed;
                float curW = Float.intBitsToFloat((int) (coerced >> 32));
                coerced = ((geometry.PackedSize) h1.getValue()).packed;
                float curH = Float.intBitsToFloat((int) (coerced & 4294967295L));
                
                // Writes only when a dimension differs, so an unchanged size leaves the state
                // untouched; a NaN result never equals itself and is written every time.
                if (curW != widthPx || curH != heightPx) {
                    // The height bits are masked after widening, so the sign extension of a
                    // negative height cannot spill into the width half.
                    long newSize = (4294967295L & Float.floatToRawIntBits(heightPx)) | (((long) Float.floatToRawIntBits(widthPx)) << 32);
                    h1.setValue(new geometry.PackedSize(newSize));
                }
                return core.Unit.INSTANCE;
            case 1:
                layout.LayoutCoordinates largeMeasurable = (layout.LayoutCoordinates) value;
                return ViewsKt.storeScaledSize(this.density, this.sizeState, largeMeasurable);
            default:
                layout.LayoutCoordinates coordinates = (layout.LayoutCoordinates) value;
                return ViewsKt.storeScaledBounds(this.density, this.sizeState, coordinates);
        }
    }
}
