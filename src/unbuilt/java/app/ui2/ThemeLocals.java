/*
 * Gives static access to the current theme colors, typography and shapes. Each getter passes its
 * own local key to the composer's j and casts the result to the matching theme type, so a value of
 * another type under that key throws ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ThemeLocals {
    public static final ThemeLocals instance = new ThemeLocals();

    public static final ThemeColors getColors(Composer composer) {
        androidx.compose.runtime.l3_2 local = ColorsLocal.local;
        return (ThemeColors) ((ComposerImpl) composer).j(local);
    }

    public static final ThemeTypography getTypography(Composer composer) {
        androidx.compose.runtime.l3_2 local = TypographyLocal.local;
        return (ThemeTypography) ((ComposerImpl) composer).j(local);
    }

    public static final ThemeShapes getShapes(Composer composer) {
        androidx.compose.runtime.l3_2 local = ShapesLocal.local;
        return (ThemeShapes) ((ComposerImpl) composer).j(local);
    }
}
