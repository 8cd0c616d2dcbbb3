package app.ui2;

public abstract class StateEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Only Hidden maps to a case here; every other ordinal stays 0.
        int[] mapping = new int[ModalSheetValue.values().length];
        try {
            mapping[ModalSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
