/*
 * Callbacks an ad reports to: an error, a ready view, display and click events, and registration
 * of the container and view that hold the ad.
 */
package ads.callback;

import android.view.View;
import android.view.ViewGroup;

import app.data.ErrorInfo;

import java.io.Serializable;

public interface AdListener extends Serializable {
    void onError(ErrorInfo errorInfo);
    void onAdViewReady(View view);
    void onAdShown();
    void onAdClicked();
    void registerAdContainer(ViewGroup viewGroup);
    void registerAdView(View view);
}
