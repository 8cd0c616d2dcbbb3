/*
 * Opens a page in an in-app WebView under a title bar, taking the address from the "content" extra
 * and the title from the "title" extra. onCreate styles the status bar, wires the cancel button
 * and the back area, configures the WebView and starts loading. Either control ends the screen
 * with result 0.
 */
package numero.velnovan.pakcages.details;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.wang.avi.AVLoadingIndicatorView;

import numero.base.BaseActivity;

import org.linphone.R;

import app.webview.MultiModeWebViewClient;

public class PaymentWebActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public WebView webView;
    public String title;
    public Button cancelButton;
    public LinearLayout backLayout;
    public TextView titleView;
    public AVLoadingIndicatorView loadingIndicator;
    public String url;

    @Override
    public void onClick(View view) {
        // Both controls do the same thing; 0 is Activity.RESULT_CANCELED, so the caller sees the
        // screen as cancelled.
        if ((view == cancelButton) || (view == backLayout)) {
            setResult(0);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_visa_web_dialog);
        getWindow().setStatusBarColor(Color.WHITE);
        // With true, content is laid out inside the system bars, so the page does not draw under
        // the white status bar set above.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        Window window = getWindow();
        // The window controller for the running API level draws the status bar icons dark.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        if (getIntent() != null) {
            this.url = getIntent().getStringExtra("content");
            this.title = getIntent().getStringExtra("title");
        }
        this.cancelButton = findViewById(R.id.cancel_btn);
        this.webView = findViewById(R.id.web_view);
        this.backLayout = findViewById(R.id.back);
        this.loadingIndicator = findViewById(R.id.avi);

        this.backLayout.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.titleView = findViewById(R.id.title);
        this.loadingIndicator.setVisibility(View.VISIBLE);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with the wide viewport, the page uses its own viewport width and is zoomed out
        // to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // An https page may not load any http resource.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The cache and back history are cleared so each opening starts from a fresh load.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.setWebViewClient(new MultiModeWebViewClient(this, 7));
        // The suffix is added to the default agent string, which lets the server tell requests
        // from this WebView apart.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " MyAppWebView/1.0");
        this.webView.loadUrl(this.url);
        this.titleView.setText(this.title);
    }
}
