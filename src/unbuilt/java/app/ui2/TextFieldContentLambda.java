/*
 * Two-argument composable lambda that stores a text field's modifier, slot contents, enabled flag,
 * a float and a colors object. On invoke, kind 0 calls TextFieldLayouts.layout and returns Unit,
 * and any other kind calls TextFieldLayoutKt.a and returns its result.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.dispatch3.PaddingValues;
import app.ui2.TextFieldColors;
import com.stripe.android.uicore.elements.compat.TextFieldLayoutKt;
import common.Unit;
import composable.ComposableLambda;
import functions.Function3;
import functions.SuspendFunction2;
import ui.Modifier;

public final class TextFieldContentLambda implements SuspendFunction2 {
    public final int $$default;
    public final int $$dirty;
    public final boolean $enabled;
    public final SuspendFunction2 $innerField;
    public final float $paddingValues;
    public final TextFieldColors $textFieldColors;
    public final SuspendFunction2 $trailingIcon;
    public final Function3 placeholderContent;
    public final SuspendFunction2 labelContent;
    public final SuspendFunction2 leadingContent;
    public final Modifier modifier;

    /**
     * kind selects the branch in invoke, and the slot arguments stay loosely typed until a branch
     * narrows them.
     */
    public TextFieldContentLambda(Modifier modifier, SuspendFunction2 trailingIcon, SuspendFunction2 labelContent, Function3 placeholderContent, SuspendFunction2 leadingContent, SuspendFunction2 innerField, boolean enabled, float paddingValues, TextFieldColors textFieldColors, int dirty, int kind) {
        this.$$default = kind;
        this.modifier = modifier;
        this.$trailingIcon = trailingIcon;
        this.labelContent = labelContent;
        this.placeholderContent = placeholderContent;
        this.leadingContent = leadingContent;
        this.$innerField = innerField;
        this.$enabled = enabled;
        this.$paddingValues = paddingValues;
        this.$textFieldColors = textFieldColors;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.$$default) {
            case 0:
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // In kind 0, the changed value is built from dirty | 1 rather than from the passed
                // Integer.
                int changed = androidx.compose.runtime.b_2.G(this.$$dirty | 1);
                float paddingValue = this.$paddingValues;
                // In kind 0, the object in $textFieldColors must be a PaddingValues and the slot
                // lambdas must be ComposableLambda, or these casts throw ClassCastException.
                PaddingValues padding = (PaddingValues) this.$textFieldColors;
                TextFieldLayouts.layout(this.modifier, this.$trailingIcon, (ComposableLambda) this.labelContent, (ComposableLambda) this.placeholderContent, (ComposableLambda) this.leadingContent, (ComposableLambda) this.$innerField, this.$enabled, paddingValue, padding, composer, changed);
                return Unit.instance;
            default:
                Composer composer2 = (Composer) o;
                int intValue = ((Number) o2).intValue();
                // Other kinds pass every stored value, dirty, the composer and the raw Integer on
                // unchanged.
                return TextFieldLayoutKt.a(this.modifier, this.$trailingIcon, this.labelContent, this.placeholderContent, this.leadingContent, this.$innerField, this.$enabled, this.$paddingValues, this.$textFieldColors, this.$$dirty, composer2, intValue);
        }
    }
}
