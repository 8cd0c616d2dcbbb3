/*
 * Maps SanitizeResult ordinals to switch case numbers: INVALID_CHARACTERS_REMOVED to 1,
 * TRUNCATED_TO_MAX_LENGTH to 2, and any other constant to 0. A constant absent at run time is
 * skipped through the ignored NoSuchFieldError.
 */
package app.util;

import app.text.SanitizeResult;

public abstract class SanitizeResultWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SanitizeResult.values().length];
        try {
            mapping[SanitizeResult.INVALID_CHARACTERS_REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SanitizeResult.TRUNCATED_TO_MAX_LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
