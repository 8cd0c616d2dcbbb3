/*
 * Defines four constants, LEFT, RIGHT, TOP and BOTTOM, plus a private entries list built from
 * values().
 */
package app.ui.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Edge {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
