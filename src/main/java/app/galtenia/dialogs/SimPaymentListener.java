package app.galtenia.dialogs;

import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.core3.ArabicTextUtils;
import numero.assistant.callbacks.ConfirmDialogListener;
import app.paymentoptions.PaymentMethod2;
import numero.assistant.auth.ChangeNumberActivity;
import numero.velnovan.numbers.details.GalteNia;
import purchase.PaymentResultListener;

/**
 * Routes payment results and confirm or edit dialog actions back to the GalteNia screen it was
 * built with.
 */
public final class SimPaymentListener implements PaymentResultListener, ConfirmDialogListener {
    public final GalteNia outer;

    @Override
    public void onStripeSelected() {
        outer.onPurchaseSuccess(NumeroPrefsManager.getInstance().getClientID(), PaymentMethod2.Strip);
    }

    @Override
    public void onConfirmClicked() {
        outer.fetchOffers();
    }

    @Override
    public void onPaymentFailed(String message) {
        GalteNia details = outer;
        // The message is shown before logging. The log reads category, country, selectedPrice and
        // selectedPayment from outer, so these must be set when a payment fails, or the call
        // throws NullPointerException.
        details.showMessageDialog("Payment failed", message);
        CleverTapEventLogHelper.getInstance().
            phoneNumberPurchaseFailed(details.category.getName(), details.country.isoCode, ArabicTextUtils.getPeriodKey(details.selectedPrice),
                details.docDataRequired, details.isAdded, details.didNumber,
                details.selectedPayment.name(), message);
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(outer, ChangeNumberActivity.class);
        // The current number goes out as "oldNumber". The result returns through
        // documentResultLauncher, whose handler fetches the offers again.
        intent.putExtra("oldNumber", outer.loginNumber);
        outer.documentResultLauncher.launch(intent);
    }

    public SimPaymentListener(GalteNia _outer) {
        super();
        outer = _outer;
    }
}
