/*
 * Builds a lookup table from ToggleableState ordinals to the case numbers 1 for On, 2 for
 * Indeterminate and 3 for Off, so a switch can branch on a state's position.
 */
package app.ui2;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ToggleableState.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves its slot at 0
        // and class setup still finishes.
        try {
            mapping[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Indeterminate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Off.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
