/*
 * Two runs of the same class make one change. Mode 0 does the network call on whatever thread runs
 * it, then posts a mode 1 instance to the request's handler, which gives request.response to the
 * listener. read is shared with StatusFetchTask to check the status and fill the envelope.
 */
package app.callforward;

import numero.api.ApiRequest2;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Mode 0 sends the forwarding change and posts mode 1, which delivers the response; its data is the
 * balance (BalanceInfo) when the server sends one.
 */
public final class ForwardChangeTask implements Runnable {
    public final ForwardChangeRequest request;
    public final int mode;

    public ForwardChangeTask(ForwardChangeRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Any mode other than 0 is the delivery step, not just 1.
        if (mode == 0) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("follow_me_number", request.followMeNumber);
                params.put("enable", request.enable);
                params.put("call_end_reason", request.callEndReason);
                HttpURLConnection connection = request.postURLConnection(new URL("https://new-api.service.example/api/v2/call-forward/change-forward-status"), params);
                // A non-200 status returns null, so no data is set and the listener gets the
                // response with its earlier fields.
                JSONObject root = read(connection, request.response);
                if (root != null && root.has("data")) {
                    BalanceInfo balance = new BalanceInfo();
                    // data must be an object with a balance string. Otherwise getString throws,
                    // and the response keeps its code and message but gets no data.
                    balance.balance = root.getJSONObject("data").getString("balance");
                    request.response.data = balance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after the try, so delivery happens even when the call failed.
            request.handler.post(new ForwardChangeTask(request, 1));
        } else if (!request.executor.isShutdown() && request.listener != null) {
            // Reached only when the executor is still running and a listener is set.
            request.listener.onResponse(request.response);
        }
    }

    /** Reads a 200 answer's envelope into response; null on any other status. */
    static JSONObject read(HttpURLConnection connection, BaseResponse2 response) throws IOException, JSONException {
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        JSONObject root = new JSONObject(ApiRequest2.readBody(connection));
        response.responseCode = root.getString("response_code");
        response.message = root.getString("response_message");
        return root;
    }
}
