/*
 * run casts target to DefaultAdapter and posts its prefix. It turns the reply into a BaseResponse2
 * with a Tariff as data, stores that on request.response and posts delivery to the request's
 * handler. The listener fires only if the request's executor is not shut down and a listener is
 * set. A non-200 code or any exception still delivers a response, just without code, message or
 * data.
 */
package tasks;

import numero.api.ApiRequest2;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.BaseResponse2;

import numero.api.DefaultAdapter;
import numero.bean.Tariff;

/**
 * Background step of a request; kind 16 reads the call rate of DefaultAdapter's prefix, then hands
 * the answer to its listener on the main thread.
 */
public final class ApiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ApiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a DefaultAdapter; anything else throws ClassCastException before the try
        // is reached.
        DefaultAdapter request = (DefaultAdapter) target;
        BaseResponse2 response = new BaseResponse2();
        try {
            // When request.params is set it is reused and gains the mobile key, so the caller's
            // own map is changed.
            Map<String, String> params = request.params != null ? request.params : new HashMap<>();
            params.put("mobile", new JSONArray().put(request.prefix).toString());
            HttpURLConnection conn = request.postURLConnection(new URL("https://api.service-host.example/api/v2/call-rate/by-number"), params);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject object = new JSONObject(ApiRequest2.readBody(conn));
                response.responseCode = object.getString("response_code");
                response.message = object.getString("response_message");
                JSONArray data = object.optJSONArray("data");
                // The tariff is read only from the first array element, and only when that element
                // has a tariffs object; otherwise data stays unset.
                if (data != null && data.length() > 0 && data.getJSONObject(0).has("tariffs")) {
                    JSONObject json = data.getJSONObject(0).getJSONObject("tariffs");
                    Tariff tariff = new Tariff();
                    tariff.description = json.optString("description", null);
                    tariff.localRate = json.optString("local_rate", null);
                    tariff.internationalRate = json.optString("international_rate", null);
                    tariff.countryCode = json.optString("country_code", null);
                    response.data = tariff;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.response = response;
        request.handler.post(() -> {
            if (!request.executor.isShutdown() && request.listener != null) {
                request.listener.onResponse(request.response);
            }
        });
    }
}
