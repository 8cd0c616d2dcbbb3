/*
 * Builds the form parameters and posts them as soon as it is constructed, choosing between two
 * endpoints by whether a code was given. The one callback passes the response to listener.
 */
package numero.virtualmobile.bundles.mybundle;

import android.content.Context;

import java.util.HashMap;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Gifts one of the user's bundles to another number when it is made: without a code it asks the
 * server to send the verification code, with the code it hands the bundle over. The response goes
 * to {@link #listener} on the main thread; a failed request hands on null.
 */
public final class GiftBundleRequest extends ApiRequest2 {
    public ActivityCallback listener;

    public GiftBundleRequest(Context context, String phoneNumber, String myBundleId, String bundleId, String code) {
        super(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("user_bundle_id", myBundleId);
        params.put("bundle_id", bundleId);
        String url = UrlConstant.send_gift_verification_code;
        // Any non-null code, even an empty one, selects the gift call and adds "code"; null sends
        // only the number and the two ids to the code request.
        if (code != null) {
            params.put("code", code);
            url = UrlConstant.gift_bundle;
        }
        String target = url;
        post(target, params, null, response -> {
            // listener is read when the response comes back, so callers assign it right after
            // construction; while it is null the response is dropped.
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
