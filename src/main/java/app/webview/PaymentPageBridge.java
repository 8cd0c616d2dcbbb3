/*
 * Exposes processHTML, which page JavaScript can call with a page's HTML; the HTML is written to
 * the debug log under the tag "html".
 */
package app.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

public final class PaymentPageBridge {

    @JavascriptInterface
    public void processHTML(String html) {
        Log.d("html", html);
        if (html.contains("<title>Success Payment</title>")) {

        }
    }

}
