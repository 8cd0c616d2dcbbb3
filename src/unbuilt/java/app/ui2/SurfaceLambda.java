/*
 * Repeats a TextComponents.DefaultStyledText call with the captured modifier, four packed long
 * values, the overflow, softWrap and maxLines settings, the onTextLayout callback and the style.
 * invoke ignores its second argument and always returns the unit value.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import core.UnitValue;
import functions.Function2;
import app.dispatch7.TextStyles;
import ui.EmptyModifier;

import kotlin.jvm.functions.Function1;

public final class SurfaceLambda implements Function2 {
    public final EmptyModifier borderSize;
    /**
     * These four long values are passed by position directly after borderSize, so their order must
     * match DefaultStyledText's parameter order.
     */
    public final long color;
    public final long backgroundColor;
    public final long contentColor;
    public final long motionLeave;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextStyles style;

    public SurfaceLambda(EmptyModifier borderSize, long color, long backgroundColor, long contentColor, long motionLeave, int overflow, boolean softWrap, int maxLines, Function1 onTextLayout, TextStyles style, int changed) {
        this.borderSize = borderSize;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.motionLeave = motionLeave;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags come from G(7), a fixed value that does not depend on any stored
        // field, so every run passes the same flags.
        int changedFlags = androidx.compose.runtime.b_2.G(7);
        Function1 onTextLayout = this.onTextLayout;
        TextStyles style = this.style;
        TextComponents.DefaultStyledText(this.borderSize, this.color, this.backgroundColor, this.contentColor, this.motionLeave, this.overflow, this.softWrap, this.maxLines, onTextLayout, style, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
