/*
 * Continues a purchase after reCAPTCHA verification. The token, the offer's plan id and the user's
 * email form a payment-intent body, which a PaymentIntentRequest sends on its executor with a
 * mode-1 PaymentCallback as listener. Every path that sends nothing clears the dialog's loading
 * state.
 */
package app.cyvaria;

import android.widget.Toast;

import com.zensavan.common.utils.VerifyReCaptcha;

import numero.velnovan.pakcages.details.options.PaymentUserData;

import payload.PaymentIntentBody;
import requests.PaymentIntentRequest;
import requests.RequestRunnable;

public final class ReCaptchaCallback implements VerifyReCaptcha.VerifyReCaptchaListener {
    public final CyvaRiaDialog dialog;
    public final PaymentUserData userData;

    public ReCaptchaCallback(CyvaRiaDialog dialog, PaymentUserData userData) {
        this.dialog = dialog;
        this.userData = userData;
    }

    @Override
    public void onFailed(String message) {
        CyvaRiaDialog dialog = this.dialog;
        // Re-enables the dialog before reporting the message; the toast needs an activity.
        dialog.setLoading(false);
        if (dialog.getActivity() != null) {
            Toast.makeText(dialog.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(String recaptchaToken) {
        CyvaRiaDialog dialog = this.dialog;
        PaymentUserData userData = this.userData;
        // The token must be non-null. An empty token ends the attempt without a request.
        if (recaptchaToken.isEmpty()) {
            dialog.setLoading(false);
            return;
        }
        if (dialog.getActivity() != null && dialog.offer != null) {
            PaymentIntentBody request = new PaymentIntentBody();
            request.planId = dialog.offer.id;
            request.recaptchaToken = recaptchaToken;
            request.email = userData.email;
            PaymentIntentRequest paymentTask = new PaymentIntentRequest(dialog.getActivity());
            paymentTask.params = null;
            paymentTask.request = request;
            paymentTask.executor.execute(new RequestRunnable(paymentTask, 0));
            // Kept on the dialog so that onDestroyView can shut this executor down.
            dialog.paymentTask = paymentTask;
            paymentTask.listener = new PaymentCallback(dialog, 1);
            return;
        }
        dialog.setLoading(false);
    }
}
