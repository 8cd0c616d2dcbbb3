/*
 * The constants are mixed case, so valueOf matches only "OneTime" and "Subscription" as spelled.
 */
package app.esim2;

/** How a full eSIM bundle is sold: paid once, or renewed. */
public enum PlanType {
    OneTime,
    Subscription
}
