package animation;

import entries.EntryFactory;

import enums.EntryList;

/**
 * Reverse plays every odd repetition backwards; Restart always plays forwards.
 */
public enum RepeatMode {
    Restart,
    Reverse;

    private static final EntryList $ENTRIES = EntryFactory.of(values());

    RepeatMode() {}
}
