/*
 * Applies a chain helper to each referenced element. Orientation 0 rebuilds every reference's
 * horizontal start and end links, and any other value rebuilds the vertical top and bottom links.
 * The helper's own anchors choose each link, with 0 used when neither anchor for a side is set. A
 * bias other than the 0.5 default is copied onto every reference.
 */
package app.constraint;

import app.layoutstate.DialogClickListener;

import app.reference.ConstraintHelper;
import app.reference.ConstraintType;
import app.reference.HelperType;
import app.reference.SizeConstants;

public final class ChainWidget extends ConstraintHelper {
    public final int orientation;
    /**
     * 0.5 is treated as the default and is never written to references, so only non-default values
     * reach them.
     */
    public float bias = 0.5f;

    public ChainWidget(DialogClickListener context, HelperType type, int orientation) {
        super(context, type);
        this.orientation = orientation;
    }

    @Override
    public final void apply() {
        int orient = orientation;
        switch (orient) {
            case 0:
                for (Object key : references) {
                    SizeConstants constraints = state.reference(key);

                    // Clears before linking, so each apply starts from the reference's cleared
                    // horizontal state before the links below are set.
                    constraints.clearHorizontal();
                    // The start side prefers start-to-start, then start-to-end, and otherwise uses
                    // start-to-start with 0. For example, with only startToEnd = "a", the
                    // reference gets startToEnd "a" and lastConstraint START_TO_END.
                    if (startToStart != null) {
                        constraints.connectStartToStart(startToStart);
                    } else if (startToEnd != null) {

                        // This link is set directly as fields rather than through a connect call,
                        // so lastConstraint is recorded by hand.
                        constraints.lastConstraint = ConstraintType.START_TO_END;
                        constraints.startToEnd = startToEnd;
                    } else {
                        constraints.connectStartToStart(0);
                    }

                    // Unlike the start side, the end side prefers the opposite-edge link
                    // endToStart over endToEnd.
                    if (endToStart != null) {
                        constraints.lastConstraint = ConstraintType.END_TO_START;
                        constraints.endToStart = endToStart;
                    } else if (endToEnd != null) {
                        constraints.connectEndToEnd(endToEnd);
                    } else {
                        constraints.connectEndToEnd(0);
                    }

                    float bias = this.bias;
                    if (bias != 0.5f) {
                        constraints.horizontalBias = bias;
                    }
                }
                return;
            // Any orientation other than 0 is treated as vertical.
            default:
                for (Object key : references) {
                    SizeConstants constraints = state.reference(key);
                    constraints.clearVertical();

                    // Mirrors the horizontal case: topToTop, then topToBottom, otherwise
                    // top-to-top with 0. The bottom side likewise prefers bottomToTop over
                    // bottomToBottom.
                    if (topToTop != null) {
                        constraints.connectTopToTop(topToTop);
                    } else if (topToBottom != null) {

                        constraints.lastConstraint = ConstraintType.TOP_TO_BOTTOM;
                        constraints.topToBottom = topToBottom;
                    } else {
                        constraints.connectTopToTop(0);
                    }
                    if (bottomToTop != null) {
                        constraints.lastConstraint = ConstraintType.BOTTOM_TO_TOP;
                        constraints.bottomToTop = bottomToTop;
                    } else if (bottomToBottom != null) {
                        constraints.connectBottomToBottom(bottomToBottom);
                    } else {
                        constraints.connectBottomToBottom(0);
                    }
                    float bias = this.bias;
                    // For example, bias 0.3 is written to every reference's verticalBias, while
                    // 0.5 writes nothing.
                    if (bias != 0.5f) {
                        constraints.verticalBias = bias;
                    }
                }
                return;
        }
    }
}
