/*
 * Watches navigation in the PayPal payment web view. It hides the loading view once a paypal.com
 * page finishes, and on each navigation shows a success or failure dialog chosen by markers in the
 * URL.
 */
package numero.velnovan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.linphone.R;

public final class PayPalWebViewClient extends WebViewClient {
    public final PayPalWebPayment payment;

    public PayPalWebViewClient(PayPalWebPayment payPalWebPayment) {
        this.payment = payPalWebPayment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (str.contains("paypal.com")) {
            this.payment.loadingView.setVisibility(8);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Every URL is loaded in this same web view and true is returned, so navigation never
        // leaves for an external browser; the dialogs open on top of the load.
        webView.loadUrl(str);
        // The markers are matched as substrings anywhere in the URL, query included; a URL
        // containing neither marker just loads.
        if (str.contains("status_success")) {
            this.payment.showMessageDialog(this.payment.getString(R.string.success), this.payment.getString(R.string.pay_pal_success), R.drawable.success, new PayPalResultAction(this, 0));
        } else if (str.contains("status_fail")) {
            this.payment.alertDialog(this.payment.getString(R.string.something_went_wrong), new PayPalResultAction(this, 1));
        }
        return true;
    }
}
