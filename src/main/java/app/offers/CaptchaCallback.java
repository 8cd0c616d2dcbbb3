/*
 * After a reCAPTCHA check succeeds with a usable token, starts a payment for the activity's
 * current credit bundle. Strip goes through a Stripe payment request answered by OffersCallbacks
 * type 2. NumeroMoney goes through a balance purchase answered by OffersCallbacks type 8, which
 * falls to the default branch there. Any other payment method does nothing, and a null, "null" or
 * empty token shows an alert instead.
 */
package app.offers;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.calling.offers.BalanceBuyRequest;
import app.calling.offers.StripePaymentRequest;
import app.paymentoptions.PaymentMethod2;
import numero.notify.image.Formatter2;

import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.virtualmobile.marketing.OffersActivity;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

/**
 * After a reCAPTCHA passes, starts a Stripe or wallet payment for the activity's credit bundle.
 */
public final class CaptchaCallback implements VerifyReCaptcha.VerifyReCaptchaListener {

    public final OffersActivity activity;
    public final PaymentMethod2 paymentMethod;
    /**
     * Passed only to the Stripe request; the wallet path never reads it.
     */
    public final PaymentUserData userData;

    public CaptchaCallback(OffersActivity activity, PaymentMethod2 paymentProvider, PaymentUserData userData) {
        this.activity = activity;
        this.paymentMethod = paymentProvider;
        this.userData = userData;
    }

    @Override
    public void onSuccess(String token) {
        OffersActivity offersActivity = this.activity;

        // The token is rejected when it is null or when it is the literal text "null" in any
        // letter case.
        if (token != null && !token.equalsIgnoreCase("null")) {
            if (!token.isEmpty()) {
                if (this.paymentMethod == PaymentMethod2.Strip) {
                    // Only the Stripe path shows progress here; OffersCallbacks type 2 hides the
                    // loading dialog when the response arrives.
                    offersActivity.showProgress();
                    String packageId = offersActivity.creditBundle.velvoVioOfferId;
                    new StripePaymentRequest(offersActivity, packageId, userData, token, null).listener = new OffersCallbacks(offersActivity, 2);
                } else if (paymentMethod == PaymentMethod2.NumeroMoney) {
                    VelvoVioBundle selectedBundle = offersActivity.creditBundle;
                    // The listener is attached to the request right after construction, and no
                    // progress dialog is shown on this path.
                    new BalanceBuyRequest(offersActivity, selectedBundle.velvoVioOfferId).listener = new OffersCallbacks(offersActivity, 8);
                }
            } else {
                offersActivity.alertDialog("invalid captch");
            }

        } else {
            offersActivity.alertDialog("invalid captch");
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        // Failure is only logged, so the user gets no message from this callback.
        Log.d(new String[]{Formatter2.concat("verifyRecaptcha error-->", errorMsg)});
    }
}
