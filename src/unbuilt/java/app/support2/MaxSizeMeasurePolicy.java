/*
 * A shared, stateless measure policy that measures every child with the same incoming constraints.
 * The layout takes the widest child's width and the tallest child's height. The measured
 * placeables are passed, in child order, to a PlacementLambda of kind 0 for placement.
 */
package app.support2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util6.BalanceApi;

import layout.MeasurePolicy;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    public static final MaxSizeMeasurePolicy Instance = new MaxSizeMeasurePolicy();

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        ArrayList arrayList = new ArrayList(list.size());
        List list2 = list;
        int size = ((Collection) list).size();
        int i = 0;
        int i2 = 0;
        // With no children the layout is 0 by 0. Children of 10x30 and 20x5 give a 20x30 layout,
        // even though no single child has that size.
        for (int i3 = 0; i3 < size; i3++) {
            Placeable measure = ((Measurable) list2.get(i3)).measure(j);
            i2 = Math.max(i2, measure.width);
            i = Math.max(i, measure.height);
            arrayList.add(measure);
        }
        return measureScope.layout(i2, i, BalanceApi.Empty, new PlacementLambda(arrayList, 0));
    }
}
