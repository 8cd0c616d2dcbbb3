/*
 * A no-argument action whose mode picks the work: modes 0 and 1 set the target's active flag to
 * false and return the unit value; other modes build a new SelectionDrawScope.
 */
package animation;

import graphics.SelectionDrawScope;

public final class FlagResetLambda
    implements functions.Action0
{
    public final int mode;
    public final ToggleState target;

    public FlagResetLambda(int mode, ToggleState target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                target.active = false;
                return shared.UnitValue.INSTANCE;
            case 1:
                target.active = false;
                return shared.UnitValue.INSTANCE;
            default:
                // Reads the packed value of the target's current SelectionDrawScope; any other
                // value type throws ClassCastException.
                long inputColor = ((SelectionDrawScope) this.target.getValue()).packedValue;
                return new SelectionDrawScope(inputColor);
        }
    }
}
