package app.bundles;

/**
 * The kind of a marketing offer: calling credit, a monthly bundle, or one of the USA number
 * subscriptions (paid per period, or monthly with coins).
 */
public enum BundleType2 {
    CALLING_CREDIT_OFFER,
    BUNDLE_MONTHLY,
    USA_MONTHLY_BY_COINS,
    USA_MONTHLY_SUB,
    USA_QUARTERLY_SUB,
    USA_BIANNUAL_SUB,
    USA_YEARLY_SUB
}
