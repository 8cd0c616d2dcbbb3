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

/** Tells the server that the user shared the app on Facebook, which earns the share's coins; the answer (its data the new total) reaches the listener on the main thread. */
public final class SharePostRequest extends ApiRequest2 {
    public ApiRequest.Callback listener;

    public SharePostRequest(Context context) {
        super(context);
        executor.execute(this::share);
    }

    private void share() {
        ApiResponse response = new ApiResponse();
        try {
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.SHARE_POSTS), new HashMap<>());
            if (connection.getResponseCode() == 200) {
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) body.append(line);
                JSONObject root = new JSONObject(body.toString());
                response.responseCode = root.getString("response_code");
                response.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) response.data = data.optString("total_coins");
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) listener.onResponse(response);
        });
    }
}
