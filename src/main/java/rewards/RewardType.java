/*
 * Has a single value, which rewardedads.SpinManager keeps in a field.
 */
package rewards;

/** What a watched rewarded video earns. */
public enum RewardType {
    IncreaseSpins
}
