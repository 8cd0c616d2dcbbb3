/*
 * Runs after the captcha check and turns a usable token into the payment request for the chosen
 * method; a token that is null, empty or the text "null" shows an error dialog instead.
 * StartButton sends a CallingOfferPayment, and Strip sends a NumberOfferPaymentRequest or a
 * StripePaymentRequest. These are answered by CallingOfferListener instances of kind 10, 8 and 11.
 * NumeroMoney buys from the balance with an inline callback. Every path reads the bundle from the
 * shared fragment.
 */
package app.velvovio;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.calling.offers.BalanceBuyRequest;
import app.calling.offers.NumberOfferPaymentRequest;
import app.calling.offers.StripePaymentRequest;
import app.payment.CallingOfferPayment;
import app.paymentoptions.PaymentMethod2;
import strings.StringConcat;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

public final class CaptchaVerifiedListener implements VerifyReCaptcha.VerifyReCaptchaListener {

    public final CallingCreditBundleFragment fragment;
    public final PaymentMethod2 paymentAction;
    public final PaymentUserData paymentUserData;
    public final PromoCodeDetails promoCodeDetails;

    public CaptchaVerifiedListener(CallingCreditBundleFragment fragment, PaymentMethod2 paymentAction, PaymentUserData paymentUserData, PromoCodeDetails promoCodeDetails) {
        this.fragment = fragment;
        this.paymentAction = paymentAction;
        this.paymentUserData = paymentUserData;
        this.promoCodeDetails = promoCodeDetails;
    }

    @Override
    public void onSuccess(String captchaToken) {
        if (captchaToken != null && !captchaToken.equalsIgnoreCase("null") && !captchaToken.isEmpty()) {
            // This path reads the email from paymentUserData, so callers choosing StartButton must
            // supply it.
            if (paymentAction == PaymentMethod2.StartButton) {
                fragment.showProgress();
                new CallingOfferPayment(
                    fragment.requireActivity(),
                    fragment.bundle.id,
                    paymentUserData.email,
                    captchaToken
                ).listener = new CallingOfferListener(fragment, 10);
            }
            if (paymentAction == PaymentMethod2.Strip) {
                final String numberOfferType = fragment.bundle.numberOfferType;
                // Both card request types send the promo code only when details were supplied, and
                // null otherwise.
                final PromoCodeDetails promoDetails = this.promoCodeDetails;

                // Number offers send the offer number id, or an empty string when it is null. They
                // return early so the StripePaymentRequest below is not also sent.
                if (numberOfferType != null && numberOfferType.equals("2")) { // call-number-offer
                    fragment.showProgress();

                    new NumberOfferPaymentRequest(
                        fragment.requireActivity(),
                        fragment.bundle.getOfferNumberId() != null ? fragment.bundle.getOfferNumberId() : "",
                        captchaToken,
                        promoDetails != null ? promoDetails.code : null,
                        paymentUserData
                    ).listener = new CallingOfferListener(fragment, 8);

                    return;
                }

                fragment.showProgress();

                new StripePaymentRequest(
                    fragment.requireActivity(),
                    fragment.bundle.id,
                    paymentUserData,
                    captchaToken,
                    promoDetails != null ? promoDetails.code : null
                ).listener = new CallingOfferListener(fragment, 11);
            } else if (paymentAction == PaymentMethod2.NumeroMoney) {
                // Success opens the calling-credits screen, a failure shows the server message,
                // and a null response does nothing. This path shows no progress view.
                VelvoVioBundle bundle = fragment.bundle;
                // Paid from the balance: the credit is the account's now.
                new BalanceBuyRequest(
                    fragment.getActivity(),
                    bundle.id
                ).listener = response -> {
                    if (response != null && response.isSuccess()) {
                        fragment.openCallingCredits();
                    } else if (response != null) {
                        fragment.alertDialog(response.getMessage());
                    }
                };
            }
        } else {
            fragment.alertDialog("invalid captch");
        }
    }

    @Override
    public void onFailed(String error) {
        // Captcha failures are only logged; the user sees no dialog and no purchase starts.
        Log.d(new String[]{StringConcat.concat("verifyRecaptcha error-->", error)});
    }
}
