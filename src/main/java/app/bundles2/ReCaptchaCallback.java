/*
 * Continues a European calling bundle checkout once a reCAPTCHA check returns. The host fragment,
 * the chosen payment method, the user data and an optional promo code are captured at
 * construction. onSuccess uses them to start the payment request that matches the method, and each
 * request reports to a PurchaseFlowListener of the kind that handles its reply. Failures are only
 * logged.
 */
package app.bundles2;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.payment.EuCallingPlanPayment;
import app.payment.EuCallingPlanPaymentTask;
import app.paymentoptions.PaymentMethod2;

import numero.api.EuBundlePaymentApi;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

public final class ReCaptchaCallback implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final EuropeZalleToFragment host;
    public final PaymentMethod2 paymentMethod;
    public final PromoCodeDetails promo;
    public final PaymentUserData userData;

    public ReCaptchaCallback(EuropeZalleToFragment europeZalleToFragment, PaymentMethod2 paymentMethod2, PaymentUserData paymentUserData, PromoCodeDetails promoCodeDetails) {
        this.host = europeZalleToFragment;
        this.paymentMethod = paymentMethod2;
        this.userData = paymentUserData;
        this.promo = promoCodeDetails;
    }

    @Override
    public final void onFailed(String error) {
        Log.d(new String[]{"verifyRecaptcha error-->" + error});
    }

    @Override
    public final void onSuccess(String token) {
        EuropeZalleToFragment rootView = this.host;
        // A token that is null, empty or the literal text "null" in any letter case is rejected
        // with an alert, and no request is sent.
        if (token != null && !token.equalsIgnoreCase("null") && !token.isEmpty()) {
            PaymentUserData paymentUserData = this.userData;
            PaymentMethod2 paymentMethod2 = this.paymentMethod;
            // StartButton sends the bundle id, the receipt email from userData and the token; kind
            // 2 handles the reply by opening a web payment page. userData must be non-null on this
            // path.
            if (paymentMethod2 == PaymentMethod2.StartButton) {
                rootView.showProgressDialog();
                FragmentActivity requireActivity = rootView.requireActivity();
                String euBundleId = rootView.selectedBundle.bundleId;
                String receiptEmail = paymentUserData.email;
                EuCallingPlanPayment payement = new EuCallingPlanPayment(requireActivity);
                payement.result = null;
                payement.euBundleId = euBundleId;
                payement.receiptEmail = receiptEmail;
                payement.captchaResponse = token;
                payement.executor.execute(new EuCallingPlanPaymentTask(payement, 0));
                payement.listener = new PurchaseFlowListener(rootView, 2);
            }
            // Strip sends the bundle id, token, promo code (null without a promo) and user data,
            // and kind 1 forwards the resulting payment intent. A single method value matches at
            // most one of the two checks; any other method sends nothing.
            if (paymentMethod2 == PaymentMethod2.Strip) {
                PromoCodeDetails promoCodeDetails = this.promo;
                String promoCode;
                if (promoCodeDetails != null) {
                    promoCode = promoCodeDetails.code;
                } else {
                    promoCode = null;
                }
                rootView.showProgressDialog();
                FragmentActivity requireActivity2 = rootView.requireActivity();
                String bundleId = rootView.selectedBundle.bundleId;
                // The request object is not kept anywhere; only its listener is assigned.
                new EuBundlePaymentApi(requireActivity2, bundleId, token, promoCode, paymentUserData).listener = new PurchaseFlowListener(rootView, 1);
            }
        } else {
            rootView.alertDialog("invalid captch");
        }
    }
}
