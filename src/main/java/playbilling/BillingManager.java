/*
 * Wraps a Play Billing client for one screen, acting as both its connection listener and its
 * purchase listener. The constructor builds the client with pending purchases enabled and starts
 * connecting at once. When setup succeeds the products listener is told, so product lookups
 * through querySkuDetailsAsync belong after that signal. launchPurchaseFlow opens the store sheet
 * on the held activity, and the store's answer arrives later in onPurchasesUpdated, which routes
 * purchased items to purchaseListener and any non-OK result to the payment callback.
 */
package playbilling;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import billing.PageSource;
import billing.PaymentCallback;
import billing.ProductsUpdateListener;
import billing.PurchaseCallback;

/**
 * Google Play billing by product details for one screen: connects on creation, looks products up,
 * starts a purchase and hands each purchase made to purchaseListener. A purchase that fails or is
 * cancelled goes to the payment callback's onFailed.
 */
public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {
    public final FragmentActivity activity;
    public final PageSource source;
    public final PaymentCallback paymentCallback;
    public final BillingClient billingClient;
    /**
     * Read only when setup finishes, so it has to be assigned before the connection completes or
     * the ready signal is lost.
     */
    public ProductsUpdateListener productsUpdateListener;
    /**
     * While null, completed purchases are dropped without any callback.
     */
    public PurchaseCallback purchaseListener;
    /** The number the screen is buying, as the number screens hand it over. */
    public String mobileNumber;

    public BillingManager(FragmentActivity activity, PageSource source, PaymentCallback paymentCallback) {
        this.activity = activity;
        this.source = source;
        this.paymentCallback = paymentCallback;
        // The client reports purchases back to this object, and the same object is the connection
        // listener passed next.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup fires no callback at all; only an OK response with a listener set reaches
        // onProductsUpdated.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productsUpdateListener != null) {
            productsUpdateListener.onProductsUpdated();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /** Looks one product up; type is "inapp" or "subs". */
    public void querySkuDetailsAsync(String productId, String type, ProductDetailsResponseListener listener) {
        // Builds a one-product list; the details arrive later in the listener, not as a return
        // value.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(type).build()))
                .build();
        billingClient.queryProductDetailsAsync(params, listener);
    }

    /** Starts the purchase of a product; offerToken picks a subscription's offer, null for a one-time product. */
    public int launchPurchaseFlow(ProductDetails productDetails, String offerToken) {
        BillingFlowParams.ProductDetailsParams.Builder product =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
        // Without a token the product params carry only the details, which is the one-time product
        // case.
        if (offerToken != null) {
            product.setOfferToken(offerToken);
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .build();
        // Returns only the launch response code, where OK means the sheet opened; the purchase
        // outcome comes later through onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, params).getResponseCode();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list counts as failure and goes to onFailed; in an OK result,
        // items in a state other than PURCHASED, such as pending, are skipped with no callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchaseListener != null) {
                    // One call per purchased item, passing the raw receipt JSON, signature, token
                    // and order id in that order.
                    purchaseListener.onPurchaseResult(purchase.getOriginalJson(), purchase.getSignature(),
                            purchase.getPurchaseToken(), purchase.getOrderId());
                }
            }
        } else if (paymentCallback != null) {
            paymentCallback.onFailed();
        }
    }
}
