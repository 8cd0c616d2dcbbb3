/*
 * Builds a table from AnimationType ordinals to switch case numbers: SLIDE 1, FADE 2, NONE 3, and
 * others 0. Each assignment sits in its own try block, so a constant missing at runtime leaves
 * only its own slot at 0.
 */
package app.dispatch4;

import app.filter2.AnimationType;

public abstract class TransitionMapping {

    // Ordinal-to-case table for switches over AnimationType.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AnimationType.values().length];
        try {
            mapping[AnimationType.SLIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AnimationType.FADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AnimationType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
