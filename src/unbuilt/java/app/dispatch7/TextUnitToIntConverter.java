package app.dispatch7;

import app.functions.BinaryFunction;
import app.graphics.ColorFactory;
import app.graphics.ColorKt;

/**
 * Saves a packed colour as an ARGB Integer. It is the saving side of fontSizeConverter in
 * SaverRegistry.
 */
public final class TextUnitToIntConverter implements BinaryFunction {
    public static final TextUnitToIntConverter instance = new TextUnitToIntConverter();

    @Override
    public final Object invoke(Object saverScope, Object color) {
        long packed = ((ColorKt) color).packed;
        // the packed value 16 is saved as false instead of an ARGB int
        if (packed == 16L) {
            return false;
        }
        return Integer.valueOf(ColorFactory.toArgb(packed));
    }
}
