/*
 * Receives a purchase's SKU, token, order id and payload; installed through setPurchaseListener.
 */
package billing;

public interface PurchaseCallback {
    void onPurchaseResult(String sku, String purchaseToken, String orderId, String developerPayload);
}
