/*
 * Enumerates offer kinds; the USA kinds split by subscription period or coin payment.
 */
package bundles;

/** What a marketing offer sells: a monthly bundle, calling credit, or a USA number subscription. */
public enum BundleType2 {
    BUNDLE_MONTHLY,
    CALLING_CREDIT_OFFER,
    USA_MONTHLY_SUB,
    USA_QUARTERLY_SUB,
    USA_BIANNUAL_SUB,
    USA_YEARLY_SUB,
    USA_MONTHLY_BY_COINS
}
