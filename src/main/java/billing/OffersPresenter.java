/*
 * Wraps a BillingManager for an activity's offer screens. It starts acknowledge and consume calls
 * on the manager's BillingClient, queries in-app and subscription product details, launches the
 * subscription purchase flow and shows an alert when the store query fails. Both constructors
 * record Play Services as available in NumeroPrefsManager and set servicesAvailable to true, so
 * each method here takes its available branch. Results arrive asynchronously through
 * PurchaseResponseHandler, UpgradeCallback or the subscription lambda. endConnection closes the
 * client only if it reports ready.
 */
package billing;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import playbilling.BillingManager;
import app.transport.UpgradeCallback;
import app.cyvaria.ConfirmDialog;
import app.wrapper.Counter;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.json.JSONObject;
import org.linphone.R;

public final class OffersPresenter {
    public final FragmentActivity activity;
    public final BillingManager billingHelper;
    public ProductsUpdateListener listener;
    public final boolean servicesAvailable;

    /**
     * The page source and payment callback are passed straight to BillingManager, which owns the
     * BillingClient used by every store call here.
     */
    public OffersPresenter(FragmentActivity fragmentActivity, PageSource pageSource, PaymentCallback paymentCallback) {
        this.activity = fragmentActivity;
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        this.servicesAvailable = true;
        this.billingHelper = new BillingManager(fragmentActivity, pageSource, paymentCallback);
        this.billingHelper.productsUpdateListener = this.listener;
    }

    /**
     * Same setup as the three-argument constructor, but BillingManager gets no payment callback.
     */
    public OffersPresenter(FragmentActivity fragmentActivity, PageSource pageSource) {
        this.activity = fragmentActivity;
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        this.servicesAvailable = true;
        this.billingHelper = new BillingManager(fragmentActivity, pageSource, null);
        this.billingHelper.productsUpdateListener = this.listener;
    }

    /**
     * Acknowledges the purchase with this token; completionCallback runs after an OK response, or
     * at once when services are marked unavailable.
     */
    public final void acknowledgePurchase(String token, CompletionCallback completionCallback) {
        if (this.servicesAvailable) {
            PurchaseResponseHandler handler = new PurchaseResponseHandler(completionCallback);
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            this.billingHelper.billingClient.acknowledgePurchase(params, handler);
        } else {
            completionCallback.onComplete2();
        }
    }

    /**
     * Shows a ConfirmDialog built from the two strings; any exception while creating or showing it
     * is only logged, so callers never see a failure.
     */
    public final void showAlertDialog(String str, String str2) {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(0, str, str2, false);
            if (confirmDialog.isVisible()) {
                return;
            }
            confirmDialog.show(this.activity.getSupportFragmentManager());
        } catch (Exception e) {
            Log.d("BillingManager", "alertDialog: filed to show dialog");
        }
    }

    /**
     * Consumes the purchase whose token is the second argument; completionCallback runs only after
     * an OK response, and a null callback is allowed.
     */
    public final void consumePurchase(String str, String str2, CompletionCallback completionCallback) {
        if (!this.servicesAvailable) {
            throw null;
        }
        PurchaseResponseHandler handler = new PurchaseResponseHandler(completionCallback);
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(str2).build();
        this.billingHelper.billingClient.consumeAsync(params, handler);
    }

    /**
     * A null client throws inside the try, so it is logged and swallowed like any other error.
     */
    public final void endConnection() {
        try {
            if (this.billingHelper != null) {
                BillingClient billingClient = this.billingHelper.billingClient;
                if (billingClient.isReady()) {
                    this.billingHelper.billingClient.endConnection();
                }
            }
        } catch (Exception e) {
            Log.d("BillingManager", "endConnection: error while ending connection: ");
        }
    }

    /**
     * Asks BillingManager for in-app product details for str; the result goes to
     * UpgradeCallback(this, 1).
     */
    public final void queryInAppProducts(String str, Counter counter) {
        if (!this.servicesAvailable) {
            throw null;
        }
        BillingClient billingClient = this.billingHelper.billingClient;
        // A client that is not connected answers the query with SERVICE_DISCONNECTED, which
        // UpgradeCallback reports as a store failure.
        if (billingClient != null) {
            this.billingHelper.querySkuDetailsAsync(str, "inapp", new UpgradeCallback(this, 1));
        }
    }

    public final void querySubscriptions(String str, Counter counter, Counter counter2) {
        if (!this.servicesAvailable) {
            counter.mergeJson(((JSONObject) counter2.target).toString());
            throw null;
        }
        // The subscription is bought with its first offer; a failed query or a product without an
        // offer alerts as an in-app product does.
        this.billingHelper.querySkuDetailsAsync(str, "subs", (billingResult, productDetailsList) -> {
            // The null and empty checks on the offer list send those cases to the alert, so get(0)
            // below never sees an empty list.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()
                    && productDetailsList.get(0).getSubscriptionOfferDetails() != null
                    && !productDetailsList.get(0).getSubscriptionOfferDetails().isEmpty()) {
                ProductDetails details = productDetailsList.get(0);
                // Play Billing needs an offer token to buy a subscription; here it is always the
                // first offer's token.
                this.billingHelper.launchPurchaseFlow(details, details.getSubscriptionOfferDetails().get(0).getOfferToken());
            } else {
                // Title and message come from string resources, so the alert text follows the
                // app's locale.
                showAlertDialog(activity.getString(R.string.alert), activity.getString(R.string.storAccount_error));
            }
        });
    }

    /**
     * Installs the callback BillingManager uses for purchase results, replacing any earlier one.
     */
    public final void setPurchaseListener(PurchaseCallback purchaseCallback) {
        if (!this.servicesAvailable) {
            throw null;
        }
        this.billingHelper.purchaseListener = purchaseCallback;
    }
}
