/*
 * Builds a table once, at class load, indexed by ConditionOperator ordinal, that gives each of
 * nine operators a case number from 1 to 9.
 */
package app.filter;

// Maps ConditionOperator ordinals to switch case indices.
public abstract class ConditionOperatorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the live enum, so slots for any constants not listed here stay 0.
        int[] mapping = new int[ConditionOperator.values().length];
        try {
            // A constant absent from the enum at run time raises NoSuchFieldError. Catching it
            // leaves that slot at 0 and lets the other assignments still run.
            mapping[ConditionOperator.Set.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.LessThan.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.GreaterThan.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.Equals.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.NotEquals.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.Between.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.Contains.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.NotContains.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ConditionOperator.NotSet.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
