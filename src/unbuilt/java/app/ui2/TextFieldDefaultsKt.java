/*
 * Declares a composition local whose default comes from DefaultValueFactory(15), and a
 * touch-target size built by passing 48 as both dimensions.
 */
package app.ui2;

import animation.DefaultValueFactory;

public abstract class TextFieldDefaultsKt {
    public static final androidx.compose.runtime.l3_2 LocalDefaultColors;
    public static final long MinTouchTargetSize;

    static {
        LocalDefaultColors = new androidx.compose.runtime.l3_2(new DefaultValueFactory(15));
        float size = 48;
        MinTouchTargetSize = kw.e_2.G(size, size);
    }
}
