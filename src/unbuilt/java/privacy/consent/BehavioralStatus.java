/*
 * Two statuses, each with a fixed code string, "0" for NON_BEHAVIORAL and "1" for BEHAVIORAL, plus
 * a companion object and an entries list.
 */
package privacy.consent;

import entries.EnumEntryList;
import enums.EnumEntriesFactory;

public enum BehavioralStatus {
    NON_BEHAVIORAL("0"),
    BEHAVIORAL("1");

    public static final BehavioralStatusCompanion Companion = new BehavioralStatusCompanion();
    public static final EnumEntryList entries = EnumEntriesFactory.create(values());
    public final String code;

    BehavioralStatus(String code) {
        this.code = code;
    }
}
