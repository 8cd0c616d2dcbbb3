package app.ui2;

import enums.EntryList;
import enumutil.EntryLists;

/**
 * Two button styles. $ENTRIES lists them in declaration order, with Filled first.
 */
public enum ButtonStyle {
    Filled,
    Outlined;

    private static final EntryList $ENTRIES = EntryLists.enumEntries(values());

    ButtonStyle() {}
}
