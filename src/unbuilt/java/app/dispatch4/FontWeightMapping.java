/*
 * Builds a table from FontWeight ordinals to switch case numbers: MEDIUM 1, REGULAR 2, LIGHT 3,
 * BOLD 4, and any other constant 0.
 */
package app.dispatch4;

import app.filter2.FontWeight;

public abstract class FontWeightMapping {

    // Ordinal-to-case table for switches over FontWeight.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FontWeight.values().length];
        // Each entry is set in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[FontWeight.MEDIUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FontWeight.REGULAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FontWeight.LIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FontWeight.BOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
