/*
 * Shows a payment web page full-screen in a dialog and reports the outcome to an
 * ActionClickedListener. newInstance puts the page URL in the arguments, and onCreate reads it
 * back. onCreateView binds the views before it configures and loads the WebView. Navigation stays
 * inside the WebView: a URL whose path contains "success" closes the dialog and calls onSuccess,
 * while the cancel button closes it and calls onFailed.
 */
package numero.velnovan.pakcages.details;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.wang.avi.AVLoadingIndicatorView;

import numero.base.BaseDialogFragment;

import org.linphone.R;

public class CreditCardWebViewDialog extends BaseDialogFragment
        implements View.OnClickListener {
    private static String ARG_Content = "content";
    private WebView browser;
    private Button cancelBtn;
    /**
     * Optional, because every callback is null-checked. It must be set before the page reaches a
     * success URL, or that result is never reported.
     */
    private ActionClickedListener actionClickedListener;
    private String mURL;
    private AVLoadingIndicatorView avi;

    public static CreditCardWebViewDialog newInstance(String content) {
        CreditCardWebViewDialog fragment = new CreditCardWebViewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_Content, content);
        fragment.setArguments(args);
        // Not cancelable, so back or an outside touch does not close it. The only exits are a
        // success URL and the cancel button.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mURL = getArguments().getString(ARG_Content);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visa_web_dialog, container);
        // initView must run first, because initWebView uses browser and avi.
        initView(view);
        initWebView();
        return view;
    }

    private void initWebView() {
        avi.setVisibility(View.VISIBLE);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setJavaScriptEnabled(true);
        // Registered under the name HTMLOUT, so page scripts can refer to the LoadListener
        // instance by that name.
        browser.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView and true is returned, so navigation never
                // leaves the dialog.
                view.loadUrl(url);
                Log.d("url", url);
                // String.valueOf turns a null path into "null", which never matches. A path such
                // as "/payment/success" closes the dialog before the listener is told.
                if (String.valueOf(Uri.parse(url).getPath()).contains("success")) {
                    dismiss();
                    if (getActionClickedListener() != null) {
                        getActionClickedListener().onSuccess();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner shown in initWebView once any page, including a redirect
                // target, finishes.
                avi.setVisibility(View.GONE);

            }
        });
        Log.d("url ", "mURL data 0000000 ==>" + mURL);
        browser.loadUrl(mURL);
    }

    class LoadListener {

        /**
         * Only logs the HTML string it receives.
         */
        public void processHTML(String html) {
            Log.e("result", html);
        }
    }

    private void initView(View view) {
        cancelBtn = view.findViewById(R.id.cancel_btn);
        browser = view.findViewById(R.id.web_view);
        cancelBtn.setOnClickListener(this);
        avi = view.findViewById(R.id.avi);
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then reports failure to the listener if one is set.
        if (view == cancelBtn) {
            dismiss();
            if (getActionClickedListener() != null) {
                getActionClickedListener().onFailed();
            }
        }
    }


    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog, so the window is only
        // resized when one exists. MATCH_PARENT in both directions makes it full-screen, and the
        // transparent background removes the default dialog frame.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Receives the single outcome of the page: onSuccess after a success URL, or onFailed after
     * cancel.
     */
    public interface ActionClickedListener {

        void onSuccess();

        void onFailed();
    }
}
