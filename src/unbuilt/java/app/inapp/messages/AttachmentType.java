package app.inapp.messages;

import enumlist.EnumEntryList;
import enumsupport.EnumEntryHelper;

public enum AttachmentType {
    IMAGE,
    GIF,
    FILES;

    /**
     * Built once from values(), in declaration order: IMAGE, GIF, FILES.
     */
    private static final EnumEntryList ENTRIES = EnumEntryHelper.entriesOf(values());
}
