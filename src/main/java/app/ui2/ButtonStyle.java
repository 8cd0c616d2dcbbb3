/*
 * Defines two button styles, Filled and Outlined, plus their Kotlin entries list.
 */
package app.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
    Filled,
    Outlined;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ButtonStyle() {}
}
