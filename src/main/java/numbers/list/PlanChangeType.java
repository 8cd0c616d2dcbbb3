/*
 * Kinds of plan change: three upgrade periods, a downgrade, or no change.
 */
package numbers.list;

public enum PlanChangeType {
    Upgrade_Yearly,
    Upgrade_Biannually,
    Upgrade_Quarterly,
    Downgrade,
    Nothing;

    PlanChangeType() {
    }
}
