/*
 * Maps each ToggleableState constant, by ordinal, to a case number: 1 for On, 2 for Off and 3 for
 * Indeterminate, for use in switch statements.
 */
package app.ui2;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ToggleableState.values().length];
        // Each entry sits in its own try block, so if one constant is missing at run time only its
        // slot stays 0.
        try {
            mapping[ToggleableState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleableState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
