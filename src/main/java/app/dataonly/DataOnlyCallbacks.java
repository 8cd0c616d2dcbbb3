/*
 * One class serves every callback of the data-only screen. kind picks the branch only in
 * onResponse, where both the package listing and the purchase answer arrive. The flow runs from
 * the package list (kind 4) through a picked item and the checkout sheet's payment choice (kind
 * 8). That choice starts an EsimPurchaseTask whose answer comes back as kind 9. All state, such as
 * the selected item, the payment method and the balance, lives on the fragment.
 */
package app.dataonly;

import android.view.View;

import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;

import billing.PaymentCallback;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.api.BalanceCallback;
import numero.api.data_packages.DataPackagesResponse;
import numero.bean.balance.BalanceResponse;
import numero.bean.data_packages.CalveTroItem;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.R;

import packagelist.DataPackagesAdapter;

import requests.EsimPurchaseTask;

/**
 * The data-only screen's callbacks, picked by kind: 0 the store purchase's outcome, 4 the packages loaded, 5 a package picked in
 * the list, 6 the balance loaded, 8 the payment method chosen in the checkout sheet (the package is
 * bought with it), 9 the purchase's answer.
 */
public final class DataOnlyCallbacks implements ActivityCallback, DataPackagesAdapter.ItemListener, BalanceCallback,
        PurchaseListener, PaymentCallback {
    public final DataOnlyFragment fragment;
    public final int kind;

    public DataOnlyCallbacks(DataOnlyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        DataOnlyFragment f = fragment;
        // Both response kinds are dropped once the fragment is detached, because the branches
        // below touch its views and string resources.
        if (!f.isAdded()) {
            return;
        }
        if (kind == 9) {
            f.hideLoading();
            // A string in data goes to startPaymentWebView, titled with the chosen method's name;
            // a success without one is logged as a finished purchase.
            if (response.isSuccess() && response.data instanceof String) {
                f.startPaymentWebView((String) response.data, f.getString(R.string.pay_with) + " " + f.selectedPaymentMethod.name());
            } else if (response.isSuccess()) {
                f.sendPurchaseLog();
            } else {
                f.alertDialog(response.getMessage());
            }
            return;
        }
        f.messagePlaceHolderFragment.hideLoading();
        // A null response, a failure or missing data shows the empty placeholder, with the server
        // message or, when that is null or empty, the no-data text.
        if (response == null || !response.isSuccess() || response.data == null) {
            String message = response == null ? null : response.getMessage();
            f.messagePlaceHolderFragment.showImageAndText(R.drawable.ic_no_data_pkg,
                    message == null || message.isEmpty() ? f.getString(R.string.no_data) : message);
            return;
        }
        f.messagePlaceHolderFragment.hideViews();
        ArrayList items = ((DataPackagesResponse) response.data).calveTro;
        f.packageList = items;
        f.dataContainer.setVisibility(View.VISIBLE);
        f.headerContainer.setVisibility(View.VISIBLE);
        f.topItems.setVisibility(View.VISIBLE);
        f.setPackageInfo(items);
        f.setCalveTro(items);
        // The related regions come from the fragment's load task, not from this response.
        f.setRelated(f.loadTask.relatedRegions);
    }

    @Override
    public void onItemSelected(CalveTroItem item) {
        fragment.setSelectedItem(item);
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        if (response == null || response.balance == null) {
            return;
        }
        try {
            // A balance that isn't a number is logged and leaves the previous balance in place.
            fragment.balance = Double.parseDouble(response.balance);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchase(PaymentMethod2 paymentMethod, PaymentUserData data, PromoCodeDetails details) {
        DataOnlyFragment f = fragment;
        f.selectedPaymentMethod = paymentMethod;
        f.showLoading();
        // Without promo details an empty string is sent as the promo value.
        f.esimPurchaseTask = new EsimPurchaseTask(f.getActivity(), f.selectedItem.id, paymentMethod.name(),
                details == null ? "" : details.value);
        // The purchase's answer returns through a new instance of kind 9, which handles it in
        // onResponse.
        f.esimPurchaseTask.listener = new DataOnlyCallbacks(f, 9);
    }

    @Override
    public void onPackageSelected(PaymentOption option) {
    }

    @Override
    public void onFailed() {
        fragment.hideLoading();
    }

    /**
     * A successful store purchase closes the spinner and is logged straight away, with no server
     * answer in between.
     */
    @Override
    public void onSuccess() {
        fragment.hideLoading();
        fragment.sendPurchaseLog();
    }
}
