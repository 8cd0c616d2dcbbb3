/*
 * Single callback that PurchaseResponseHandler runs after a successful acknowledge or consume.
 */
package billing;

public interface CompletionCallback {
    void onComplete2();
}
