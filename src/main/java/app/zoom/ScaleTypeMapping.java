/*
 * Two lookup tables, indexed by ImageView.ScaleType ordinal, that turn a scale type into a small
 * case number for a switch. The first table numbers seven scale types from 1 to 7. The second
 * marks only FIT_START as 1 and FIT_END as 2. Any type not listed, such as MATRIX in the first
 * table, stays 0.
 */
package app.zoom;

import android.widget.ImageView;

public abstract class ScaleTypeMapping {
    /**
     * Sized from values().length, so every ScaleType ordinal is a valid index; for example FIT_END
     * gives 6 here.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ImageView.ScaleType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        $EnumSwitchMapping$0[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        // This local is kept so the second table below can index FIT_START and FIT_END without
        // repeating the lookup.
        ImageView.ScaleType fitStart = ImageView.ScaleType.FIT_START;
        $EnumSwitchMapping$0[fitStart.ordinal()] = 5;
        ImageView.ScaleType fitEnd = ImageView.ScaleType.FIT_END;
        $EnumSwitchMapping$0[fitEnd.ordinal()] = 6;
        $EnumSwitchMapping$0[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        // Second table: FIT_END gives 2 and CENTER gives 0.
        $EnumSwitchMapping$1 = new int[ImageView.ScaleType.values().length];
        $EnumSwitchMapping$1[fitStart.ordinal()] = 1;
        $EnumSwitchMapping$1[fitEnd.ordinal()] = 2;
    }
}
