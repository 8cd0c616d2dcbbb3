/*
 * Defines nine constants for a three-by-three grid, declared row by row from TOP_LEFT to
 * BOTTOM_RIGHT, so CENTER has ordinal 4, plus a private entries list built from values().
 */
package app.ui.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Position {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    LEFT_CENTER,
    CENTER,
    RIGHT_CENTER,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
