package app.ui.layout;

import entries.EnumEntryList;
import enums.EnumEntriesFactory;

public enum MediaType2 {
    IMAGE,
    GIF,
    VIDEO;

    /**
     * Holds the constants in declaration order; reordering changes ordinals.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

}
