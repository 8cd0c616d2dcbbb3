/*
 * Captures the arguments of one ButtonContentComponents.ButtonContent call so that call can be run
 * again with a Composer. invoke unpacks the fields and repeats the call, ignoring its second
 * argument.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import composables.ComposableContent;
import core.UnitValue;
import foundation.PaddingSpec;
import functions.Action0;
import functions.Function2;
import ui.ElementModifier;
import visuals.ContentStyle;

public final class ButtonContentLambda implements Function2 {
    /**
     * Each field is stored unchanged and passed to ButtonContent in declaration order. Reordering
     * the constructor parameters would therefore change which argument each value reaches.
     */
    public final boolean height;
    public final Action0 onClick;
    public final ElementModifier modifier;
    public final long color;
    public final PaddingSpec shape;
    public final ContentStyle align;
    public final ComposableContent alignment;
    public final int centerHorizontally;
    public final int centerVertically;

    public ButtonContentLambda(boolean height, Action0 onClick, ElementModifier modifier, long color, PaddingSpec shape, ContentStyle align, ComposableContent alignment, int centerHorizontally, int centerVertically) {
        this.height = height;
        this.onClick = onClick;
        this.modifier = modifier;
        this.color = color;
        this.shape = shape;
        this.align = align;
        this.alignment = alignment;
        this.centerHorizontally = centerHorizontally;
        this.centerVertically = centerVertically;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored centerHorizontally gets bit 1 ORed in, and G's result becomes the changed
        // flags. centerVertically is passed unchanged as the defaults argument.
        int changedFlags = androidx.compose.runtime.b_2.G(this.centerHorizontally | 1);
        ComposableContent content = this.alignment;
        int defaults = this.centerVertically;
        ButtonContentComponents.ButtonContent(this.height, this.onClick, this.modifier, this.color, this.shape, this.align, content, composer, changedFlags, defaults);
        // ButtonContent's own result is discarded, and the call always yields the unit value.
        return UnitValue.INSTANCE;
    }
}
