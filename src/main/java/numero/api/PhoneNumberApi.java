/*
 * Fetches the ticket list on the inherited executor from the constructor and posts the parsed
 * BaseResponse2 to the handler. callback is read there, so one set after construction still
 * receives the response.
 */
package numero.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.bean.Ticket;
import numero.util.UrlConstant;

/**
 * Loads the user's support tickets as soon as it is made; the callback gets them (data: an
 * ArrayList of Ticket, newest first as the server sends them), or null when the request failed.
 */
public final class PhoneNumberApi extends ApiRequest2 {
    public ActivityCallback callback;

    public PhoneNumberApi(Context context) {
        super(context);
        executor.execute(this::load);
    }

    private void load() {
        // Null unless a 200 reply parses. A non-200 status and an exception both deliver null.
        BaseResponse2 response = null;
        try {
            HttpURLConnection conn = getURLConnection(new URL(UrlConstant.GET_MY_TICKETS));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject root = new JSONObject(readBody(conn));
                response = new BaseResponse2();
                response.responseCode = root.getString("response_code");
                response.message = root.getString("response_message");
                // Tickets are parsed only for a success code. Otherwise data stays unset and the
                // callback gets the code and message alone.
                if (response.isSuccess()) {
                    // On success a missing data or tickets key throws, and the whole response
                    // becomes null.
                    response.data = Ticket.parseTickets(root.getJSONObject("data").getJSONArray("tickets"));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            response = null;
        }
        BaseResponse2 result = response;
        handler.post(() -> {
            // Checked on the main thread: after the executor is shut down nothing is delivered.
            if (!executor.isShutdown() && callback != null) {
                callback.onResponse(result);
            }
        });
    }
}
