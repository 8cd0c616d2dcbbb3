/*
 * Drives the WebView of two screens chosen by kind. After every loaded page it hides the owning
 * screen's loading indicator. For kind 7 it also checks each navigation's path and ends the
 * payment screen with a result instead of loading the page.
 */
package app.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import numero.coins.terms.TermOfUseActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

/**
 * The web client of the app's web pages, by kind: 0 a TermOfUseActivity page; 7 a card payment
 * page of PaymentWebActivity, which closes with RESULT_OK when the page reaches the payment's
 * success address and with RESULT_CANCELED on its failure address. Both hide the screen's loading
 * indicator once a page has loaded.
 */
public final class MultiModeWebViewClient extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public MultiModeWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Any kind other than 7 is cast to TermOfUseActivity, so the activity must match the kind
        // or the cast throws.
        if (kind == 7) {
            ((PaymentWebActivity) activity).loadingIndicator.setVisibility(View.GONE);
        } else {
            ((TermOfUseActivity) activity).loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the address itself.
        if (kind != 7) {
            return false;
        }
        // Only the path is matched, so words in the host or query don't count. A missing path
        // becomes the text null, which matches nothing.
        String url = String.valueOf(request.getUrl().getPath());
        // Success is tested first, so a path holding both success and fail ends with RESULT_OK.
        // Returning true stops the WebView from loading it.
        if (url.contains("success")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return true;
        }
        if (url.contains("fail") || url.contains("cancel")) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return true;
        }
        return false;
    }
}
