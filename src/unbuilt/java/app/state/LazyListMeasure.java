/*
 * Measures one lazy-list item: it looks up the item's key and content type from the owner, gets
 * its children through getChildren, picks a main-axis size from the constraints, and bundles these
 * with layout values fixed at construction into a DisplayMeasurement. measure() is the override
 * entry point and forwards to measureItem.
 */
package app.state;

import animation.AdViewHolder;

import androidx.compose.foundation.lazy.layout.q0_2;
import androidx.compose.foundation.lazy.layout.r0_2;

import precondition.Preconditions;
import units.Constraints;

import java.util.List;

public final class LazyListMeasure extends AdViewHolder {
    public final long placementOffset;
    public final int mainAxisSize;
    public final CallManager state;
    public final int spacing;
    public final LazyInitializer owner;
    public final int crossAxisSize;
    public final q0_2 measureScope;
    public final q0_2 itemProvider;

    public final DisplayMeasurement measureItem(int index, int lane, int span, long constraints, int mainAxisSpacing) {
        LazyInitializer owner = this.owner;
        Object key = owner.getKey(index);
        Object contentType = owner.source.getContentType(index);

        List list = this.getChildren(this.measureScope, index, constraints);

        int mainAxisSizeWithSpacings;
        // A fixed height is used as is; otherwise the height must at least be bounded, and its
        // maximum is taken. For example, a fixed 120 gives 120, and a range of 0 to 300 gives 300.
        if (Constraints.hasFixedHeight(constraints)) {
            mainAxisSizeWithSpacings = Constraints.getFixedHeight(constraints);
        } else {
            if (!Constraints.hasBoundedHeight(constraints)) {
                Preconditions.fail("does not have fixed height");
            }
            mainAxisSizeWithSpacings = Constraints.getMaxHeight(constraints);
        }

        return new DisplayMeasurement(index, key, mainAxisSizeWithSpacings, mainAxisSpacing,
                itemProvider.c.getLayoutDirection(), spacing, crossAxisSize,
                list, placementOffset, contentType, state.placementInfo,
                constraints, lane, span);
    }

    @Override
    public final r0_2 measure(int index, int lane, int span, long constraints) {
        // The mainAxisSize field is what fills measureItem's mainAxisSpacing parameter.
        return this.measureItem(index, lane, span, constraints, mainAxisSize);
    }

    public LazyListMeasure(LazyInitializer owner, q0_2 itemProvider,
                           int mainAxisSize, CallManager state,
                           int spacing, int crossAxisSize, long placementOffset) {
        super(1);

        this.itemProvider = itemProvider;
        this.state = state;
        this.spacing = spacing;
        this.crossAxisSize = crossAxisSize;
        this.placementOffset = placementOffset;
        this.owner = owner;
        // measureScope and itemProvider hold the same object, the itemProvider argument.
        this.measureScope = itemProvider;
        this.mainAxisSize = mainAxisSize;
    }
}
