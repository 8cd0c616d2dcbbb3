/*
 * One callback class is shared by several stages of buying a European calling bundle on
 * EuropeZalleToFragment, and the int kind chooses which branch of onResponse runs. Kind 0 handles
 * a wallet payment reply, kind 1 a payment intent reply, and kind 2 a reply whose content opens a
 * web payment page. Any other kind handles the bundle list load, where a BundleAdapter is built
 * with kinds 10 and 11 as its listeners. The remaining interface methods ignore kind and act
 * directly on the host: balance loading, back navigation, country lists, and storing and verifying
 * store purchases.
 */
package app.bundles2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;

import billing.ProductsUpdateListener;
import app.cyvaria.BundleActionCallback;
import app.velvovio.CreditSelectionListener;
import app.bundle.countries.SupportedCountriesDialog;
import app.dalremex.RechargeCallback;
import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;

import esim.purchase.PaymentIntent;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.BalanceApi;
import numero.api.PlayPurchaseVerifyApi;
import numero.api.PlayPurchaseVerifyTask;
import numero.bean.balance.BalanceResponse;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import numero.virtualsim.recharge.eu.model.EUBundle;
import numero.virtualsim.recharge.eu.model.EUBundleResponse;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

public final class PurchaseFlowListener implements ActivityCallback, BundleActionCallback, BalanceCallback, app.core3.BalanceCallback, billing.PurchaseCallback, ProductsUpdateListener, TopActionBarFragment.OnBackClickListener, CreditSelectionListener {
    /**
     * Selects the onResponse branch; every value other than 0, 1 and 2 falls through to the
     * bundle-list handling.
     */
    public final int kind;
    public final EuropeZalleToFragment host;

    public PurchaseFlowListener(EuropeZalleToFragment europeZalleToFragment, int i) {
        this.kind = i;
        this.host = europeZalleToFragment;
    }

    @Override
    public final void onBalanceLoaded(BalanceResponse balanceResponse) {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        // Only a successful response updates walletBalance; an unparsable balance string is logged
        // and the previous value is kept.
        if (balanceResponse != null && balanceResponse.isSuccess()) {
            String balance = balanceResponse.balance;
            try {
                europeZalleToFragment.walletBalance = Double.parseDouble(balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackClick() {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        // The isAdded check keeps requireActivity from being called on a detached fragment, where
        // it would throw.
        if (europeZalleToFragment.isAdded()) {
            europeZalleToFragment.requireActivity().onBackPressed();
        }
    }

    @Override
    public final void onCancel() {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        // Bundles are reloaded first; a balance request is created only when the no-data fragment
        // reports connectivity, and it reports back to a new listener of kind 6.
        europeZalleToFragment.fetchBundles();
        if (europeZalleToFragment.noDataFragment.hasInternetConnection()) {
            europeZalleToFragment.balanceRequest = new BalanceApi(europeZalleToFragment.getActivity());
            europeZalleToFragment.balanceRequest.listener = new PurchaseFlowListener(europeZalleToFragment, 6);
        }
    }

    @Override
    public final void onCreditsSelected(ArrayList supportedCountries, boolean selected, String bundleName, String bundlePrice, boolean hasNumber) {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        CleverTapEventLogHelper.getInstance().clickCallingOfferMinutesList("europe_calling_bundle", bundleName, bundlePrice);
        SupportedCountriesDialog dialog = new SupportedCountriesDialog();
        Bundle bundle = new Bundle();
        // The countries travel as a parcelable list under "supportedCountries", so its elements
        // must be Parcelable; the two flags tell the dialog it was opened from an EU bundle.
        bundle.putParcelableArrayList("supportedCountries", supportedCountries);
        bundle.putInt("ARG_Title", R.string.offer_minutes_month);
        bundle.putBoolean("isFromBundle", true);
        bundle.putBoolean("isEuBundle", true);
        dialog.setArguments(bundle);
        dialog.show(europeZalleToFragment.getChildFragmentManager());
    }

    @Override
    public final void onProductsUpdated() {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        EUBundle eUBundle = europeZalleToFragment.selectedBundle;
        // Records a purchase-failed analytics event with the selected bundle and payment state, so
        // selectedBundle and selectedPaymentType must be non-null when this runs.
        CleverTapEventLogHelper.getInstance().callingPlanPurchaseFailed("europe_calling_bundle", eUBundle.title, eUBundle.price, europeZalleToFragment.selectedPaymentType.name(), europeZalleToFragment.hasPendingPurchase, europeZalleToFragment.purchaseToken);
    }

    @Override
    public final void onPurchaseResult(String paymentJson, String signature, String purchaseToken, String currency) {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        Log.d(new String[]{"eu_bundl_id", "eu_bundl_id ->onoek"});
        // The purchase data is saved for restore before verification starts, so it is kept even if
        // verification later fails; any storage error is only logged.
        try {
            RestoreItem item = new RestoreItem();
            item.setPaymentJsonResponse(paymentJson);
            item.setSignature(signature);
            item.setSKU(europeZalleToFragment.purchaseId);
            item.setPurchaseToken(purchaseToken);
            LocalStorageForRestore.getInstance().addRestoreItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double price;
        // The bundle price string is parsed for the analytics event in PurchaseCallback: "4.99"
        // gives 4.99, while an unparsable string such as "" gives 0.0.
        try {
            price = Double.parseDouble(europeZalleToFragment.selectedBundle.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = 0.0;
        }
        Log.d(new String[]{"Call_credit_offers", "buyVelvoVioOffer ->"});
        // Verification starts only when a bundle is selected; the progress dialog shown here is
        // dismissed by PurchaseCallback when the reply arrives.
        if (europeZalleToFragment.selectedBundle != null) {
            europeZalleToFragment.showProgressDialog();
            String bundleId = europeZalleToFragment.selectedBundle.bundleId;
            PlayPurchaseVerifyApi api = new PlayPurchaseVerifyApi(europeZalleToFragment.getActivity());
            api.result = null;
            api.bundleId = bundleId;
            api.signature = signature;
            api.paymentJson = paymentJson;
            api.executor.execute(new PlayPurchaseVerifyTask(api, 0));
            // PurchaseCallback receives the price parsed above and the currency reported by the
            // store result.
            api.listener = new PurchaseCallback(europeZalleToFragment, price, currency);
        }
    }

    @Override
    public final void onAction() {
        this.host.goToMyNumbers();
    }

    @Override
    public final void onResponse(BaseResponse2 baseResponse) {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        switch (this.kind) {
            case 0:
                // Kind 0: success completes the purchase as NumeroMoney, a failed reply is logged
                // and its message shown, and a null reply shows a generic error.
                europeZalleToFragment.dismissDialog();
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        europeZalleToFragment.completePurchase(PaymentMethod2.NumeroMoney);
                        return;
                    }
                    CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
                    EUBundle eUBundle = europeZalleToFragment.selectedBundle;
                    instance.callingPlanPurchaseFailed("europe_calling_bundle", eUBundle.title, eUBundle.price, europeZalleToFragment.selectedPaymentType.name(), europeZalleToFragment.hasPendingPurchase, europeZalleToFragment.purchaseToken);
                    europeZalleToFragment.alertDialog(baseResponse.getMessage());
                    return;
                }
                europeZalleToFragment.alertDialog(europeZalleToFragment.getString(R.string.something_went_wrong));
                return;
            case 1:
                europeZalleToFragment.dismissDialog();
                if (baseResponse != null && baseResponse.isSuccess()) {
                    // Kind 1: the data of a successful reply is cast to PaymentIntent and
                    // forwarded to supportHelper with an empty second argument; nothing happens if
                    // supportHelper is null, and a null reply returns silently.
                    PaymentIntent paymentIntent = (PaymentIntent) baseResponse.data;
                    RechargeCallback rechargeCallback = europeZalleToFragment.supportHelper;
                    if (rechargeCallback != null) {
                        rechargeCallback.onPurchaseResult(paymentIntent, "");
                    }
                    return;
                } else if (baseResponse != null) {
                    CleverTapEventLogHelper instance2 = CleverTapEventLogHelper.getInstance();
                    EUBundle eUBundle2 = europeZalleToFragment.selectedBundle;
                    instance2.callingPlanPurchaseFailed("europe_calling_bundle", eUBundle2.title, eUBundle2.price, europeZalleToFragment.selectedPaymentType.name(), europeZalleToFragment.hasPendingPurchase, europeZalleToFragment.purchaseToken);
                    europeZalleToFragment.alertDialog(baseResponse.getMessage());
                    return;
                } else {
                    return;
                }
            case 2:
                europeZalleToFragment.dismissDialog();
                if (baseResponse != null && baseResponse.isSuccess()) {
                    // Kind 2: the reply data is the page content string, which is opened in
                    // PaymentWebActivity through the fragment's purchaseLauncher with a localized
                    // title.
                    String content = (String) baseResponse.data;
                    String string = europeZalleToFragment.getString(R.string.pay_with_local_payment);
                    FragmentActivity requireActivity = europeZalleToFragment.requireActivity();
                    Intent intent = new Intent(requireActivity, PaymentWebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", string);
                    europeZalleToFragment.purchaseLauncher.launch(intent, null);
                    return;
                } else if (baseResponse != null) {
                    CleverTapEventLogHelper instance3 = CleverTapEventLogHelper.getInstance();
                    EUBundle eUBundle3 = europeZalleToFragment.selectedBundle;
                    instance3.callingPlanPurchaseFailed("europe_calling_bundle", eUBundle3.title, eUBundle3.price, europeZalleToFragment.selectedPaymentType.name(), europeZalleToFragment.hasPendingPurchase, europeZalleToFragment.purchaseToken);
                    europeZalleToFragment.alertDialog(baseResponse.getMessage());
                    return;
                } else {
                    return;
                }
            default:
                // Loading and no-data views are cleared and the list made visible before the reply
                // is inspected, so every outcome below leaves the recycler shown.
                europeZalleToFragment.noDataFragment.hideLoading();
                europeZalleToFragment.noDataFragment.hideAll();
                europeZalleToFragment.bundlesRecyclerView.setVisibility(View.VISIBLE);
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        Object data = baseResponse.data;
                        if (data != null) {
                            ArrayList bundles = ((EUBundleResponse) data).euBundles;
                            // Only a non-empty bundle list builds the adapter; a successful reply
                            // with null data or an empty list falls to showComingSoon, as does a
                            // null reply. The adapter is stored in bundleListener before being
                            // attached, and the payment methods from the same reply are kept for
                            // checkout.
                            if (bundles != null && !bundles.isEmpty()) {
                                ArrayList euBundles = ((EUBundleResponse) baseResponse.data).euBundles;
                                BundleAdapter bundleAdapter = new BundleAdapter();
                                bundleAdapter.bundles = euBundles;
                                europeZalleToFragment.bundleListener = bundleAdapter;
                                bundleAdapter.bundleClickListener = new PurchaseFlowListener(europeZalleToFragment, 10);
                                bundleAdapter.countriesClickListener = new PurchaseFlowListener(europeZalleToFragment, 11);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(europeZalleToFragment.getActivity());
                                europeZalleToFragment.bundlesRecyclerView.setLayoutManager(linearLayoutManager);
                                europeZalleToFragment.bundlesRecyclerView.setAdapter(europeZalleToFragment.bundleListener);
                                europeZalleToFragment.paymentMethods = ((EUBundleResponse) baseResponse.data).paymentMethods;
                                return;
                            }
                        }
                        europeZalleToFragment.showComingSoon();
                    } else {
                        String message = baseResponse.getMessage();
                        // A failed reply shows its message next to a no-data image instead of the
                        // coming-soon state.
                        europeZalleToFragment.noDataFragment.showMessageText(R.drawable.no_eu_data_1, message);
                    }
                    return;
                }
                europeZalleToFragment.showComingSoon();
                return;
        }
    }
}
