/*
 * Places measured items row by row. breaks holds one list of items per row. Within each row, item
 * widths plus spacing are spread across $totalSize by the default horizontal arrangement. Each
 * item is then placed at its computed position, with that row's crossAxisSizes entry as the second
 * coordinate.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import arrangement.Arrangements;
import arrangement.HorizontalArrangement;
import collections.ListUtils;
import core.UnitValue;
import layout.BaseRecord;
import layout.MeasureContext;
import layout.Notification;
import units.DensityScope;

import kotlin.jvm.functions.Function1;

public final class FlowRowPlacement implements Function1 {
    /**
     * Each element must be a List of BaseRecord. crossAxisSizes needs at least one Number per row,
     * or the get in the inner loop throws IndexOutOfBoundsException.
     */
    public final ArrayList breaks;
    public final MeasureContext measureScope;
    public final float spacing;
    public final int $totalSize;
    public final ArrayList crossAxisSizes;

    public FlowRowPlacement(ArrayList breaks, MeasureContext measureScope, float spacing, int totalSize, ArrayList crossAxisSizes) {
        this.breaks = breaks;
        this.measureScope = measureScope;
        this.spacing = spacing;
        this.$totalSize = totalSize;
        this.crossAxisSizes = crossAxisSizes;
    }

    @Override
    public final Object invoke(Object obj) {
        Notification notification = (Notification) obj;
        ArrayList breaks = this.breaks;
        // An empty breaks list places nothing, and an empty row is skipped after an empty arrange
        // call.
        int size = breaks.size();
        for (int i4 = 0; i4 < size; i4++) {
            List measureables = (List) breaks.get(i4);
            int size2 = measureables.size();
            int[] sizes = new int[size2];
            int i5 = 0;
            DensityScope density;
            while (true) {
                density = this.measureScope;
                if (i5 >= size2) {
                    break;
                }
                // every item except the last one also takes the spacing
                sizes[i5] = ((BaseRecord) measureables.get(i5)).width + (i5 < ListUtils.lastIndex(measureables) ? density.roundToPx(this.spacing) : 0);
                i5++;
            }
            HorizontalArrangement arrangement = Arrangements.DEFAULT;
            int[] positions = new int[size2];
            // As an example, widths 30 and 40 with spacing rounded to 8 px give sizes [38, 40].
            // arrange fills positions within $totalSize, so the last item carries no trailing gap.
            arrangement.arrange(density, this.$totalSize, sizes, positions);
            int size3 = ((Collection) measureables).size();
            for (int i6 = 0; i6 < size3; i6++) {
                // Every item in row i4 shares the same cross-axis value, crossAxisSizes[i4].
                Notification.place(notification, (BaseRecord) measureables.get(i6), positions[i6], ((Number) this.crossAxisSizes.get(i4)).intValue());
            }
        }
        return UnitValue.INSTANCE;
    }
}
