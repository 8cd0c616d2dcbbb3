/*
 * Posts a reply to a support ticket on the executor inherited from ApiRequest2, starting as soon
 * as it is constructed, and delivers a BaseResponse2 through handler to callback. The caller sets
 * callback only after the constructor returns. The answer is dropped when callback is still null
 * or the executor has been shut down by then.
 */
package app.dispatch5;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;
import numero.api.ApiRequest2;
import numero.util.UrlConstant;

/**
 * Sends a reply to a support ticket. The answer's data is the attachment the server kept for the
 * reply (empty without one); callback gets it on the main thread, also when the call failed.
 */
public final class TicketSender extends ApiRequest2 {
    /**
     * Both attachment fields are sent only when attachmentFile is non-empty; attachmentFilename
     * alone is never sent.
     */
    public final String trackId, message, attachmentFilename, attachmentFile;
    public ActivityCallback callback;

    public TicketSender(Context context, String trackId, String message, String attachmentFilename, String attachmentFile) {
        super(context);
        this.trackId = trackId;
        this.message = message;
        this.attachmentFilename = attachmentFilename;
        this.attachmentFile = attachmentFile;
        executor.execute(this::send);
    }

    private void send() {
        BaseResponse2 response = new BaseResponse2();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("track_id", trackId);
            params.put("message", message);
            if (attachmentFile != null && !attachmentFile.isEmpty()) {
                params.put("attachement_filename", attachmentFilename);
                params.put("attachement_file", attachmentFile);
            }
            HttpURLConnection connection = postURLConnection(new URL(UrlConstant.REPLY_TICKET), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(readBody(connection));
                response.responseCode = json.getString("response_code");
                response.message = json.getString("response_message");
                // A missing "data" key gives an empty string, the same as a reply sent without an
                // attachment.
                response.data = json.optString("data", "");
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure or a status other than 200 leaves data null; setting "" means the callback
        // always reads a String.
        if (response.data == null) {
            response.data = "";
        }
        handler.post(() -> {
            if (callback != null && !executor.isShutdown()) {
                callback.onResponse(response);
            }
        });
    }
}
