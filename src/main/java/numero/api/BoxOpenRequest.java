/*
 * Opens the surprise box as soon as the object is built. It sends one POST with an empty form on
 * the executor, copies the reply's envelope and data into an ApiResponse, and posts that response
 * to listener on the main thread. ApiRequest.Callback serves as its listener type.
 */
package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import model.ApiResponse;

import numero.api.coins.SurpriseBoxData;
import numero.util.UrlConstant;

import org.json.JSONObject;

/** Opens the user's surprise box; the answer (its data a {@link SurpriseBoxData}) reaches the listener on the main thread. */
public final class BoxOpenRequest extends ApiRequest2 {
    public ApiRequest.Callback listener;

    public BoxOpenRequest(Context context) {
        super(context);
        executor.execute(this::open);
    }

    private void open() {
        // The response is created up front, so the listener always receives one, with empty fields
        // after a failure.
        ApiResponse response = new ApiResponse();
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.Get_user_coin_surprise_box), new HashMap<>());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                JSONObject root = new JSONObject(body.toString());
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    SurpriseBoxData box = new SurpriseBoxData();
                    // optInt yields 0 for a missing or non-numeric value, so a box without
                    // gift_amount reads as a gift of 0.
                    box.giftAmount = data.optInt("gift_amount");
                    box.coins = data.optInt("coins");
                    response.data = box;
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            // The answer is dropped if cancel ran, or if no listener is set by the time the main
            // thread handles it.
            if (!executor.isShutdown() && listener != null) listener.onResponse(response);
        });
    }
}
