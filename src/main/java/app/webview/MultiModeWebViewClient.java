package app.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import numero.coins.terms.TermOfUseActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

/**
 * Web view client of the app's web pages; mode picks the page: 0 the terms of use, 7 a payment
 * page. Both hide their loading indicator once a page has loaded; a payment page closes with
 * RESULT_OK when it reaches an address containing "success".
 */
public final class MultiModeWebViewClient extends WebViewClient {
    public final Activity activity;
    public final int mode;

    public MultiModeWebViewClient(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mode == 7 && url.contains("success")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mode == 7) {
            ((PaymentWebActivity) activity).loadingIndicator.setVisibility(View.GONE);
        } else {
            ((TermOfUseActivity) activity).loadingIndicator.setVisibility(View.GONE);
        }
    }
}
