/*
 * Fetches one in-app offer from the backend on the inherited executor, starting in the
 * constructor, and posts the result to the main thread through the inherited handler. Parsing
 * fills a fresh BaseResponse2, with an IamOffer as data when a data object is present, and only
 * then publishes it to the response field. A non-200 status, an I/O error or malformed JSON leaves
 * response unset, so the listener receives null.
 */
package polling;

import android.content.Context;

import com.zensavan.common.utils.models.iamoffers.IamOffer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend for the in-app offer as soon as it is made; the listener hears the response on
 * the main thread (null when none was read).
 */
public final class StatusPoller extends ApiRequest2 {
    public ActivityCallback listener;
    public BaseResponse2 response;

    public StatusPoller(Context context) {
        super(context);
        executor.execute(this::fetch);
    }

    private void fetch() {
        try {
            HttpURLConnection connection = getURLConnection(new URL("https://api.service.example/api/v2/iam-offers"));
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(connection));
                BaseResponse2 result = new BaseResponse2();
                result.responseCode = root.getString("response_code");
                result.message = root.optString("response_message");
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    IamOffer offer = new IamOffer();
                    offer.fromJson(data);
                    result.data = offer;
                }
                // Assigned only after a full parse, so a missing response_code, which makes
                // getString throw, never exposes a half-filled result.
                response = result;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        });
    }
}
