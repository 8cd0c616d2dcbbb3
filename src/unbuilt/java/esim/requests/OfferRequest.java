/*
 * Request holding a token and a UsageCallback listener. Its constructor queues a g_2 runnable
 * built from this request and the number 8.
 */
package esim.requests;

import androidx.fragment.app.FragmentActivity;

import numero.api.ApiRequest2;

import app.ui.clicks.UsageCallback;

public final class OfferRequest extends ApiRequest2 {
    public UsageCallback listener;
    public final String token;

    public OfferRequest(FragmentActivity activity, String token) {
        super(activity);
        this.token = token;
        executor.execute(new io.bidmachine.media3.exoplayer.offline.g_2(this, 8));
    }
}
