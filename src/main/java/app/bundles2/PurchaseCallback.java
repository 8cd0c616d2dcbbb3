/*
 * Handles the server's answer to a store purchase verification for a European calling bundle. It
 * always dismisses the host's progress dialog first. On success, or on response code "-888", it
 * records an in-app purchase event with the stored price and currency and completes the purchase
 * as StorePlay; otherwise it shows the server's message. A null response only dismisses the
 * dialog.
 */
package app.bundles2;

import app.model.BaseResponse2;
import app.paymentoptions.PaymentMethod2;

import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import numero.api.ActivityCallback;

public final class PurchaseCallback implements ActivityCallback {
    public final String currency;
    public final EuropeZalleToFragment host;
    public final double price;

    public PurchaseCallback(EuropeZalleToFragment europeZalleToFragment, double price, String currency) {
        this.host = europeZalleToFragment;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public final void onResponse(BaseResponse2 baseResponse) {
        EuropeZalleToFragment europeZalleToFragment = this.host;
        europeZalleToFragment.dismissDialog();
        if (baseResponse != null) {
            if (baseResponse.isSuccess() || baseResponse.getResponseCode().equals("-888")) {
                AdjustUtils.addInAppPurchasesEvent(this.price, this.currency);
                europeZalleToFragment.completePurchase(PaymentMethod2.StorePlay);
                return;
            }
            europeZalleToFragment.alertDialog(baseResponse.getMessage());
        }
    }
}
