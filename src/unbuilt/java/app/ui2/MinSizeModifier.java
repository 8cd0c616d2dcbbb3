/*
 * Layout modifier node that measures its child once. When the node is attached and the
 * LocalDefaultColors local is true, it widens the reported size to at least MinTouchTargetSize.
 * PlaceOrDrawLambda kind 0 then centers the child inside that size.
 */
package app.ui2;

import collections.EmptyMap;
import layout.BaseRecord;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import node.CompositionLocalConsumerNode;
import node.LayoutModifierNode;
import node.NodeLocals;
import ui.ModifierNode;
import unit.DpSizes;

public final class MinSizeModifier extends ModifierNode implements LayoutModifierNode, CompositionLocalConsumerNode {
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        boolean enforce;
        // isAttached is tested first, so the local is read only while attached; a false local
        // keeps the child's own size.
        if (isAttached && ((Boolean) NodeLocals.currentValueOf(this, TextFieldDefaultsKt.LocalDefaultColors)).booleanValue()) {
            enforce = true;
        } else {
            enforce = false;
        }
        long minSize = TextFieldDefaultsKt.MinTouchTargetSize;
        BaseRecord placeable = measurable.measure(constraints);
        int width;
        if (enforce) {
            // Example: a 30 px wide child with a minimum that rounds to 48 px reports width 48 and
            // is later offset by (48 - 30) / 2 = 9.
            width = Math.max(placeable.width, measureScope.roundToPx(DpSizes.width(minSize)));
        } else {
            width = placeable.width;
        }
        int height;
        if (enforce) {
            height = Math.max(placeable.height, measureScope.roundToPx(DpSizes.height(minSize)));
        } else {
            height = placeable.height;
        }
        // Kind 0 centers placeable in a width by height box; this overload takes x, record, y,
        // kind in that order.
        PlaceOrDrawLambda placeOrDrawLambda = new PlaceOrDrawLambda(width, placeable, height, 0);
        return measureScope.layout(width, height, EmptyMap.instance, placeOrDrawLambda);
    }
}
