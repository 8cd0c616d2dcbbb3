package app.ui2;

import state.ToggleState;

public abstract class ToggleStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps each ordinal to 1, 2 or 3. A constant missing at run time is skipped and its entry
        // stays 0.
        int[] mapping = new int[ToggleState.values().length];
        try {
            mapping[ToggleState.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleState.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToggleState.Indeterminate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
