/*
 * Holds every argument of one TextFieldKt.TextField call so the call can be repeated with the same
 * inputs. The constructor copies them into final fields, with the three flag ints last. invoke
 * takes the Composer from its first argument, ignores the second, and passes the stored values in
 * TextField's order, with the Composer and flags after content.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

public final class TextFieldDecorationLambda implements l70.m {
    public final int $$changed;
    public final int $$default;
    public final int $$default2;
    public final x1.r_2 modifier;
    public final TextFieldState state;
    public final t1.b_2 firstSlot;
    public final t1.b_2 secondSlot;
    public final t1.b_2 thirdSlot;
    public final t1.b_2 fourthSlot;
    public final int position;
    public final boolean option;
    public final p0.a_2 valueHolder;
    public final float elevation;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;
    public final l70.n content;

    /**
     * Fields are set once here and never reassigned, so each invoke repeats the same call apart
     * from the Composer.
     */
    public TextFieldDecorationLambda(x1.r_2 modifier, TextFieldState state, t1.b_2 firstSlot, t1.b_2 secondSlot, t1.b_2 thirdSlot, t1.b_2 fourthSlot, int position, boolean option, p0.a_2 valueHolder, float elevation, long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, l70.n content, int $$changed, int $$default, int $$default2) {
        this.modifier = modifier;
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.position = position;
        this.option = option;
        this.valueHolder = valueHolder;
        this.elevation = elevation;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
        this.content = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
        this.$$default2 = $$default2;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // $$changed goes through the helper with bit 0 set, so 8 becomes 9. If the first argument
        // is not a Composer, the cast throws ClassCastException.
        TextFieldKt.TextField(this.modifier, this.state, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, this.position, this.option, this.valueHolder, this.elevation, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, this.fifthColor, this.content, ((Composer)object), androidx.compose.runtime.b_2.G(this.$$changed | 1), androidx.compose.runtime.b_2.G(this.$$default), this.$$default2);
        return x60.e0_2.a;
    }
}
