package numero.api;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Kind 0 sends the store purchase on the api's executor and posts kind 1, which hands the result
 * to the api's listener on the main thread.
 */
public final class PlayPurchaseVerifyTask implements Runnable {
    public final PlayPurchaseVerifyApi api;
    public final int kind;

    public PlayPurchaseVerifyTask(PlayPurchaseVerifyApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("eu_bundl_id", api.bundleId);
                params.put("signature", api.signature);
                params.put("store_response", api.paymentJson);
                HttpURLConnection connection = api.postURLConnection(new URL("https://api.mobile-carrier.example/api/v2/eu-calling-plan/buy-with-store"), params);
                if (connection.getResponseCode() == 200) {
                    JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                    BaseResponse2 response = new BaseResponse2();
                    response.responseCode = json.getString("response_code");
                    response.message = json.optString("response_message");
                    api.result = response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            api.handler.post(new PlayPurchaseVerifyTask(api, 1));
        } else if (!api.executor.isShutdown() && api.listener != null) {
            api.listener.onResponse(api.result);
        }
    }
}
