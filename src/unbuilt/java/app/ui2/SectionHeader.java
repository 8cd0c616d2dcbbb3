/*
 * Starts composing a section header. It builds a change-flag word for the arguments, and
 * composer2.R decides whether the body runs; the running path reads the theme's small shape and
 * FieldColors values through composer2.j. When the body is skipped, the current scope, if any,
 * gets a SectionHeaderUpdate holding all arguments and the original flags.
 */
package app.ui2;

import colors.ColorMath;
import colors.ColorValues;
import shapes.Shape;
import ui.FocusModifier;

public abstract class SectionHeader {
    public static final void SectionHeaderContent(FocusModifier modifier, Shape shape, long backgroundColor, long borderStrokeColor, long borderColor, float elevation, androidx.compose.runtime.o_2 composer, int i) {
        androidx.compose.runtime.v_2 composer2 = (androidx.compose.runtime.v_2) composer;
        composer2.c0(258660814);
        int i1;
        if ((i & 6) == 0) {
            // For the first slot, bit 3 of i chooses whether null is checked with f or h, and the
            // answer sets 4 or 2.
            i1 = (((i & 8) == 0 ? composer2.f(null) : composer2.h(null)) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        // The remaining slots get fixed bits instead of composer checks. 0x1b0 is always set, and
        // 0x400 is added when the 0xc00 slot is empty, giving 0x5b0. Empty color slots then get
        // 0x2000, 0x10000 and 0x80000, and 0xc00000 is always set.
        int i2 = i1 | 0x1b0;
        if ((i & 0xc00) == 0) {
            i2 = i1 | 0x5b0;
        }
        if ((i & 0x6000) == 0) {
            i2 |= 0x2000;
        }
        if ((0x30000 & i) == 0) {
            i2 |= 0x10000;
        }
        int i3 = 0xc00000 | ((0x180000 & i) == 0 ? i2 | 0x80000 : i2);
        if (composer2.R(i3 & 1, (0x492493 & i3) != 4793490)) {
            composer2.W();
            if ((i & 1) != 0 && !composer2.A()) {
                composer2.U();
            } else {
                Shape defaultShape = ((Shapes) composer2.j(LocalDefaults.SHAPES)).small;
                androidx.compose.runtime.l3_2 localColors = FieldColorDefaults.LOCAL;
                ColorMath.compositeOver(ColorValues.copyDefault(((FieldColors) composer2.j(localColors)).baseColor(), 0.8F, 0.0F, 0.0F, 0.0F, 14), ((FieldColors) composer2.j(localColors)).backgroundColor());
                ((FieldColors) composer2.j(localColors)).backgroundColor();
                FieldColors fieldColors = (FieldColors) composer2.j(localColors);
                if (fieldColors.usesHighlight()) {
                    long highlight = fieldColors.highlightColor();
                    ColorMath.compositeOver(ColorValues.copyDefault(fieldColors.backgroundColor(), 0.6F, 0.0F, 0.0F, 0.0F, 14), highlight);
                } else {
                    long accent = ((ColorValues) ((androidx.compose.runtime.a3_2) fieldColors.accentState).getValue()).value;
                }
            }
            composer2.q();
            throw null;
        }
        composer2.U();
        androidx.compose.runtime.z1_2 scope = composer2.t();
        if (scope != null) {
            scope.d = new SectionHeaderUpdate(modifier, shape, backgroundColor, borderStrokeColor, borderColor, elevation, i);
        }
    }
}
