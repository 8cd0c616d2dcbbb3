package app.task3;

import adcore.LoadType;

// Case index of each load type, for switch statements over LoadType.
public abstract class VastLoadTypeMap {
    /**
     * The array is sized from values(), so every constant has a slot. Unmapped ordinals stay 0,
     * which matches no case. Each catch lets the class load when a constant is absent at run time.
     */
    public static final int[] LOAD_TYPE_CASES = new int[LoadType.values().length];

    static {
        try {
            LOAD_TYPE_CASES[LoadType.FullLoad.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_TYPE_CASES[LoadType.Stream.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LOAD_TYPE_CASES[LoadType.PartialLoad.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
