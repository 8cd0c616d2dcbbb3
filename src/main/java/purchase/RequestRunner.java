/*
 * Runs a LocalPlansRequest in two phases: kind 8 does a GET for the local-plan country list off
 * the main thread, and kind 7 delivers on the main thread. On HTTP 200 the message and code are
 * copied first, then the data object is parsed into a DalreMexCountryResponse. Any kind other than
 * 8 acts as the delivery step.
 */
package purchase;

import numero.api.ApiRequest2;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.model.BaseResponse2;

import numero.bean.numbers.DalreMexCountryResponse;

import requests.LocalPlansRequest;

/**
 * Kind 8 loads the local-plan countries on the request's executor and posts kind 7, which hands the
 * response to the request's listener on the main thread.
 */
public final class RequestRunner implements Runnable {
    public final LocalPlansRequest request;
    public final int kind;

    public RequestRunner(LocalPlansRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 8) {
            // Fills the request's existing response in place, and posts kind 7 even when the request fails.
            BaseResponse2 response = request.response;
            try {
                HttpURLConnection conn = request.getURLConnection(new URL("https://api.service-host.example/api/v2/local-calling-plan/countries"));
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject object = new JSONObject(ApiRequest2.readBody(conn));
                    // getString throws if either key is missing, which skips data parsing and
                    // lands in the outer catch with the response partly filled, for example
                    // message set but code not.
                    response.message = object.getString("response_message");
                    response.responseCode = object.getString("response_code");
                    // Parsed on its own, so a bad data object still leaves the code and message set.
                    try {
                        DalreMexCountryResponse countries = new DalreMexCountryResponse();
                        countries.parseFromJson(object.getJSONObject("data"));
                        response.data = countries;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.handler.post(new RequestRunner(request, 7));
        } else if (!request.executor.isShutdown() && request.listener != null) {
            request.listener.onResponse(request.response);
        }
    }
}
