/*
 * Loads the link extra in a WebView with JavaScript and DOM storage enabled, and titles the top
 * bar from the title extra.
 */
package numero.velnovan;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Shows the web page given as the "link" extra inside the app, under the "title" extra.
 */
public class WebsiteActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        // The top bar is a fragment declared in the layout, so it can only be found after
        // setContentView.
        TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.top_bar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links inside the page stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // Nothing loads when the link extra is absent or checkConnectionWithShowMessage returns
        // false, which leaves a blank page under the title.
        if (link != null && checkConnectionWithShowMessage()) {
            webView.loadUrl(link);
        }
    }
}
