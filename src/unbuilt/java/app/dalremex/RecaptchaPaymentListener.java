/*
 * Runs after reCAPTCHA verification and starts the payment flow matching the chosen method,
 * passing the token along. Strip creates a NumeroMoneyPaymentIntent and stores it on the fragment.
 * StartButton runs a NumeroMoneyPayment task on its executor, and the task's reply reaches
 * PaymentResultCallback. Both paths show the fragment's loading dialog.
 */
package app.dalremex;

import com.zensavan.common.utils.VerifyReCaptcha;

import app.payment.NumeroMoneyPayment;
import app.payment.NumeroMoneyPaymentTask;
import app.paymentoptions.PaymentMethod2;
import esim.purchase.NumeroMoneyPaymentIntent;
import io.bidmachine.media3.exoplayer.analytics.q_2;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.mediastream.Log;

public final class RecaptchaPaymentListener implements VerifyReCaptcha.VerifyReCaptchaListener {

    public final ListFragment fragment;
    public final PaymentMethod2 paymentMethod;
    public final double amount;
    public final PaymentUserData paymentData;
    public final PromoCodeDetails promoDetails;

    public RecaptchaPaymentListener(ListFragment listFragment, PaymentMethod2 newPaymentMethod, double amount, PaymentUserData paymentData, PromoCodeDetails promoDetails) {
        this.fragment = listFragment;
        this.paymentMethod = newPaymentMethod;
        this.amount = amount;
        this.paymentData = paymentData;
        this.promoDetails = promoDetails;
    }

    @Override
    public final void onFailed(String message) {
        // Failure is only logged: no message is shown and no payment starts.
        Log.d(new String[]{"verifyRecaptcha error-->" + message});
    }

    @Override
    public final void onSuccess(String captcha) {
        // An empty token, or a fragment that is no longer visible, ends the flow silently.
        if (!captcha.isEmpty()) {
            ListFragment listFragment = fragment;
            if (listFragment.isVisible()) {
                PaymentMethod2 stripPaymentMethod = PaymentMethod2.Strip;
                PaymentUserData paymentData = RecaptchaPaymentListener.this.paymentData;

                // A token equal to the text "null", in any letter case, is rejected with an alert
                // instead of starting a payment.
                if (!captcha.equalsIgnoreCase("null")) {
                    PromoCodeDetails promoCode = promoDetails;
                    PaymentMethod2 method = paymentMethod;
                    // The two method checks are independent ifs. A method other than Strip or
                    // StartButton passes verification but starts nothing.
                    if (method == stripPaymentMethod) {
                        String promoId = null;
                        // promoId stays null when no promo was applied.
                        if (promoCode != null) {
                            promoId = promoCode.promoCodeValue;
                            Log.i("purchasesTAG", "openStripSheet: promoCodeValue ->:" + promoId);
                        }
                        listFragment.showLoading();
                        NumeroMoneyPaymentIntent numeroMoneyPayment = new NumeroMoneyPaymentIntent(listFragment.requireActivity(), amount, captcha, paymentData, promoId);
                        // Stored on the fragment, whose paymentIntent field then refers to this
                        // request.
                        listFragment.paymentIntent = numeroMoneyPayment;
                        numeroMoneyPayment.callback = new q_2(9, listFragment, promoId);
                    }
                    if (method == PaymentMethod2.StartButton) {
                        // String.valueOf sends the raw double, so 5.0 goes out as "5.0", not
                        // "5.00".
                        String amountStr = String.valueOf(amount);
                        String email = paymentData.email;
                        NumeroMoneyPayment numeroMoneyPayment2 = new NumeroMoneyPayment(listFragment.getActivity());
                        // Any earlier result is cleared before the task runs.
                        numeroMoneyPayment2.result = null;
                        numeroMoneyPayment2.amount = amountStr;
                        numeroMoneyPayment2.receiptEmail = email;
                        numeroMoneyPayment2.captchaResponse = captcha;
                        // The task is queued on the payment's executor before its listener and the
                        // loading dialog are set below.
                        numeroMoneyPayment2.executor.execute(new NumeroMoneyPaymentTask(numeroMoneyPayment2, 0));
                        listFragment.showLoading();
                        // PaymentResultCallback dismisses the loading dialog shown just above when
                        // the reply arrives.
                        numeroMoneyPayment2.listener = new PaymentResultCallback(listFragment);
                    }
                } else {
                    listFragment.alertDialog("invalid captch");
                }
            }
        }
    }
}
