/*
 * Collects flow layout settings on the helper and copies them onto a lazily created FlowNode when
 * apply runs. apply first makes sure the node exists and binds it. It then writes orientation and
 * wrap mode unconditionally, and every other setting only when it differs from its sentinel
 * default. It finishes by calling applyWidget. The constructor sets those defaults and picks
 * orientation 1 for VERTICAL_FLOW, 0 otherwise.
 */
package app.constraint;

import app.layoutstate.DialogClickListener;

import app.nodes.FlowNode;
import app.nodes.HelperNode;

import app.reference.ConstraintHelper;
import app.reference.HelperType;

import java.util.HashMap;

public final class FlowWidget extends ConstraintHelper {
    public FlowNode flow;

    public int wrapMode;

    /**
     * Style fields default to -1, meaning unset. apply skips them, so the node keeps whatever
     * value it already has.
     */
    public int horizontalStyle;
    public int verticalStyle;
    public int firstHorizontalStyle;
    public int firstVerticalStyle;
    public int lastHorizontalStyle;
    public int lastVerticalStyle;
    /**
     * Alignments default to 2 and are copied only when changed.
     */
    public int verticalAlign;
    public int horizontalAlign;
    /**
     * Gaps, paddings and first margins default to 0 and are copied only when non-zero, so an
     * explicit 0 can never override a value already on the node.
     */
    public int horizontalGap;
    public int verticalGap;
    public int horizontalPadding;
    public int verticalPadding;
    public int firstHorizontalMargin;
    public int firstVerticalMargin;
    /**
     * wrapSpacing uses -1 as its unset marker, so unlike the gaps, an explicit 0 is copied.
     */
    public int wrapSpacing;
    public int orientation;
    /**
     * The start and end biases default to 0.5 and are copied only when they differ from it.
     */
    public float horizontalEndBias;
    public float verticalEndBias;
    public float horizontalStartBias;
    public float verticalStartBias;
    public HashMap referenceMap;
    public HashMap constraintMap;
    public HashMap anchorMap;

    public FlowWidget(DialogClickListener context, HelperType type) {
        super(context, type);
        this.wrapMode = 0;
        this.horizontalStyle = -1;
        this.verticalStyle = -1;
        this.firstHorizontalStyle = -1;
        this.firstVerticalStyle = -1;
        this.lastHorizontalStyle = -1;
        this.lastVerticalStyle = -1;
        this.verticalAlign = 2;
        this.horizontalAlign = 2;
        this.horizontalGap = 0;
        this.verticalGap = 0;
        this.horizontalPadding = 0;
        this.verticalPadding = 0;
        this.firstHorizontalMargin = 0;
        this.firstVerticalMargin = 0;
        this.wrapSpacing = -1;
        this.orientation = 0;
        this.horizontalEndBias = 0.5f;
        this.verticalEndBias = 0.5f;
        this.horizontalStartBias = 0.5f;
        this.verticalStartBias = 0.5f;
        // Only VERTICAL_FLOW switches to orientation 1; every other type keeps 0.
        if (type == HelperType.VERTICAL_FLOW) {
            this.orientation = 1;
        }
    }

    @Override
    public final HelperNode getHelperWidget() {
        // Reuses the node across apply calls, so only the first call allocates.
        FlowNode flowWidget = this.flow;
        if (flowWidget == null) {
            FlowNode created = new FlowNode();
            this.flow = created;
            flowWidget = created;
        }
        return flowWidget;
    }

    @Override
    public final void apply() {
        // This must run before bindWidget, because flow stays null until getHelperWidget creates
        // it.
        getHelperWidget();
        bindWidget(flow);

        // Orientation and wrap mode are always copied, even at their defaults, unlike the settings
        // below.
        int wrapMode = this.wrapMode;
        flow.orientation = orientation;
        flow.wrapMode = wrapMode;

        int wrapSpacing;
        // For example, wrapSpacing 8 is copied, while the default -1 leaves the node's value
        // unchanged.
        if ((wrapSpacing = this.wrapSpacing) != -1) {
            flow.wrapSpacing = wrapSpacing;
        }

        int horizontalPadding;
        if ((horizontalPadding = this.horizontalPadding) != 0) {
            flow.horizontalPadding = horizontalPadding;
        }

        int firstHorizontalMargin;
        if ((firstHorizontalMargin = this.firstHorizontalMargin) != 0) {
            flow.firstHorizontalMargin = firstHorizontalMargin;
        }

        int verticalPadding;
        if ((verticalPadding = this.verticalPadding) != 0) {
            flow.verticalPadding = verticalPadding;
        }

        int firstVerticalMargin;
        if ((firstVerticalMargin = this.firstVerticalMargin) != 0) {
            flow.firstVerticalMargin = firstVerticalMargin;
        }
        int verticalGap = this.verticalGap;
        if (verticalGap != 0) {
            flow.verticalGap = verticalGap;
        }
        int horizontalGap = this.horizontalGap;
        if (horizontalGap != 0) {
            flow.horizontalGap = horizontalGap;
        }
        // horizontalBias and verticalBias are inherited fields, checked against the same 0.5
        // default as the start and end biases.
        float horizontalBias = this.horizontalBias;
        if (horizontalBias != 0.5f) {
            flow.horizontalBias = horizontalBias;
        }
        float horizontalStart = horizontalStartBias;
        if (horizontalStart != 0.5f) {
            flow.horizontalStartBias = horizontalStart;
        }
        float verticalStart = verticalStartBias;
        if (verticalStart != 0.5f) {
            flow.verticalStartBias = verticalStart;
        }
        float verticalBias = this.verticalBias;
        if (verticalBias != 0.5f) {
            flow.verticalBias = verticalBias;
        }
        float horizontalEnd = horizontalEndBias;
        if (horizontalEnd != 0.5f) {
            flow.horizontalEndBias = horizontalEnd;
        }
        float verticalEnd = verticalEndBias;
        if (verticalEnd != 0.5f) {
            flow.verticalEndBias = verticalEnd;
        }
        int horizontalAlign;
        // For example, horizontalAlign 0 is copied, while 2, the constructor default, is skipped.
        if ((horizontalAlign = this.horizontalAlign) != 2) {
            flow.horizontalAlign = horizontalAlign;
        }
        int verticalAlign;
        if ((verticalAlign = this.verticalAlign) != 2) {
            flow.verticalAlign = verticalAlign;
        }
        int horizontalStyle;
        if ((horizontalStyle = this.horizontalStyle) != -1) {
            flow.horizontalStyle = horizontalStyle;
        }
        int verticalStyle;
        if ((verticalStyle = this.verticalStyle) != -1) {
            flow.verticalStyle = verticalStyle;
        }
        int firstHorizontalStyle;
        if ((firstHorizontalStyle = this.firstHorizontalStyle) != -1) {
            flow.firstHorizontalStyle = firstHorizontalStyle;
        }
        int firstVerticalStyle;
        if ((firstVerticalStyle = this.firstVerticalStyle) != -1) {
            flow.firstVerticalStyle = firstVerticalStyle;
        }
        int lastHorizontalStyle;
        if ((lastHorizontalStyle = this.lastHorizontalStyle) != -1) {
            flow.lastHorizontalStyle = lastHorizontalStyle;
        }
        int lastVerticalStyle;
        if ((lastVerticalStyle = this.lastVerticalStyle) != -1) {
            flow.lastVerticalStyle = lastVerticalStyle;
        }
        // Called only after every setting has been copied, so it sees the node fully configured.
        applyWidget();
    }
}
