/*
 * Posts an empty form to the share endpoint on the inherited executor from the constructor. It
 * copies the status and total_coins into an ApiResponse and posts that to the handler for the
 * listener.
 */
package numero.api;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import model.ApiResponse;

import numero.util.UrlConstant;

import org.json.JSONObject;

/** Tells the server that the user shared the app on Facebook, which earns the share's coins; the answer (its data the new total) reaches the listener on the main thread. */
public final class SharePostRequest extends ApiRequest2 {
    public ApiRequest.Callback listener;

    public SharePostRequest(Context context) {
        super(context);
        executor.execute(this::share);
    }

    private void share() {
        // Delivered even on failure, as an ApiResponse without a code.
        ApiResponse response = new ApiResponse();
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.SHARE_POSTS), new HashMap<>());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(connection));
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                // The total is kept as a string. Without a data object, response.data stays unset.
                if (data != null) response.data = data.optString("total_coins");
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            // Read on the main thread, so a listener set after construction receives the response.
            // A shut-down executor stops delivery.
            if (!executor.isShutdown() && listener != null) listener.onResponse(response);
        });
    }
}
