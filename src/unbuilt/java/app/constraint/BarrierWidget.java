/*
 * Configures a barrier helper. The side and margin stored on this widget are copied into a lazily
 * created BarrierNode when apply runs. apply calls getHelperWidget first, so the node exists
 * before its fields are written.
 */
package app.constraint;

import app.layoutstate.DialogClickListener;

import app.nodes.BarrierNode;
import app.nodes.HelperNode;

import app.reference.ConstraintHelper;
import app.reference.HelperType;
import app.reference.Side;
import app.reference.SizeConstants;

public final class BarrierWidget extends ConstraintHelper {
    public Side barrierSide;
    public int margin;
    public BarrierNode barrier;

    public BarrierWidget(DialogClickListener context) {
        super(context, HelperType.BARRIER);
    }

    @Override
    public final void apply() {
        getHelperWidget();
        Side dir = barrierSide;
        // 0: left or start, 1: right or end, 2: top, 3: bottom
        int base = 3;
        // BOTTOM keeps the initial 3, while LEFT, START and any other side fall to 0. barrierSide
        // must be non-null here, because switching on a null enum throws NullPointerException.
        switch (dir) {
            case RIGHT:
            case END:
                base = 1;
                break;
            case TOP:
                base = 2;
                break;
            case BOTTOM:
                break;
            default:
                base = 0;
                break;
        }
        BarrierNode node = barrier;
        node.type = base;
        node.margin = margin;
    }

    @Override
    public final SizeConstants setMarginPx(int px) {
        this.margin = px;
        return this;
    }

    @Override
    public final SizeConstants setMarginDp(Float dp) {
        // Converts density-independent units to pixels through the shared state before storing the
        // margin.
        this.margin = state.toPixels(dp);
        return this;
    }

    @Override
    public final HelperNode getHelperWidget() {
        // The node is created once and reused, so repeated apply calls update the same node.
        if (barrier == null) {
            BarrierNode created = new BarrierNode();
            barrier = created;
        }
        return barrier;
    }
}
