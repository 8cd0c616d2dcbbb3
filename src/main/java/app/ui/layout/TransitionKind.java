/*
 * Defines three constants, INSTANT, DISSOLVE and MOVE_IN, plus a private entries list built from
 * values().
 */
package app.ui.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitionKind {
    INSTANT,
    DISSOLVE,
    MOVE_IN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
