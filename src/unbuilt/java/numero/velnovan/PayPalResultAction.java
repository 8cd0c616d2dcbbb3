/*
 * Runs once the PayPal result dialog is acted on, and uses actionType to decide what happens to
 * the payment screen.
 */
package numero.velnovan;

import android.content.Intent;

import app.cyvaria.BundleActionCallback;

import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

public final class PayPalResultAction implements BundleActionCallback {
    public final int actionType;
    public final PayPalWebViewClient webClient;

    public PayPalResultAction(PayPalWebViewClient payPalWebViewClient, int i) {
        this.actionType = i;
        this.webClient = payPalWebViewClient;
    }

    @Override
    public final void onAction() {
        // PayPalWebViewClient passes 0 on success: the whole task stack is finished and
        // MyNumbersActivity opens as a fresh start. Any other value, such as the 1 used on
        // failure, only closes the payment screen.
        switch (this.actionType) {
            case 0:
                PayPalWebPayment payPalWebPayment = this.webClient.payment;
                payPalWebPayment.finishAffinity();
                payPalWebPayment.startActivity(new Intent(payPalWebPayment, MyNumbersActivity.class));
                return;
            default:
                this.webClient.payment.finish();
                return;
        }
    }
}
