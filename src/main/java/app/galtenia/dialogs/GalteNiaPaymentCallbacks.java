/*
 * Forwards payment and confirmation-dialog events to the social-media number activity, which holds
 * all purchase state. Choosing Stripe reports success with the stored client id, and confirming
 * starts the purchase. Editing opens the number-change screen for the login number. A failure
 * shows a message and then logs the failed purchase.
 */
package app.galtenia.dialogs;

import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.assistant.auth.ChangeNumberActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import numero.assistant.callbacks.ConfirmDialogListener;
import app.payment.PaymentStatusListener;
import app.paymentoptions.PaymentMethod2;
import app.core3.ArabicTextUtils;

public final class GalteNiaPaymentCallbacks implements PaymentStatusListener, ConfirmDialogListener {
    public final GalteNiaForSocialMediaActivity activity;

    public GalteNiaPaymentCallbacks(GalteNiaForSocialMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStripPaymentSelected() {
        activity.showPurchaseSuccess(
                NumeroPrefsManager.getInstance().getClientID(),
                PaymentMethod2.Strip
        );
    }

    @Override
    public void onConfirmClicked() {
        activity.requestPurchase();
    }

    @Override
    public void onPaymentFailed(String errorMessage) {
        // The failure event reads the category, country, selected price, payment method and other
        // fields straight from the activity, so these must already be set whenever a payment can
        // fail. The period key is derived from the selected price.
        activity.showMessageDialog("Payment failed", errorMessage);

        String categoryName = activity.category.getName();
        String code = activity.country.name;
        String packageType = ArabicTextUtils.getPeriodKey(activity.selectedPrice);
        boolean documentId = activity.documentRequired;
        String number = activity.phoneNumber;
        String title = activity.callInfoText;
        String paymentMethod = activity.selectedPaymentMethod.name();

        CleverTapEventLogHelper.getInstance().phoneNumberPurchaseFailed(
                categoryName,
                code,
                packageType,
                documentId,
                number,
                title,
                paymentMethod,
                errorMessage
        );
    }

    @Override
    public void onEditClicked() {
        Intent intent = new Intent(activity, ChangeNumberActivity.class);
        intent.putExtra("oldNumber", activity.loginNumber);
        // The old number travels as the "oldNumber" extra, and the result comes back through the
        // activity's second launcher.
        activity.secondResultLauncher.launch(intent, null);
    }
}
