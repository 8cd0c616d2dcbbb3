/*
 * Handles taps for a survey panel, choosing the behaviour by the action code set at construction.
 */
package pollfish;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {
    public final int action;
    public final SurveyPanelBase host;

    public WebViewClickListener(SurveyPanelBase surveyPanelBase, int i) {
        this.action = i;
        this.host = surveyPanelBase;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 reloads the page inside the panel's web view and does nothing if there is none.
        // Any other value calls the host's refresh.
        switch (this.action) {
            case 0:
                SurveyWebView webView = this.host.getWebView();
                if (webView != null) {
                    webView.evaluate("javascript:window.location.reload(true)");
                    return;
                }
                return;
            default:
                this.host.refresh();
                return;
        }
    }
}
