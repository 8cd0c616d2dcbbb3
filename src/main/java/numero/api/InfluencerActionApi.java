/*
 * Posts one influencer action, with the user's name and email, on the inherited executor as soon
 * as the object is built. A 200 reply is parsed into an ApiResponse, which is then posted to the
 * handler for the listener. The listener is read only on the main thread, so setting it after
 * construction still works. A shut-down executor stops delivery.
 */
package numero.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import model.ApiResponse;

import numero.util.UrlConstant;

import org.json.JSONObject;

/**
 * Reports what the user did for the influencer's YouTube channel (watched the video, subscribed,
 * was subscribed already); the server adds the action's coins. The answer reaches the listener,
 * set after construction, on the main thread.
 */
public final class InfluencerActionApi extends ApiRequest2 {
    public enum ActionType {
        Watch_Video,
        Subscribe_Channel,
        Channel_already_subscribed
    }

    public interface OnResponseListener {
        void onResponse(ApiResponse response);
    }

    public final String name;
    public final String email;
    public final ActionType actionType;
    /**
     * Written on the caller's thread and read inside the handler callback, never on the executor.
     */
    private OnResponseListener onResponseListener;

    public InfluencerActionApi(Context context, String name, String email, ActionType actionType) {
        super(context);
        this.name = name;
        this.email = email;
        this.actionType = actionType;
        executor.execute(this::report);
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    private void report() {
        // Starts empty and is always delivered, so a failed or non-200 request reaches the
        // listener as an ApiResponse without a code, not as null.
        ApiResponse response = new ApiResponse();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("email", email);
            // The constant's name is sent as it is, e.g. Subscribe_Channel, so renaming a constant
            // changes what the server receives.
            params.put("action", actionType.name());
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.influencer_action), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                JSONObject root = new JSONObject(body.toString());
                // getString throws when response_code is absent, and the catch then delivers the
                // still-empty response. response_message is optional and becomes an empty string
                // when absent.
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            // Checked on the main thread, so shutting the executor down before this runs cancels
            // delivery.
            if (!executor.isShutdown() && onResponseListener != null) onResponseListener.onResponse(response);
        });
    }
}
