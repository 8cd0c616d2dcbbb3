/*
 * Names four kinds of offer as enum constants.
 */
package app.offers3;

public enum OfferKind {
    VelvoVioOffer,
    Bundle,
    LocalPlan,
    EUBundle
}
