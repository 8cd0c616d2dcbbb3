/*
 * Wraps a Google Play BillingClient for one Activity. Construction opens the connection and
 * reports the outcome through OnConnectionFinished. Callers then query SKU details, which records
 * currentSelectedSKU, launch a billing flow, and get the result back in onPurchasesUpdated.
 * Purchases of the selected SKU are signature-checked in handlePurchases; unacknowledged ones are
 * handed to HandlePurchaseListener, which can call acknowledgePurchase or consumePurchase.
 * Cancellations go to OnFailedPurchaseListener, an already-owned response consumes the owned item,
 * and other errors from certain Sources go to PaymentFailedApi.
 */
package numero.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import numero.api.number.PaymentFailedApi;
import com.zensavan.common.utils.NumeroPrefsManager;

public class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {
    private BillingClient billingClient;
    private Activity activity;
    /**
     * Determines whether failed purchases are passed to PaymentFailedApi; only MyActiveESim and
     * EGalteNia are.
     */
    private final Source source;
    private OnConnectionFinished onConnectionFinished;
    /**
     * Used only when building the PaymentFailedApi call.
     */
    private String DIDNumber;
    /**
     * Set by queryInappSkuDetails or querySubsSkuDetails. It filters which purchases
     * handlePurchases and consumeLastPurchasedItem act on, so one of those queries must run before
     * a flow is launched.
     */
    private String currentSelectedSKU;
    private HandlePurchaseListener handlePurchaseListener;
    private OnFailedPurchaseListener onFailedPurchaseListener;

    public void setDIDNumber(String DIDNumber) {
        this.DIDNumber = DIDNumber;
    }

    public OnFailedPurchaseListener getOnFailedPurchaseListener() {
        return onFailedPurchaseListener;
    }

    public void setOnFailedPurchaseListener(OnFailedPurchaseListener onFailedPurchaseListener) {
        this.onFailedPurchaseListener = onFailedPurchaseListener;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public BillingManager(Activity activity, Source source, OnConnectionFinished onConnectionFinished) {
        this.activity = activity;
        this.source = source;
        this.onConnectionFinished = onConnectionFinished;
        // The connection starts at construction; its result arrives later in
        // onBillingSetupFinished, so billing calls should wait for onSuccess.
        initialize();

    }

    public BillingManager(Activity activity, Source source) {
        this.activity = activity;
        this.source = source;
        initialize();
    }

    private void initialize() {
        // Establish connection to billing client
        if (billingClient != null) {
            endConnection();
        }
        // enablePendingPurchases lets PENDING purchases be delivered; handlePurchases only logs
        // them.
        billingClient = BillingClient.newBuilder(activity)

                .setListener(this)
                .enablePendingPurchases().build();

        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The else branch also runs when setup succeeded but no listener is set; in that case it
        // only logs.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && getOnConnectionFinished() != null) {
            getOnConnectionFinished().onSuccess();

        } else {
            Log.d("purchasesTAG", "makePurchase: 5555 :" + billingResult.getDebugMessage());
            if (getOnConnectionFinished() != null) {
                Log.d("purchasesTAG", "makePurchase: 5555 :" + billingResult.getResponseCode());
                getOnConnectionFinished().onFailed(billingResult.getDebugMessage());
            }
        }
    }

    public OnConnectionFinished getOnConnectionFinished() {
        return onConnectionFinished;
    }

    public void setOnConnectionFinished(OnConnectionFinished onConnectionFinished) {
        this.onConnectionFinished = onConnectionFinished;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reports the disconnect with an empty message. No reconnect is attempted here; a new
        // BillingManager is required.
        if (getOnConnectionFinished() != null) {
            getOnConnectionFinished().onFailed("");
        }
    }


    public void queryInappPurchases(PurchasesResponseListener purchasesList) {
        //get inapp purchases
        billingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                purchasesList);
    }

    public void querySUBSPurchases(PurchasesResponseListener purchasesList) {
        //get subscription purchases
        billingClient.queryPurchasesAsync(
                BillingClient.SkuType.SUBS,
                purchasesList);
    }

    /**
     * Covers only INAPP history; subscription history is not queried here.
     */
    public void queryPurchaseHistoryAsync(PurchaseHistoryResponseListener purchasesList) {
        //get inapp purchase history
        billingClient.queryPurchaseHistoryAsync(
                BillingClient.SkuType.INAPP,
                purchasesList);
    }

    public void queryInappSkuDetails(String skuId, final SkuDetailsResponseListener skuDetailsResponseListener) {
        this.currentSelectedSKU = skuId;
        querySkuDetails(skuId, BillingClient.SkuType.INAPP, skuDetailsResponseListener);
    }

    public void querySubsSkuDetails(String skuId, final SkuDetailsResponseListener skuDetailsResponseListener) {
        this.currentSelectedSKU = skuId;
        querySkuDetails(skuId, BillingClient.SkuType.SUBS, skuDetailsResponseListener);
    }

    private void querySkuDetails(String skuId, String skuType, final SkuDetailsResponseListener skuDetailsResponseListener) {
        SkuDetails skuDetails = new AtomicReference<SkuDetails>()
                .get();
        // A single-SKU list, so the listener receives details for at most that one SKU.
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(),
                skuDetailsResponseListener);
    }

    /**
     * Used to change subscriptions: the old purchase token is replaced at once, and the remaining
     * time of the old plan is credited under IMMEDIATE_WITH_TIME_PRORATION.
     */
    public int lunchBillingFlow(SkuDetails skuDetailsObject, String mSubscriptionOldPurchaseToken, String ObfuscatedAccountId, String ObfuscatedProfileId) {
        // Start the purchase flow
        BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(mSubscriptionOldPurchaseToken)
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                        .build();

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                .setSkuDetails(skuDetailsObject)
                .setObfuscatedAccountId(ObfuscatedAccountId)
                .setObfuscatedProfileId(ObfuscatedProfileId)
                .build();
        BillingResult launchBillingFlow = billingClient.launchBillingFlow(activity,
                billingFlowParams);
        // Returns only whether the flow could start; the purchase outcome arrives asynchronously
        // in onPurchasesUpdated.
        return launchBillingFlow.getResponseCode();
    }

    public int lunchBillingFlow(SkuDetails skuDetailsObject) {

        String uniqueID = NumeroPrefsManager.getInstance().getClientID();
        // Start the purchase flow
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(uniqueID)
                .setObfuscatedProfileId(uniqueID)
                .setSkuDetails(skuDetailsObject)
                .build();
        BillingResult launchBillingFlow = billingClient.launchBillingFlow(activity,
                billingFlowParams);
        return launchBillingFlow.getResponseCode();
    }

    public int lunchBillingFlowWithData(SkuDetails skuDetailsObject, String ObfuscatedAccountId, String ObfuscatedProfileId) {

        // Start the purchase flow
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(ObfuscatedAccountId)
                .setObfuscatedProfileId(ObfuscatedProfileId)
                .setSkuDetails(skuDetailsObject)
                .build();
        BillingResult launchBillingFlow = billingClient.launchBillingFlow(activity,
                billingFlowParams);
        return launchBillingFlow.getResponseCode();
    }

    /**
     * Consuming an in-app item lets the same SKU be bought again; the outcome goes to the supplied
     * listener.
     */
    public void consumePurchase(String purchaseToken, ConsumeResponseListener mResponseListener) {
        // Make asynchronous call to consume the item
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(consumeParams, mResponseListener);
    }

    /**
     * Google Play refunds purchases that stay unacknowledged, so the HandlePurchaseListener path
     * should end here or in consumePurchase.
     */
    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    public static boolean verifyValidSignature(String signedData, String signature) {
        // Verifies the supplied signature (signedData, signature) against the app's public key.
        try {
            String base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsWwdJtkMnLnp78NJtWgwGrUnswY3EN75Jkj5izKbCKb8DaMlvrh+ufyd02QJGep2ui2QN3mC6nK1JBfv7HVYvVa8lrvHkyuiuG30S4Kovov7v/AqJ0xBF0E5/9wV5vars1UGAZzH2/eKGPy0W5QeqjNF5bOpprvjUkK8w7b5YF0JsXXYgQDZZjZXsPPkOVY0blWV9CkdlxuOZKNyEsL6ERXbbmKCnA8ZP0lR1l6CJLdNQjp6N6Ooo4ctuxAuh1aE3v4fNa9QpQyE3GNuKdN/1mucgsQCGXbwomlBoOhV0nPnRIrI3aQd/aRTYHTs54YqElzimulVdtENACxh4RdlcQIDAQAB";
            // Delegates the check to Security.verifyPurchase; an IOException from it counts as an
            // invalid signature.
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    public void endConnection() {
        try {
            // Ends the connection only when the client reports ready; any exception is printed and
            // swallowed.
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("makePurchase", "makePurchase==>==>==>==>==>==>==>==>==>==>==>==>==>==>==>");
        Log.d("makePurchase", "onPurchasesUpdated billingResult 1 ==>" + billingResult.getResponseCode());
        Log.d("makePurchase", "onPurchasesUpdated billingResult 2 ==>" + billingResult.getDebugMessage());
        try {
            if (purchases != null) {
                // Logging is wrapped so a failure in toString cannot stop the result handling
                // below.
                Log.d("makePurchase", "onPurchasesUpdated billingResult 3 ==>" + purchases.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An OK code with a null purchase list does not match this or the next two branches. It
        // falls into the error branch and may trigger PaymentFailedApi.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            Log.d("makePurchase", "onPurchasesUpdated  item newly purchased 3 ==>");
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d("makePurchase", "onPurchasesUpdated  if item already purchased then check and reflect changes 4 ==>");
            // ITEM_ALREADY_OWNED means an earlier purchase of this item was never consumed;
            // consuming it lets the user retry the purchase.
            consumeLastPurchasedItem();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("makePurchase", "onPurchasesUpdated  Purchase Canceled");
            if (getOnFailedPurchaseListener() != null) {
                getOnFailedPurchaseListener().onFailedPurchase();
            }
        } else {
            Log.d("makePurchase", "onPurchasesUpdated Error ");
            String msg = billingResult.getDebugMessage();
            // Other sources drop the error after logging it; the user number is passed as "".
            if (source == Source.MyActiveESim || source == Source.EGalteNia) {
                paymentFailed(msg, "");
            }
        }
    }

    private void consumeLastPurchasedItem() {
        // Only the first returned purchase is inspected. It is consumed only if its first SKU
        // equals currentSelectedSKU, and the consume result is ignored. A null list or a missing
        // SKU is caught below.
        queryInappPurchases((billingResult, list) -> {
            Log.d("makePurchase", "currentSelectedSKU ==>" + currentSelectedSKU);
            try {
                if (list.size() > 0) {
                    Purchase mPurchase = list.get(0);
                    Log.d("makePurchase", "mPurchase ==>" + mPurchase.toString());
                    if (mPurchase.getSkus().get(0).equals(currentSelectedSKU)) {

                        consumePurchase(mPurchase.getPurchaseToken(), (billingResult1, s) -> {

                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void paymentFailed(String msg, String userNumber) {
        if (msg == null) {
            msg = "";
        }
        // Sends the DID number, message, selected SKU and user number to PaymentFailedApi. The
        // listener set on it ignores the response. A null message becomes "".
        PaymentFailedApi paymentFailedApi = new PaymentFailedApi(activity, DIDNumber, msg, currentSelectedSKU, userNumber);
        paymentFailedApi.setOnResponseListener(baseResponse -> {

        });
    }

    void handlePurchases(List<Purchase> purchases) {
        try {
            for (Purchase purchase : purchases) {
                //if item is purchased
                if (currentSelectedSKU.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        // Invalid purchase
                        Log.d("makePurchase", "onPurchasesUpdated Error : Invalid Purchase");
                        // Returning here stops the loop, so purchases after an invalid one in the
                        // same update are not examined.
                        return;
                    }
                    // else purchase is valid
                    //if item is purchased and not acknowledged
                    if (!purchase.isAcknowledged()) {
                        // Purchases that are already acknowledged reach no listener; only new ones
                        // are forwarded.
                        if (getHandlePurchaseListener() != null) {
                            getHandlePurchaseListener().onHandlePurchase(purchase);
                        }
                    }
                    //else item is purchased and also acknowledged
                } else if (currentSelectedSKU.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    Log.d("makePurchase", "onPurchasesUpdated Purchase is Pending. Please complete Transaction");
                } else if (currentSelectedSKU.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    Log.d("makePurchase", "onPurchasesUpdated Purchase Status : Not Purchased (Unknown)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HandlePurchaseListener getHandlePurchaseListener() {
        return handlePurchaseListener;
    }

    public void setHandlePurchaseListener(HandlePurchaseListener handlePurchaseListener) {
        this.handlePurchaseListener = handlePurchaseListener;
    }

    /**
     * onSuccess fires only on an OK setup result. onFailed receives the setup debug message, or ""
     * after a service disconnect.
     */
    public interface OnConnectionFinished {
        void onSuccess();

        void onFailed(String msg);
    }

    /**
     * Receives verified, unacknowledged purchases of the selected SKU.
     */
    public interface HandlePurchaseListener {
        void onHandlePurchase(Purchase purchase);
    }

    /**
     * Called only for USER_CANCELED results.
     */
    public interface OnFailedPurchaseListener {
        void onFailedPurchase();
    }

    public enum Source {
        MainActivity,
        BundleDetails,
        MyBundles,
        Offers,
        EGalteNia,
        MyActiveESim,
        CalveTroDetails,
        MyCalveTro,
        Recharge,
        CallingCreditOffers,
        MyCallingCreditOffers
    }
}
