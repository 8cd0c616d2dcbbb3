/*
 * Stores each argument of one CardFieldConfig.render call so the call can be run again with the
 * same inputs. The constructor only copies values into final fields. invoke supplies the one
 * missing value, the Composer, taken from its first argument, and then calls render on the stored
 * config. The second invoke argument is never read.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

public final class CardFieldLambda implements l70.m {
    public final CardFieldConfig config;
    public final String text;
    public final l70.m callback;
    public final boolean firstOption;
    public final boolean secondOption;
    public final com.stripe.android.ui.core.elements.b_2 element;
    public final g0.j_2 iconHolder;
    public final t1.b_2 firstSlot;
    public final t1.b_2 secondSlot;
    public final t1.b_2 thirdSlot;
    public final p0.a_2 valueHolder;
    public final OpenRtbConnectionType connectionType;
    public final i0.y0_2 transformation;
    /**
     * Passed back to render through the helper with bit 0 forced on, so a stored value of 4 goes
     * into the helper as 5. $$default goes through the same helper without change, and $$default2
     * is passed as is.
     */
    public final int $$changed;
    public final int $$default;
    public final int $$default2;

    public CardFieldLambda(CardFieldConfig config, String text, l70.m callback, boolean firstOption, boolean secondOption, com.stripe.android.ui.core.elements.b_2 element, g0.j_2 iconHolder, t1.b_2 firstSlot, t1.b_2 secondSlot, t1.b_2 thirdSlot, p0.a_2 valueHolder, OpenRtbConnectionType connectionType, i0.y0_2 transformation, int $$changed, int $$default, int $$default2) {
        this.config = config;
        this.text = text;
        this.callback = callback;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.element = element;
        this.iconHolder = iconHolder;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.valueHolder = valueHolder;
        this.connectionType = connectionType;
        this.transformation = transformation;
        this.$$changed = $$changed;
        this.$$default = $$default;
        this.$$default2 = $$default2;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // The argument order here must match render's parameter list. The first invoke argument
        // must be a Composer, or the cast throws ClassCastException.
        this.config.render(this.text, this.callback, this.firstOption, this.secondOption, this.element, this.iconHolder, this.firstSlot, this.secondSlot, this.thirdSlot, this.valueHolder, this.connectionType, this.transformation, ((Composer)object0), androidx.compose.runtime.b_2.G(this.$$changed | 1), androidx.compose.runtime.b_2.G(this.$$default), this.$$default2);
        return x60.e0_2.a;
    }
}
