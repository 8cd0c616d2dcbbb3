/*
 * Five fixed constants, with a Kotlin EnumEntries list built once from values() for ordered
 * access.
 */
package app.telemetry;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReservedEventName {
    NULL_EVENT_NAME,
    RESTRICTED_EVENT_NAME,
    DISCARDED_EVENT_NAME,
    EMPTY_KEY,
    EMPTY_EVENT_DATA;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
