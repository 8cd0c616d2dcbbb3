/*
 * Three kinds of message attachment, with a cached entries list built from values().
 */
package app.inapp.messages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttachmentType {
    IMAGE,
    GIF,
    FILES;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
