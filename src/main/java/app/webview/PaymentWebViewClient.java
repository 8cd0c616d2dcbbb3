/*
 * A WebViewClient subclass that overrides nothing, so it keeps the default page-loading behavior.
 */
package app.webview;

import android.webkit.WebViewClient;

public final class PaymentWebViewClient extends WebViewClient {
}
