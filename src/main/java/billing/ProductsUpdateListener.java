/*
 * Type of the listener field OffersPresenter assigns to BillingManager.
 */
package billing;

public interface ProductsUpdateListener {
    void onProductsUpdated();
}
