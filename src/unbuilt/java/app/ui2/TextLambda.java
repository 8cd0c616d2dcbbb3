/*
 * Captures every argument of a TextComponents.StyledText call, including two changed bit sets and
 * a defaults bit set, and repeats that call with the Composer it receives. The second argument of
 * invoke is ignored, and the result is always the unit value.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import core.UnitValue;
import fonts.AlertLevel;
import fonts.FontFamilyRef;
import fonts.FontWeights;
import functions.Function2;
import app.dispatch7.TextStyles;
import textattrs.Extent;
import textattrs.ModelRecord;
import ui.ElementModifier;

import kotlin.jvm.functions.Function1;

public final class TextLambda implements Function2 {
    public final String text;
    public final ElementModifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are packed long values, passed to StyledText
     * unchanged and in that positional order.
     */
    public final long color;
    public final long fontSize;
    public final AlertLevel fontStyle;
    public final FontWeights fontWeight;
    public final FontFamilyRef fontFamily;
    public final long letterSpacing;
    public final Extent textDecoration;
    public final ModelRecord textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyles style;
    /**
     * justChanged and $changed1 are the caller's two changed bit sets; defaults marks the
     * parameters the caller omitted. All three are needed for StyledText to resolve the same
     * defaults on every run.
     */
    public final int justChanged;
    public final int $changed1;
    public final int defaults;

    /**
     * Every argument is stored as given, with no null checks, so a null text or style reaches
     * StyledText unchanged.
     */
    public TextLambda(String text, ElementModifier modifier, long color, long fontSize, AlertLevel fontStyle, FontWeights fontWeight, FontFamilyRef fontFamily, long letterSpacing, Extent textDecoration, ModelRecord textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyles style, int justChanged, int changed1, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.justChanged = justChanged;
        this.$changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first changed set gets bit 1 before G. The second set is passed through G
        // exactly as stored, and defaults is not passed through G at all.
        int changedFlags = androidx.compose.runtime.b_2.G(this.justChanged | 1);
        int changedFlags1 = androidx.compose.runtime.b_2.G(this.$changed1);
        TextStyles style = this.style;
        int defaults = this.defaults;
        TextComponents.StyledText(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, style, composer, changedFlags, changedFlags1, defaults);
        return UnitValue.INSTANCE;
    }
}
