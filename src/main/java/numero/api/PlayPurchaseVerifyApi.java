/*
 * Holds the inputs of a store purchase report and its listener. PlayPurchaseVerifyTask reads
 * bundleId, signature and paymentJson from here when it runs.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;

/**
 * Tells the server of a Europe bundle bought in the app store (its purchase JSON and signature);
 * the caller sets the fields and runs PlayPurchaseVerifyTask on the executor. The response reaches
 * listener on the main thread, null when the request fails.
 */
public final class PlayPurchaseVerifyApi extends ApiRequest2 {
    /**
     * Not written by PlayPurchaseVerifyTask, which hands its response straight to the listener.
     */
    public BaseResponse2 result;
    public String bundleId;
    public String signature;
    public String paymentJson;
    public ActivityCallback listener;

    public PlayPurchaseVerifyApi(Context context) {
        super(context);
    }
}
