/*
 * Finds where, inside the content rectangle, its overlap with the anchor rectangle is centered.
 * The result is a fraction of content width and height, stored as a PivotPoint through setValue on
 * component2. Both switch branches run the same arithmetic, so variant changes only which spacing
 * constant is read.
 */
package app.ui2;

import core.UnitValue;
import functions.Function2;
import graphics.ColorFactory;
import graphics.PivotPoint;
import material.MaterialPopupDefaults;
import units.PixelRect;

public final class OverlapOffsetUpdater implements Function2 {
    public final int variant;
    public final androidx.compose.runtime.h1_2 component2;

    public OverlapOffsetUpdater(androidx.compose.runtime.h1_2 state, int variant) {
        this.variant = variant;
        this.component2 = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        androidx.compose.runtime.h1_2 state = this.component2;
        float heightFraction = 0.0F;
        int variant = this.variant;
        PixelRect anchorBounds = (PixelRect) obj;
        PixelRect contentBounds = (PixelRect) obj2;
        // Variant 0 and every other variant follow identical steps. A change to the fraction rules
        // has to be made in both branches.
        switch (variant) {
            case 0: {
                float spacing = PopupPositionDefaults.SPACING;
                float widthFraction;
                // Content starting at or right of the anchor's right edge gives 0. Content ending
                // at or left of the anchor's left edge gives 1. Content of zero width gives 0.
                if (contentBounds.left < anchorBounds.right) {
                    int contentRight = contentBounds.right;
                    int anchorLeft = anchorBounds.left;
                    if (contentRight <= anchorLeft) {
                        widthFraction = 1.0F;
                    } else if (contentBounds.width() != 0) {
                        int contentLeft = contentBounds.left;
                        int max = Math.max(anchorLeft, contentLeft);
                        // The overlap midpoint is taken relative to content left and divided by
                        // width, with the halving done in integer division first. For example,
                        // anchor 100..200 and content 150..350 give max 150 and min 200, then 350
                        // / 2 = 175, and (175 - 150) / 200 = 0.125.
                        widthFraction = (float) ((Math.min(anchorBounds.right, contentRight) + max) / 2 - contentLeft) / contentBounds.width();
                    } else {
                        widthFraction = 0.0F;
                    }
                } else {
                    widthFraction = 0.0F;
                }
                int contentTop = contentBounds.top;
                int anchorBottom = anchorBounds.bottom;
                // The vertical fraction applies the same rules to top and bottom. Its initial 0.0
                // covers content starting at or below the anchor bottom, as well as zero height.
                if (contentTop < anchorBottom) {
                    int contentBottom = contentBounds.bottom;
                    int anchorTop = anchorBounds.top;
                    if (contentBottom <= anchorTop) {
                        heightFraction = 1.0F;
                    } else if (contentBounds.height() != 0) {
                        int max = Math.max(anchorTop, contentTop);
                        heightFraction = (float) ((Math.min(anchorBottom, contentBottom) + max) / 2 - contentTop) / contentBounds.height();
                    }
                }
                // The width fraction and then the height fraction are packed into one long, which
                // becomes the PivotPoint written on every call.
                long origin = ColorFactory.pack(widthFraction, heightFraction);
                state.setValue(new PivotPoint(origin));
                return unit;
            }
            default: {
                float spacing = MaterialPopupDefaults.SPACING;
                float widthFraction;
                if (contentBounds.left < anchorBounds.right) {
                    int contentRight = contentBounds.right;
                    int anchorLeft = anchorBounds.left;
                    if (contentRight <= anchorLeft) {
                        widthFraction = 1.0F;
                    } else if (contentBounds.width() != 0) {
                        int contentLeft = contentBounds.left;
                        int max = Math.max(anchorLeft, contentLeft);
                        widthFraction = (float) ((Math.min(anchorBounds.right, contentRight) + max) / 2 - contentLeft) / contentBounds.width();
                    } else {
                        widthFraction = 0.0F;
                    }
                } else {
                    widthFraction = 0.0F;
                }
                int contentTop = contentBounds.top;
                int anchorBottom = anchorBounds.bottom;
                if (contentTop < anchorBottom) {
                    int contentBottom = contentBounds.bottom;
                    int anchorTop = anchorBounds.top;
                    if (contentBottom <= anchorTop) {
                        heightFraction = 1.0F;
                    } else if (contentBounds.height() != 0) {
                        int max = Math.max(anchorTop, contentTop);
                        heightFraction = (float) ((Math.min(anchorBottom, contentBottom) + max) / 2 - contentTop) / contentBounds.height();
                    }
                }
                long origin = ColorFactory.pack(widthFraction, heightFraction);
                state.setValue(new PivotPoint(origin));
                return unit;
            }
        }
    }
}
