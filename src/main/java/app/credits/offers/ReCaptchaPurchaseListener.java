/*
 * Continues a purchase once reCAPTCHA returns: a usable token starts the request for the chosen
 * payment method on the fragment's selected bundle. StartButton and Strip requests report to
 * CallingOfferListener with types 3 and 5, which dismiss the progress dialog and then open the
 * payment page or forward the payment intent. NumeroMoney buys from the balance and records the
 * purchase on success.
 */
package app.credits.offers;

import app.paymentoptions.PaymentMethod2;
import app.calling.offers.StripePaymentRequest;
import app.calling.offers.BalanceBuyRequest;
import app.payment.CallingOfferPayment;

import com.zensavan.common.utils.VerifyReCaptcha;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

public final class ReCaptchaPurchaseListener implements VerifyReCaptcha.VerifyReCaptchaListener {

    public final CallingCreditOffersFragment fragment;
    public final PaymentMethod2 offerType;
    /**
     * Must be non-null for StartButton and Strip; the NumeroMoney path does not read it.
     */
    public final PaymentUserData userData;
    public final PromoCodeDetails promoDetails;

    public ReCaptchaPurchaseListener(CallingCreditOffersFragment fragment,
                                     PaymentMethod2 offerType,
                                     PaymentUserData userData,
                                     PromoCodeDetails promoDetails) {
        this.fragment = fragment;
        this.offerType = offerType;
        this.userData = userData;
        this.promoDetails = promoDetails;
    }

    @Override
    public final void onFailed(String str) {
        // Failure is only logged; no dialog is shown and no request is sent.
        Log.d("verifyRecaptcha error-->" + str);
    }

    @Override
    public final void onSuccess(String str) {
        CallingCreditOffersFragment callingCreditOffersFragment = fragment;
        // A null, empty or literal "null" token is rejected with an alert before any request.
        if (str == null || str.equalsIgnoreCase("null") || str.isEmpty()) {
            callingCreditOffersFragment.alertDialog("invalid captch");
            return;
        }
        PaymentMethod2 startButton = PaymentMethod2.StartButton;
        PaymentMethod2 paymentMethod = offerType;
        // StartButton does not return here; the later checks do not match it, so it ends at the
        // NumeroMoney test.
        if (paymentMethod == startButton) {
            callingCreditOffersFragment.showProgressDialog();
            new CallingOfferPayment(callingCreditOffersFragment.requireActivity(), callingCreditOffersFragment.selectedBundle.id, userData.email, str).listener = new CallingOfferListener(callingCreditOffersFragment, 3);
        }
        if (paymentMethod == PaymentMethod2.Strip) {
            if (callingCreditOffersFragment.getActivity() != null) {
                callingCreditOffersFragment.showProgressDialog();
                PromoCodeDetails promoCodeDetails = promoDetails;
                // The promo code is optional, and without details null is sent.
                String str2 = promoCodeDetails != null ? promoCodeDetails.code : null;
                new StripePaymentRequest(callingCreditOffersFragment.requireActivity(), callingCreditOffersFragment.selectedBundle.id, userData, str, str2).listener = new CallingOfferListener(callingCreditOffersFragment, 5);
                return;
            }
            return;
        }
        if (paymentMethod != PaymentMethod2.NumeroMoney) {
            return;
        }
        VelvoVioBundle velvoVioBundle = callingCreditOffersFragment.selectedBundle;
        BalanceBuyRequest listener = new BalanceBuyRequest(callingCreditOffersFragment.getActivity(), velvoVioBundle.velvoVioOfferId);
        // On success the purchase is recorded as "balance", a failure shows the server message,
        // and a null reply does nothing.
        listener.listener = response -> {
            if (response != null && response.isSuccess()) {
                callingCreditOffersFragment.recordPurchase("balance");
            } else if (response != null) {
                callingCreditOffersFragment.alertDialog(response.getMessage());
            }
        };
    }
}
