/*
 * Maps each ModalBottomSheetValue ordinal to a case number: Hidden gets 1, HalfExpanded 2,
 * Expanded 3, and any other slot stays 0.
 */
package app.ui2;

import androidx.compose.material.ModalBottomSheetValue;

public abstract class SheetStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ModalBottomSheetValue.values().length];
        // Each entry is guarded on its own, so a constant missing at run time raises
        // NoSuchFieldError for that entry only, and its slot stays 0.
        try {
            mapping[ModalBottomSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModalBottomSheetValue.HalfExpanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModalBottomSheetValue.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
