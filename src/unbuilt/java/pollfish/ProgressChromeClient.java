/*
 * WebChromeClient that publishes a WebView's loading progress, from 0 to 100, through an
 * observable value that starts at 0.
 */
package pollfish;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import state.ObservableValue;

public final class ProgressChromeClient extends WebChromeClient {

    public final ObservableValue progress = new ObservableValue(Integer.valueOf(0));

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {

        // Each callback replaces the stored value, so observers see the latest percentage.
        progress.setValue(newProgress);
    }
}
