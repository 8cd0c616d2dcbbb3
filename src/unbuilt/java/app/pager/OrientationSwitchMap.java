/*
 * Builds a lookup from each Orientation constant's ordinal to a case number, HORIZONTAL to 1 and
 * VERTICAL to 2, leaving any other slot at 0.
 */
package app.pager;

import app.layout.Orientation;

public abstract class OrientationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Orientation.values().length];
        try {
            iArr[Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
