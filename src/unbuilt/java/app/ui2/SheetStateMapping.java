package app.ui2;

public abstract class SheetStateMapping {
    /**
     * Indexed by enum ordinal; entries stay 0 for any constant missing at runtime.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ModalSheetValue.values().length];
        // Each lookup is guarded so that a constant missing at runtime leaves its entry at 0
        // instead of failing class init.
        try {
            mapping[ModalSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModalSheetValue.HalfExpanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ModalSheetValue.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
