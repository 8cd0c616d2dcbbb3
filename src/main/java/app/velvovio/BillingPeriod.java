/*
 * Subscription billing periods; SubscriptionTermsView shows term sections per period.
 */
package app.velvovio;

public enum BillingPeriod {
    Monthly,
    Yearly,
    Quarterly;
}
