/*
 * Maps the ordinals of DataLevel NONE, MEDIUM and FULL_DATA to 1, 2 and 3; every other constant
 * stays 0, and a missing constant is skipped.
 */
package app.switchmap;

import app.data.DataLevel;

public abstract class DataModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DataLevel.values().length];
        try {
            mapping[DataLevel.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DataLevel.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DataLevel.FULL_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The table is filled in a local array and then published to the final field once.
        $EnumSwitchMapping$0 = mapping;
    }
}
