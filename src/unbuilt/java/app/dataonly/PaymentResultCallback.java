/*
 * Receives purchase, balance and server results for the data-plan screen and applies them to the
 * fragment. A store purchase reaches onPurchaseResult, which saves it for restore and sends it to
 * the server through a BuyDataTask. Server replies reach onResponse, where the type given at
 * construction picks the handling: 2 passes on a payment intent, 4 fills the package list, 7 logs
 * a balance purchase, and 3, 8, 9 or any other value open a payment web page. The failure logs
 * read the fragment's selected item, package and payment method, so these must already be set.
 */
package app.dataonly;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dalremex.PurchaseResultHandler;
import app.tasks.TaskDispatcher;
import model.BaseResponse;
import app.cyvaria.BundleActionCallback;

import billing.PurchaseCallback;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import esim.purchase.PaymentIntent;

import app.esim.purchase.BuyDataRunnable;
import app.esim.purchase.BuyDataTask;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.data_packages.DataPackagesResponse;
import numero.bean.balance.BalanceResponse;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;

public final class PaymentResultCallback implements PurchaseCallback, BundleActionCallback, ActivityCallback, BalanceCallback {

    public final DataOnlyFragment fragment;
    /**
     * Selects the branch in onResponse; any value other than 2, 3, 4, 7, 8 and 9 takes the default
     * branch.
     */
    public final int type;

    public PaymentResultCallback(DataOnlyFragment dataOnlyFragment, int type){
        this.type = type;
        this.fragment = dataOnlyFragment;
    }

    public PaymentResultCallback(DataOnlyFragment dataOnlyFragment, String type){
        // The string is not kept. This constructor always selects type 2, so the reply is treated
        // as a payment intent.
        this.type = 2;
        this.fragment = dataOnlyFragment;
    }

    @Override
    public void onPurchaseResult(String paymentJson, String signature, String purchaseToken, String response) {
        // The store purchase is saved locally with its JSON, signature, token and product name
        // before the server is asked to deliver the plan.
        RestoreItem restoreItem = new RestoreItem();
        restoreItem.setPaymentJsonResponse(paymentJson);
        restoreItem.setSignature(signature);
        restoreItem.setSKU(this.fragment.productName);
        restoreItem.setPurchaseToken(purchaseToken);
        LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        double price;
        // A price that fails to parse, such as "abc", is recorded as 0.0 instead of stopping the
        // purchase.
        try {
            price = Double.parseDouble(this.fragment.packageItem.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            price = 0.0;
        }
        double finalPrice = price;
        this.fragment.showLoading();
        // Concatenating with an empty string turns a null payment JSON into the text "null".
        String storeResponse = "" + paymentJson;
        FragmentActivity activity = this.fragment.getActivity();
        String packageId = this.fragment.selectedItem.packageId;
        BuyDataTask buyDataTask = new BuyDataTask(activity);
        buyDataTask.promoCode = null;
        buyDataTask.signature = signature;
        buyDataTask.storeResponse = storeResponse;
        buyDataTask.packageId = packageId;
        buyDataTask.executor.execute(new BuyDataRunnable(buyDataTask, 0));
        // The server reply goes to PurchaseResultHandler, not to this class, together with the
        // token, the parsed price and the store data.
        buyDataTask.callback = new PurchaseResultHandler(this.fragment, purchaseToken, finalPrice, response, paymentJson);
    }

    @Override
    public void onComplete() {
        // Completion only logs the buy event on the fragment.
        this.fragment.logBuyEvent();
    }

    @Override
    public void onResponse(BaseResponse response) {
        switch (this.type) {
            // A null reply only hides loading. A failed reply also logs a failed purchase with the
            // plan label, validity, payment method, discount and allowance, then shows the server
            // message.
            case 2:
                this.fragment.hideLoading();
                if (response == null || !response.isSuccess()) {
                    if (response != null) {
                        CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(this.fragment.locationType, this.fragment.countryName, this.fragment.packageItem.title + this.fragment.selectedItem.planName, this.fragment.selectedItem.validity, this.fragment.paymentMethod.name(), this.fragment.hasDiscount, this.fragment.dataAllowance, false);
                        fragment.alertDialog(response.getMessage());
                        return;
                    }
                    return;
                }
                try {
                    // If the data is not a PaymentIntent, the cast throws and the exception is
                    // printed. Without secondBackListener nothing further happens.
                    PaymentIntent paymentIntent = (PaymentIntent) response.data;
                    if (this.fragment.secondBackListener != null) {
                        this.fragment.secondBackListener.activity.paymentHandler.handlePaymentResponse(paymentIntent);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Local payment: on success the reply's string data is passed to openPaymentWeb with
            // the local-payment title.
            case 3:
                try {
                    fragment.hideLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            fragment.openPaymentWeb((String) response.data, fragment.getString(R.string.pay_with_local_payment));
                        } else {
                            CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(fragment.locationType, fragment.countryName, fragment.packageItem.title + fragment.selectedItem.planName, fragment.selectedItem.validity, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                // Case 4 loads the package list. The info views and the related-region button are
                // shown and the placeholder hidden before the reply is checked, so they change
                // even for a null reply.
                fragment.topInfoContainer.setVisibility(View.VISIBLE);
                fragment.infoText.setVisibility(View.VISIBLE);
                fragment.placeholderFragment.hide();
                if (this.fragment.backListener != null) {
                    // When backListener is set, a TaskDispatcher for its activity is posted to the
                    // main handler after 100 ms.
                    this.fragment.backListener.activity.mainHandler.postDelayed(new TaskDispatcher(this.fragment.backListener.activity, 27), 100L);
                }
                fragment.relatedRegionBtn.setVisibility(View.VISIBLE);
                if (response == null) {
                    return;
                }
                try {
                    if (response.isSuccess()) {
                        DataPackagesResponse calveTroResponse = (DataPackagesResponse) response.data;
                        // The package list, notes and terms are copied even when the item list is
                        // empty. Related regions are shown in either case, but the grid and
                        // package info only when items exist.
                        fragment.packageList = calveTroResponse.packageList;
                        fragment.packageNotes = calveTroResponse.packageNotes;
                        fragment.promoTerms = calveTroResponse.promoTerms;
                        ArrayList calveTroItems = calveTroResponse.items;
                        if (calveTroItems != null && !calveTroItems.isEmpty()) {
                            fragment.applyPackageInfo(calveTroItems);
                            fragment.showPackageGrid(calveTroItems);
                        }
                        fragment.showRelatedRegions(calveTroResponse.relatedRegions);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Balance purchase started by ConfirmDialogListener.
            case 7:
                try {
                    fragment.hideLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            EventLogHelper eventLogHelper = EventLogHelper.getInstance();
                            double parsedPrice;
                            try {
                                // An unparseable selected price is rethrown, then caught by the
                                // outer catch and printed. In that case neither the purchase event
                                // nor logBuyEvent runs.
                                parsedPrice = Double.parseDouble(fragment.selectedItem.price);
                            } catch (NumberFormatException e) {
                                throw new RuntimeException(e);
                            }
                            // The event records the package id, currency code, price and the
                            // reply's response id.
                            eventLogHelper.ByeSIMData(fragment.selectedItem.packageId, fragment.selectedItem.currency.code, parsedPrice, response.responseId);
                            fragment.logBuyEvent();
                        } else {
                            CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(fragment.locationType, fragment.countryName, fragment.packageItem.title + fragment.selectedItem.planName, fragment.selectedItem.validity, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Card payment: the page title is the pay-with text and the card label, joined by a
            // space.
            case 8:
                try {
                    fragment.hideLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            String visa = fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.visa_card);
                            fragment.openPaymentWeb((String) response.data, visa);
                        } else {
                            CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(fragment.locationType, fragment.countryName, fragment.packageItem.title + fragment.selectedItem.planName, fragment.selectedItem.validity, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Other payment methods: same flow as case 8, with the others-option label.
            case 9:
                try {
                    fragment.hideLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            String pay = fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.others_option);
                            fragment.openPaymentWeb((String) response.data, pay);
                        } else {
                            CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(fragment.locationType, fragment.countryName, fragment.packageItem.title + fragment.selectedItem.planName, fragment.selectedItem.validity, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same as case 8, except that an exception here hides loading again and is rethrown as
            // a RuntimeException instead of only being printed.
            default:
                try {
                    fragment.hideLoading();
                    if (response != null) {
                        if (response.isSuccess()) {
                            String visa = fragment.getString(R.string.pay_with) + " " + fragment.getString(R.string.visa_card);
                            fragment.openPaymentWeb((String) response.data, visa);
                        } else {
                            CleverTapEventLogHelper.getInstance().dataEsimPurchaseFailed(fragment.locationType, fragment.countryName, fragment.packageItem.title + fragment.selectedItem.planName, fragment.selectedItem.validity, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
                            fragment.alertDialog(response.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.hideLoading();
                    throw new RuntimeException(e);
                }

        }
    }

    @Override
    public void onBalanceLoaded(BalanceResponse balanceResponse) {
        try {
            String balance = balanceResponse.balance;
            // A null or empty balance counts as 0.0. Text that fails to parse, or a null response,
            // is printed and leaves the previous balance unchanged.
            if (balance == null || balance.isEmpty()) {
                balance = "0.0";
            }
            fragment.balance = Double.parseDouble(balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
