/*
 * Maps each InputFilterResult ordinal to a case number: 1 for truncation, 2 for removed characters
 * and 0 for the rest. A constant missing at run time raises NoSuchFieldError, which is skipped.
 */
package app.text2;

import textinput.InputFilterResult;

public abstract class InputFilterSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InputFilterResult.values().length];
        try {
            mapping[InputFilterResult.TRUNCATED_TO_MAX_LENGTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[InputFilterResult.INVALID_CHARACTERS_REMOVED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
