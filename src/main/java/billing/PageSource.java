/*
 * Names the screen a billing flow starts from; OffersPresenter passes it to BillingManager.
 */
package billing;

public enum PageSource {
    MainActivity, BundleDetails, MyBundles, Offers, EGalteNia, MyActiveESim,
    CalveTroDetails, MyCalveTro, Recharge, CallingCreditOffers, MyCallingCreditOffers, EUBundles;
    
    PageSource() {
    }
}
