package select;

import app.support.EnumSupport;
import enums.EnumEntries;

public enum SelectResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    /**
     * Built once from values(), which returns a fresh array copy on every call.
     */
    private static final EnumEntries $ENTRIES = EnumSupport.enumEntries(values());
}
