/*
 * Lists package kinds: Consumable plus two Subscription-prefixed variants.
 */
package app.paymentoptions;

public enum PackageType {
    Consumable,
    Subscription_with_emai_country_postl_,
    Subscription_With_Just_emil;
}
