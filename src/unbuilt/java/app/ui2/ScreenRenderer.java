/*
 * Stores the full argument list for one Surfaces.surface call so that it can be replayed later
 * with only a composer. Invoking it unboxes changedArg as an Integer without using the value. It
 * then passes every stored field through, ORs bit 1 into changedFlags before G, and returns Unit.
 */
package app.ui2;

public final class ScreenRenderer implements functions.SuspendFunction2 {
    public final long sizeBits;
    public final long packedOffset;
    public final float scale;
    public final shapes.TextStyleSpec textStyle;
    public final shapes.BorderSpec borderStroke;
    public final modifiers.Modifier modifier;
    public final lambda.ComposableLambda content;
    public final int changedFlags;

    public ScreenRenderer(long sizeBits, long packedOffset, float scale, shapes.TextStyleSpec textStyle,
            shapes.BorderSpec borderStroke, modifiers.Modifier modifier, lambda.ComposableLambda content,
            int changedFlags) {
        this.sizeBits = sizeBits;
        this.packedOffset = packedOffset;
        this.scale = scale;
        this.textStyle = textStyle;
        this.borderStroke = borderStroke;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The order must match surface exactly: sizeBits, then packedOffset, scale, textStyle,
        // borderStroke, modifier and content. Swapping the two long values would still compile but
        // would feed the wrong parameters.
        Surfaces.surface(this.sizeBits,
                this.packedOffset,
                this.scale,
                this.textStyle,
                this.borderStroke,
                this.modifier,
                this.content,
                composer,
                androidx.compose.runtime.b_2.G(this.changedFlags | 1));
        return core.Unit.INSTANCE;
    }
}
