/*
 * Shows a web page inside the app, with a title bar and a loading indicator. onCreate sets the
 * title, either from an int string resource passed as the "title" extra or the default
 * terms-of-use string. It reads the page address from the "link" extra and sets up the WebView
 * before loading it. The page's scripts can reach a bridge object under the name "HTMLOUT".
 */
package numero.coins.terms;

import app.ads.callbacks.NativeAdLoadHandler;

import app.webview.MultiModeWebViewClient;
import app.webview.PaymentPageBridge;
import app.webview.PaymentWebViewClient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class TermOfUseActivity extends BaseActivity implements View.OnClickListener {

    public AVLoadingIndicatorView loadingIndicator;
    public final String linkExtraKey = "link";
    public TopActionBarFragment topActionBarFragment;
    public WebView webView;
    public String url;
    @Override
    public void onClick(View v) {

    }

    /**
     * Turning on JavaScript and adding a JavaScript interface raise lint warnings, which this
     * annotation silences for onCreate.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_terms);

        topActionBarFragment =
                (TopActionBarFragment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The title extra is read as an int, so callers must pass a string resource id rather than
        // literal text.
        if (getIntent().hasExtra("title")) {
            topActionBarFragment.setTitle(getIntent().getIntExtra("title", R.string.terms_of_use));
        } else {
            topActionBarFragment.setTitle(R.string.terms_of_use);
        }

        topActionBarFragment.setOnBackClickListener(
                new NativeAdLoadHandler(this, 2));
        View topBar = findViewById(R.id.top_bar);

        webView = (WebView) findViewById(R.id.web_view);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root);

        Intent intent = getIntent();
        // When the "link" extra is absent, url keeps whatever value it already had, which starts
        // as null.
        if (intent.hasExtra(linkExtraKey)) {
            url = getIntent().getStringExtra(linkExtraKey);
        }

        // The indicator is made visible before anything loads; nothing in this class hides it
        // again.
        loadingIndicator.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // With mixed content never allowed, an HTTPS page cannot load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Clearing the cache and history before the first load makes the page come fresh from the
        // network, and Back inside the WebView has nothing earlier to go to.
        webView.clearCache(true);
        webView.clearHistory();
        webView.addJavascriptInterface(new PaymentPageBridge(), "HTMLOUT");
        webView.setWebViewClient(new PaymentWebViewClient());

        webView.setWebViewClient(new MultiModeWebViewClient(this, 0));
        webView.loadUrl(url);
    }

}
