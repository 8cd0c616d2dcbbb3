/*
 * Continues a data-plan payment after reCAPTCHA verification. On success the token is stored on
 * the fragment. If the token is non-empty and the fragment is visible, a server payment request is
 * started for the selected package. StartButton uses a DataEsimPaymentTask whose reply is handled
 * as type 3, and Strip uses a DataEsimPaymentIntent whose reply is handled as type 2; any other
 * payment method does nothing after storing the token.
 */
package app.dataonly;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.VerifyReCaptcha;

import paymentoptions.PaymentMethod;
import payment.DataEsimPaymentRunnable;
import app.payment.DataEsimPaymentTask;
import esim.purchase.DataEsimPaymentIntent;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import unnamed.CollectionUtils;

public final class ReCaptchaVerifyListener implements VerifyReCaptcha.VerifyReCaptchaListener {

    public final DataOnlyFragment fragment;

    public final PaymentMethod paymentMethod;

    public final PaymentUserData userData;

    public final PromoCodeDetails promoDetails;

    public ReCaptchaVerifyListener(DataOnlyFragment fragment, PaymentMethod paymentMethod, PaymentUserData paymentUserData, PromoCodeDetails promoCodeDetails) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
        this.userData = paymentUserData;
        this.promoDetails = promoCodeDetails;
    }

    @Override
    public void onFailed(String str) {
        // Failure is only logged; the fragment's loading state is not changed.
        CollectionUtils.logMessage("verifyRecaptcha error-->", str, "onFailed");
    }

    @Override
    public void onSuccess(String str) {
        // The token is stored before the checks, so an empty token or a hidden fragment still
        // overwrites label.
        fragment.label = str;
        if (!str.isEmpty() && fragment.isVisible()) {
            // The two payment checks are separate ifs, but a method can match only one of them.
            if (paymentMethod == PaymentMethod.StartButton) {
                String token = fragment.label;
                String packageId = fragment.selectedItem.packageId;
                FragmentActivity activity = fragment.requireActivity();
                String userId = userData.userId;
                DataEsimPaymentTask paymentTask = new DataEsimPaymentTask(activity);
                // This request sends no promo code and an empty extra value, unlike the Strip path
                // below.
                paymentTask.promoCode = null;
                paymentTask.packageId = packageId;
                paymentTask.userId = userId;
                paymentTask.token = token;
                paymentTask.extra = "";
                paymentTask.executor.execute(new DataEsimPaymentRunnable(paymentTask, 0));
                fragment.showLoading();
                paymentTask.callback = new PaymentResultCallback(fragment, 3);
            }
            if (paymentMethod == PaymentMethod.Strip) {
                String str_req_token = fragment.label;
                fragment.showLoading();
                String packageId = fragment.selectedItem.packageId;
                PromoCodeDetails promoCodeDetails = promoDetails;
                // Without promo details the promo code is null.
                String promoCode = promoCodeDetails != null ? promoCodeDetails.code : null;
                try {
                    // If building the intent throws, loading is hidden and the method returns. On
                    // success the intent is kept on the fragment as tokenTask.
                    DataEsimPaymentIntent dataEsimPaymentIntent = new DataEsimPaymentIntent(fragment.getActivity(), packageId, this.userData, str_req_token, promoCode);
                    fragment.tokenTask = dataEsimPaymentIntent;
                    // The string constructor ignores the promo code and selects type 2, so the
                    // reply is handled as a payment intent.
                    dataEsimPaymentIntent.callback = new PaymentResultCallback(fragment, promoCode);
                } catch (Exception e) {
                    fragment.hideLoading();
                    return;
                }
            }
        }
    }

}
