/*
 * Lists the four product kinds that OfferProduct.resolveType chooses between.
 */
package app.draromex;

public enum ProductType {
    PhoneNumber,
    DataEsim,
    LormeTro,
    CallingCreditOffers;

    private ProductType() {
    }
}
