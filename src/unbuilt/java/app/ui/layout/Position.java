package app.ui.layout;

import entries.EnumEntryList;
import enums.EnumEntriesFactory;

public enum Position {
    /**
     * Nine anchors, row by row from top-left to bottom-right.
     */
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    LEFT_CENTER,
    CENTER,
    RIGHT_CENTER,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

}
