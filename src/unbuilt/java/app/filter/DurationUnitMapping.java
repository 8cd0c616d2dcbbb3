/*
 * Builds a table once, at class load, indexed by DurationUnit ordinal, that gives nine units from
 * Session to OnExactly the case numbers 1 to 9.
 */
package app.filter;

// Maps DurationUnit ordinals to switch case indices.
public abstract class DurationUnitMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Its length follows the enum at run time, and any unit not listed keeps 0.
        int[] mapping = new int[DurationUnit.values().length];
        try {
            // Each assignment sits in its own try, so a unit absent at run time only leaves its
            // own slot at 0.
            mapping[DurationUnit.Session.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Seconds.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Minutes.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Hours.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Days.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Weeks.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.Ever.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.OnEvery.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.OnExactly.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
