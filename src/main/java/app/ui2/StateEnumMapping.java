/*
 * Same kind of ordinal table as the sheet mapping, but only Hidden gets 1; every other value reads
 * 0.
 */
package app.ui2;

import androidx.compose.material.ModalBottomSheetValue;

public abstract class StateEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ModalBottomSheetValue.values().length];
        try {
            mapping[ModalBottomSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
