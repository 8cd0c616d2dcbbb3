/*
 * Request holding a code and a UsageCallback listener. Its constructor queues on its executor a
 * g_2 runnable given this request and the number 9.
 */
package esim.requests;

import androidx.fragment.app.FragmentActivity;

import numero.api.ApiRequest2;

import app.ui.clicks.UsageCallback;

public final class OfferStatusRequest extends ApiRequest2 {
    public UsageCallback listener;
    public final String code;

    public OfferStatusRequest(FragmentActivity activity, String code) {
        super(activity);
        this.code = code;
        executor.execute(new io.bidmachine.media3.exoplayer.offline.g_2(this, 9));
    }
}
