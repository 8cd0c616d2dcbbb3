/*
 * Builds a lookup from each Position constant's ordinal to a fixed case number from 1 to 6, so a
 * switch can branch on a Position through these numbers.
 */
package pollfish;

import net.Position;

public abstract class IndicatorPositionMap {
    /* Maps Position ordinals to switch case indices. */
    public static final int[] SWITCH_MAP_POSITION;

    static {
        // Any ordinal not set below keeps 0, which matches none of the cases 1 to 6.
        int[] ordinals = new int[Position.values().length];
        try {
            // Each assignment has its own catch, so if a Position constant is missing at run time
            // only its slot stays 0 and the class still loads.
            ordinals[Position.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Position.MIDDLE_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Position.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Position.TOP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Position.MIDDLE_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Position.BOTTOM_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_POSITION = ordinals;
    }
}
