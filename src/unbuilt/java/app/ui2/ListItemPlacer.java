/*
 * Places five groups of measured children in a fixed order: header, leading, center, trailing,
 * footer. Every group is placed at x 0 except the footer group. All members of a group share one
 * y, taken from headerOffset, from 0 or from contentHeight minus that group's spacing, and a null
 * spacing or alignment counts as 0. Empty lists place nothing, and Unit is returned after all five
 * lists have been walked.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class ListItemPlacer implements Function1 {
    public final java.util.ArrayList headerItems;
    public final java.util.ArrayList leadingItems;
    public final java.util.ArrayList centerItems;
    public final java.util.ArrayList trailingItems;
    public final java.util.ArrayList footerItems;
    /**
     * The y for every header item.
     */
    public final int headerOffset;
    /**
     * Base for the center, trailing and footer rows; each of those rows sits at contentHeight
     * minus its own spacing value.
     */
    public final int contentHeight;
    public final int spacing;
    public final Integer trailingSpacing;
    public final offsets.AlignmentOffset alignment;
    public final Integer bottomSpacing;

    public ListItemPlacer(java.util.ArrayList headerItems, java.util.ArrayList leadingItems,
            java.util.ArrayList centerItems, java.util.ArrayList trailingItems, java.util.ArrayList footerItems,
            int headerOffset, int contentHeight, int spacing, Integer trailingSpacing, offsets.AlignmentOffset alignment,
            Integer bottomSpacing) {
        this.headerItems = headerItems;
        this.leadingItems = leadingItems;
        this.centerItems = centerItems;
        this.trailingItems = trailingItems;
        this.footerItems = footerItems;
        this.headerOffset = headerOffset;
        this.contentHeight = contentHeight;
        this.spacing = spacing;
        this.trailingSpacing = trailingSpacing;
        this.alignment = alignment;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final Object invoke(Object receiver) {
        layout.PlacementScope scope = (layout.PlacementScope) receiver;
        java.util.ArrayList items = this.headerItems;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            layout.PlacementScope.placeAt(scope, (layout.Placeable) items.get(i), 0, this.headerOffset);
        }
        items = this.leadingItems;
        size = items.size();
        for (int j = 0; j < size; j++) {
            // Leading items always go to 0,0.
            layout.PlacementScope.placeAt(scope, (layout.Placeable) items.get(j), 0, 0);
        }
        items = this.centerItems;
        size = items.size();
        for (int k = 0; k < size; k++) {
            // With contentHeight 200 and spacing 24, center items land at y 176.
            layout.PlacementScope.placeAt(scope, (layout.Placeable) items.get(k), 0, this.contentHeight - this.spacing);
        }
        items = this.trailingItems;
        size = items.size();
        for (int l = 0; l < size; l++) {
            layout.Placeable placeable = (layout.Placeable) items.get(l);
            Integer ts = this.trailingSpacing;
            // A null trailingSpacing puts trailing items at contentHeight itself, for example y
            // 200.
            int yPos = this.contentHeight - (ts != null ? ts.intValue() : 0);
            layout.PlacementScope.placeAt(scope, placeable, 0, yPos);
        }
        items = this.footerItems;
        size = items.size();
        for (int m = 0; m < size; m++) {
            layout.Placeable placeable2 = (layout.Placeable) items.get(m);
            offsets.AlignmentOffset al = this.alignment;
            // Footer x comes from alignment.x, or 0 when alignment is null; y follows the trailing
            // rule but uses bottomSpacing.
            int xPos = (al != null) ? al.x : 0;
            Integer bs = this.bottomSpacing;
            int yPos = this.contentHeight - (bs != null ? bs.intValue() : 0);
            layout.PlacementScope.placeAt(scope, placeable2, xPos, yPos);
        }
        return core.Unit.INSTANCE;
    }
}
