/*
 * Payment outcome listener that OffersPresenter can hand to BillingManager.
 */
package billing;

public interface PaymentCallback {
    void onFailed();
    void onSuccess();
}
