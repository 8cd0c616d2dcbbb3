package app.dalremex;

import app.transition.BaseHelper;

/**
 * The span count depends only on the width given at construction.
 */
public final class ScreenWidthSpanLookup extends BaseHelper {

    public final int width;

    public ScreenWidthSpanLookup(int i) {
        super(2, false);
        this.width = i;
    }

    // Three on widths up to 480, two on wider ones.
    @Override
    public final int nextLength() {
        return this.width > 480 ? 2 : 3;
    }
}
