/*
 * Two sale opt statuses, each holding a fixed code string in code, plus a companion object and an
 * entries list built from values().
 */
package privacy.consent;

import entries.EnumEntryList;
import enums.EnumEntriesFactory;

public enum SaleOptStatus {
    OPT_OUT_SALE("1YY-"),
    OPT_IN_SALE("1YN-");

    public static final SaleOptStatusCompanion Companion = new SaleOptStatusCompanion();
    public static final EnumEntryList entries = EnumEntriesFactory.create(values());
    public final String code;

    SaleOptStatus(String code) {
        this.code = code;
    }
}
