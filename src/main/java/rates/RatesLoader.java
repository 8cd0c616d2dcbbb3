/*
 * Starts a GET for one country's rates on the inherited executor from the constructor, and posts
 * delivery to the main thread through the handler. On HTTP 200 it copies code and message, then
 * joins each data entry as name, a colon, the euro sign and the rate, with a newline between
 * entries. A missing data array yields an empty string; errors are logged and the response is
 * delivered as it stands.
 */
package rates;

import android.content.Context;

import app.model.BaseResponse2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local eSIM's calling rates from one country, loaded as soon as the loader is made. The
 * response's data is the text to show, one "destination: rate" line a rate; it goes to the
 * callback on the main thread.
 */
public final class RatesLoader extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    public ActivityCallback callback;

    public RatesLoader(Context context, String countryIso) {
        super(context);
        executor.execute(() -> {
            try {
                HttpURLConnection conn = getURLConnection(
                        new URL("https://new-api.numeroesim.com/api/v2/local-esim/rates?country_iso=" + countryIso));
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(readBody(conn));
                    response.responseCode = root.getString("response_code");
                    response.message = root.optString("response_message");
                    JSONArray rates = root.optJSONArray("data");
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; rates != null && i < rates.length(); i++) {
                        JSONObject rate = rates.getJSONObject(i);
                        // The newline goes before every entry but the first, so there is no
                        // trailing break: two rates give "A: €1\nB: €2".
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        // An entry missing name or rate throws, ending the loop and leaving data
                        // unset even though code and message are already filled.
                        text.append(rate.getString("name")).append(": €").append(rate.getString("rate"));
                    }
                    response.data = text.toString();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                if (!executor.isShutdown() && callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }
}
