/*
 * Captures every argument of a Surfaces.SelectableContainer call, including its changed and
 * defaults bit sets. invoke repeats that call with the Composer it receives and then returns the
 * unit value; the second argument of invoke is never read.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import composables.ComposableContent;
import core.UnitValue;
import foundation.ElevationSpec;
import functions.Action0;
import functions.Function2;
import graphics.ShapeSpec;
import interaction.InteractionSourceHandle;
import ui.ElementModifier;
import widgets.Surfaces;

public final class ButtonLambda implements Function2 {
    public final Action0 onClick;
    public final ElementModifier modifier;
    public final boolean enabled;
    public final ShapeSpec textStyle;
    public final long color;
    public final long contentColor;
    public final ElevationSpec elevation;
    public final float shape;
    public final InteractionSourceHandle interactionSource;
    public final ComposableContent content;
    /**
     * These two bit sets hold the caller's values. $changed is adjusted in invoke before it is
     * passed on, while defaults is passed exactly as stored.
     */
    public final int $changed;
    public final int defaults;

    public ButtonLambda(Action0 onClick, ElementModifier modifier, boolean enabled, ShapeSpec textStyle, long color, long contentColor, ElevationSpec elevation, float shape, InteractionSourceHandle interactionSource, ComposableContent content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.color = color;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.content = content;
        this.$changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 1 is ORed into the stored $changed and the result goes through G. Every other
        // captured argument reaches SelectableContainer in the same order the constructor received
        // it.
        int changedFlags = androidx.compose.runtime.b_2.G(this.$changed | 1);
        ComposableContent content = this.content;
        int defaults = this.defaults;
        Surfaces.SelectableContainer(this.onClick, this.modifier, this.enabled, this.textStyle, this.color, this.contentColor, this.elevation, this.shape, this.interactionSource, content, composer, changedFlags, defaults);
        return UnitValue.INSTANCE;
    }
}
