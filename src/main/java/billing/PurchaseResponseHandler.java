/*
 * Adapts Play Billing's acknowledge and consume listeners to one CompletionCallback, calling it
 * only when the response code is 0 (BillingResponseCode.OK); any other code is ignored.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class PurchaseResponseHandler implements AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    public final CompletionCallback callback;

    public PurchaseResponseHandler(CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // No null check here, so the acknowledge path must be given a non-null callback.
        if (billingResult.getResponseCode() == 0) {
            this.callback.onComplete2();
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        // A null callback is tolerated on this path, so a consume can be started without one.
        if (billingResult.getResponseCode() == 0) {
            CompletionCallback completionCallback = this.callback;
            if (completionCallback != null) {
                completionCallback.onComplete2();
            }
        }
    }
}
