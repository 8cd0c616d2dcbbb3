/*
 * Turns the payment method picked for renewing one bundle into the matching step on the owning
 * fragment. The bundle is stored on the fragment first, so the fragment holds the chosen bundle
 * for whatever step follows. The store path queries the product by the bundle's store id. The
 * wallet path only opens a confirmation dialog whose listener carries on. The page paths build a
 * request whose answer goes to a PaymentResultCallback with a numeric type.
 */
package handlers;

import app.bundles.ConfirmClickListener;
import app.bundles.MyActiveBundlesFragment;
import app.bundles.PaymentResultCallback;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;

import numero.api.bundle.MyBundle;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.util.UrlConstant;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

import purchase.BundlePurchaseRequest;

/**
 * Runs the payment method chosen for renewing one of the user's bundles: the store, the wallet
 * balance (after a confirmation) or a payment page (PayPal, card, others).
 */
public final class PaymentOptionHandler implements PurchaseListener {
    public final MyActiveBundlesFragment fragment;
    public final MyBundle bundle;
    public final boolean withAddOn;
    public final int kind;

    public PaymentOptionHandler(MyActiveBundlesFragment fragment, MyBundle bundle, boolean withAddOn, int kind) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.withAddOn = withAddOn;
        this.kind = kind;
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        // Set before the switch, including for the default branch, so the fragment holds this
        // bundle whenever any method is picked.
        fragment.bundle = bundle;
        switch (paymentMethod) {
            case StorePlay:
                // The store's answer arrives at the fragment's PaymentResultCallback.
                fragment.sku = bundle.androidIdentifier;
                // The null second argument sends no extra payload with the query, unlike the
                // calling-credit purchase, which attaches one.
                fragment.loader.queryInAppProducts(fragment.sku, null);
                break;
            case NumeroMoney:
                ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(fragment.getString(R.string.alert),
                        fragment.getString(R.string.buy_package_with_credits_msg), fragment.getString(R.string.ok), fragment.getString(R.string.cancel));
                // The dialog buys nothing by itself; the purchase with credits goes on only if its
                // confirm action reaches ConfirmClickListener.
                dialog.setOnActionClickListener(new ConfirmClickListener(fragment));
                dialog.show(fragment.getChildFragmentManager());
                break;
            case PayPal:
                // Each page path pairs its own URL constant with its own callback type (2 here, 0
                // for card, 3 for others), so the two must be changed together.
                requestPaymentPage(UrlConstant.get_buy_bundle_paypal_link, 2);
                break;
            case CreditCard:
                requestPaymentPage(UrlConstant.Buy_data_travel_visa_link, 0);
                break;
            case Others:
                requestPaymentPage(UrlConstant.get_bundle_emp_link, 3);
                break;
            // Methods not listed, such as StartButton or Strip, do nothing here beyond leaving the
            // bundle stored on the fragment.
            default:
                break;
        }
    }

    /** The payment page comes back to PaymentResultCallback of the given type, which opens it. */
    private void requestPaymentPage(String url, int callbackType) {
        fragment.showProgress();
        // The request carries the bundle's id, category id, country id and eSIM id, plus the date
        // from MyActiveBundlesFragment.currentDate().
        BundlePurchaseRequest request = new BundlePurchaseRequest(url, fragment.getActivity(), bundle.bundleId,
                bundle.bundleCategoryId, bundle.countryId, MyActiveBundlesFragment.currentDate(), bundle.esimId);
        // The callback keeps the fragment and the type, so the answer is handled on this screen.
        request.listener = new PaymentResultCallback(fragment, callbackType);
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }
}
