/*
 * Fetches the expired numbers into the caller's items list on whatever thread runs load, and
 * records the status code and message in fields. It then posts itself to the handler so the
 * listener reads items and status together on the main thread.
 */
package numero.api;

import android.content.Context;

import app.esim.ExpiredEsimCallback;
import app.model.MyExpiredNumber;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import numero.util.UrlConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's expired numbers, each with what the re-buy needs. The caller sets items, runs
 * {@link #load} on the executor and sets the listener; the outcome goes to it on the main thread.
 */
public final class PlansRequest extends ApiRequest2 {
    /**
     * Must be non-null before load runs. load appends without clearing, so running it twice on one
     * list collects both results.
     */
    public ArrayList items;
    public ExpiredEsimCallback listener;
    /**
     * Stay null when the request fails before parsing or the status is not 200.
     */
    public String responseCode;
    public String responseMessage;

    public PlansRequest(Context context) {
        super(context);
    }

    public void load() {
        try {
            HttpURLConnection conn = getURLConnection(new URL(UrlConstant.GET_MY_EXPIRED_DIDX_NUMBER));
            if (conn.getResponseCode() == 200) {
                JSONObject root = new JSONObject(readBody(conn));
                responseCode = root.getString("response_code");
                // Unlike response_code, a missing message does not throw.
                responseMessage = root.optString("response_message");
                JSONArray numbers = root.optJSONArray("data");
                // A missing data array leaves items unchanged.
                for (int i = 0; numbers != null && i < numbers.length(); i++) {
                    JSONObject json = numbers.getJSONObject(i);
                    MyExpiredNumber number = new MyExpiredNumber();
                    number.number = json.getString("number");
                    number.countryId = json.optString("country_id");
                    number.areaId = json.optString("area_id");
                    number.countryName = json.optString("country_name");
                    number.areaName = json.optString("area_name");
                    // will_notify defaults to "0" when absent. The other optional strings default
                    // to empty.
                    number.willNotify = json.optString("will_notify", "0");
                    number.categoryId = json.optString("category_id");
                    items.add(number);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (!executor.isShutdown() && listener != null) {
                // Passes itself, so the listener reads items, responseCode and responseMessage
                // from this object.
                listener.onPlansLoaded(this);
            }
        });
    }
}
