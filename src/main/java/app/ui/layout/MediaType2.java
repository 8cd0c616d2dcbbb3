/*
 * Defines three constants, IMAGE, GIF and VIDEO, plus a private entries list built from values().
 */
package app.ui.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaType2 {
    IMAGE,
    GIF,
    VIDEO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
