/*
 * Asks for a reCAPTCHA when the confirm dialog is accepted, then pays for the activity's bundle
 * from the wallet with no user data; cancel does nothing.
 */
package app.offers;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.paymentoptions.PaymentMethod2;

import numero.virtualmobile.marketing.OffersActivity;

import org.linphone.ConfirmBottomDialog;

public final class ConfirmDialogCallback implements ConfirmBottomDialog.OnDialogClickListener {

    public final OffersActivity activity;

    public ConfirmDialogCallback(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onConfirmClicked() {
        // Fixed to NumeroMoney, so CaptchaCallback takes its balance-purchase branch.
        PaymentMethod2 paymentProvider = PaymentMethod2.NumeroMoney;

        VerifyReCaptcha.verifyRecaptcha(activity, new CaptchaCallback(activity, paymentProvider, null));
    }
}
