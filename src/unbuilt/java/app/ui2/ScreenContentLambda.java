/*
 * Holds every argument of one JsonSource.bind call and repeats that call when invoked with a
 * composer, returning NoResult.INSTANCE, so the same values can be replayed later.
 */
package app.ui2;

import composables.ComposableContent;
import core.NoResult;
import functions.Lambda0;
import functions.Lambda2;
import shapes.Shape;
import text.TextAppearance;
import ui.FocusModifier;
import app.touch.JsonSource;

public final class ScreenContentLambda implements Lambda2 {
    public final Lambda0 onClick;
    public final ComposableContent icon;
    public final FocusModifier modifier;
    public final ComposableContent label;
    public final ComposableContent trailingIcon;
    public final Shape shape;
    /**
     * Both colors are kept as raw long values and passed through unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final TextAppearance textStyle;
    public final int changed;

    public ScreenContentLambda(Lambda0 onClick, ComposableContent icon, FocusModifier modifier, ComposableContent label, ComposableContent trailingIcon, Shape shape, long backgroundColor, long contentColor, TextAppearance textStyle, int changed) {
        this.onClick = onClick;
        this.icon = icon;
        this.modifier = modifier;
        this.label = label;
        this.trailingIcon = trailingIcon;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        ((Integer) p2).intValue();
        // p2 must be a non-null Integer, but its value plays no part. The flags come only from the
        // saved changed with bit 0 set, so a saved 0x30 is passed as G(0x31).
        int changed = androidx.compose.runtime.b_2.G(this.changed | 1);
        JsonSource.bind(this.onClick, this.icon, this.modifier, this.label, this.trailingIcon, this.shape, this.backgroundColor, this.contentColor, this.textStyle, composer, changed);
        return NoResult.INSTANCE;
    }
}
