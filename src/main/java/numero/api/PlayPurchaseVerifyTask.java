/*
 * Builds the three purchase parameters from the api's fields and sends them through the api's post
 * helper, with no JSON parser.
 */
package numero.api;

import java.util.HashMap;

/**
 * Run on the api's executor: sends the store purchase (ApiRequest2.post), whose answer reaches the api's
 * listener on the main thread. The caller's kind is always 0.
 */
public final class PlayPurchaseVerifyTask implements Runnable {
    public final PlayPurchaseVerifyApi api;

    /**
     * kind is accepted but not stored.
     */
    public PlayPurchaseVerifyTask(PlayPurchaseVerifyApi api, int kind) {
        this.api = api;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        // The fields are read when run executes, so they must be set before the task is submitted.
        params.put("eu_bundl_id", api.bundleId);
        params.put("signature", api.signature);
        params.put("store_response", api.paymentJson);
        api.post("https://api.mobile-carrier.example/api/v2/eu-calling-plan/buy-with-store", params, null, response -> {
            // Read at reply time: a null listener drops the reply.
            if (api.listener != null) {
                api.listener.onResponse(response);
            }
        });
    }
}
