/*
 * Lookup table that maps each Orientation constant, by ordinal, to a case number from 1 to 8 for
 * switch statements. The array is sized from Orientation.values(), so any constant not listed here
 * maps to 0.
 */
package ads;

public abstract class OrientationMapping {
    public static final int[] $SwitchMap$ads$Orientation;

    static {
        int[] is = new int[Orientation.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves the others
        // filled; if PORTRAIT_RIGHT were missing, LANDSCAPE would still map to 5.
        try {
            is[Orientation.PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.PORTRAIT_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.PORTRAIT_REVERSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.PORTRAIT_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.LANDSCAPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.LANDSCAPE_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.LANDSCAPE_REVERSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[Orientation.LANDSCAPE_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$Orientation = is;
    }
}
