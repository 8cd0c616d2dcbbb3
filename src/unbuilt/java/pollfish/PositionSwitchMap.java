/*
 * Maps each Position to a fixed code from 1 to 6, indexed by the constant's ordinal, for use in
 * switch statements; any slot that is not set stays 0.
 */
package pollfish;

import net.Position;

public abstract class PositionSwitchMap {
    public static final int[] $SwitchMap$net$Position;

    static {
        int[] map = new int[Position.values().length];
        // Each assignment sits in its own try, so a constant absent from Position at run time
        // leaves its slot at 0 instead of failing class initialization.
        try {
            map[Position.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Position.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Position.MIDDLE_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Position.MIDDLE_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Position.BOTTOM_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[Position.BOTTOM_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$Position = map;
    }
}
