/*
 * How a repeating animation replays: Restart runs each cycle forward again, while Reverse runs
 * every other cycle backward.
 */
package animation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepeatMode {
    Restart,
    Reverse;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    RepeatMode() {}
}
